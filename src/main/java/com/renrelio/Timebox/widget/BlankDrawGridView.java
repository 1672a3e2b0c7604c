/*
 * Turns an 11x11 grid of ImageView cells into a touch paint surface. Each touch event finds the
 * cell under the finger, colors it with mCurrentColor, copies that color into the adapter's
 * colorValues and posts a DesignControlEvent on the EventBus with the red, green and blue parts
 * and the painted positions. Events within 55 ms of the previous one are buffered and sent in
 * groups of three; slower ones are sent one cell at a time. Cells still in the buffer are flushed
 * on ACTION_UP or by a 150 ms RxJava timer, which a touch starts whenever none is pending. Callers
 * read or replace the colors through getColorValues and updateData, and clear the grid with reset.
 */
package com.renrelio.Timebox.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.renrelio.Timebox.adapter.BlankImageAdapter;
import com.renrelio.Timebox.event.DesignControlEvent;
import com.renrelio.Timebox.event.DesignStepEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

public class BlankDrawGridView extends GridView implements View.OnTouchListener {
    Context mContext;
    /**
     * Opaque ARGB paint color. Posted events carry only its red, green and blue channels, so alpha
     * never leaves this view.
     */
    public int mCurrentColor = 0xFFFE0000;
    private BlankImageAdapter mAdapter;
    int[] mColorArray = null;
    boolean isModeify = false;
    /**
     * One ImageView per cell, handed to the adapter at construction; painting sets the background
     * of the matching entry.
     */
    List<ImageView> imgList;
    /**
     * Cells painted through the fast path in the current gesture. A cell in this list can't be
     * painted again until ACTION_DOWN or ACTION_UP clears it.
     */
    List<Integer> integers = new ArrayList<>();
    /**
     * Time in ms of the previous touch event. The value 0 means no event yet, which sends the
     * first event down the single-cell path.
     */
    long currnTime = 0;
    /**
     * Positions waiting to be posted together. The touch handler and the timer callback both read
     * and clear this list.
     */
    List<Integer> designControlEvents = new ArrayList<>();
    /**
     * Non-null while a flush timer is pending. The callback sets it back to null, so the next
     * touch starts a new timer.
     */
    Observable myObservable;
    Subscriber mySubscriber;

    public BlankDrawGridView(Context context) {
        this(context,null);
    }

    public BlankDrawGridView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BlankDrawGridView(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;

         imgList = new ArrayList<>();
        // Eleven rows of eleven cells.
        for (int i = 0;i<121;i++){
            ImageView iv = new ImageView(context);
            imgList.add(iv);
        }

        mAdapter = BlankImageAdapter.getInstance(mContext,imgList,mColorArray);
        setAdapter(mAdapter);
        setOnTouchListener(this);
    }

    @Override
    public synchronized boolean onTouch(View v, MotionEvent event) {

        // A new gesture starts with empty buffers and posts a sticky DesignStepEvent, which
        // EventBus keeps for subscribers that register later.
        if (event.getAction()== MotionEvent.ACTION_DOWN){
            integers.clear();
            designControlEvents.clear();
            EventBus.getDefault().postSticky(new DesignStepEvent());
        }

        // Lifting the finger sends any buffered cells at once, so they don't wait for the timer.
        if (MotionEvent.ACTION_UP==event.getAction()){
            integers.clear();
            if (designControlEvents.size()>0){

                int[] pos = new int[designControlEvents.size()];
                for (int i=0;i<designControlEvents.size();i++){
                    pos[i] = designControlEvents.get(i);
                }
                EventBus.getDefault().post(new DesignControlEvent(Color.red(mCurrentColor), Color.green(mCurrentColor), Color.blue(mCurrentColor), pos, designControlEvents.size()));
                designControlEvents.clear();
            }
        }

        // Stops scrolling parents from taking over the drag, so move events keep reaching this
        // grid.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        float x = event.getX();
        float y = event.getY();
        // pointToPosition returns -1 when the point lies over no cell; the check below skips that
        // case.
        int pos = pointToPosition((int) x, (int) y);


        long nowTime = System.currentTimeMillis();

        // flushes the buffered positions once 150 ms have passed
        if (myObservable==null) {
            myObservable = Observable.timer(150, TimeUnit.MILLISECONDS);
            mySubscriber = new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Object o) {
                    // onNext runs on the timer's thread, not the UI thread, while onTouch may be
                    // touching the same list, so both hold the view's lock.
                    synchronized (BlankDrawGridView.this) {
                    if (designControlEvents.size()>0){
                        int[] pos = new int[designControlEvents.size()];
                        for (int i=0;i<designControlEvents.size();i++){
                            pos[i] = designControlEvents.get(i);
                        }
                        EventBus.getDefault().post(new DesignControlEvent(Color.red(mCurrentColor), Color.green(mCurrentColor), Color.blue(mCurrentColor), pos, designControlEvents.size()));
                        designControlEvents.clear();
                    }

                    if (!mySubscriber.isUnsubscribed()){
                        mySubscriber.unsubscribe();
                    }
                    myObservable = null;
                    }
                }
            };

            myObservable.subscribe(mySubscriber);
        }

        if (pos != -1 && !integers.contains(pos)) {

            // Example: events at 1000 and 1040 ms are 40 ms apart, which is at most 55, so the
            // cell is buffered. An event at 1100 ms is 60 ms after that and is posted alone.
            if (currnTime != 0 && (nowTime - currnTime) <= 55d) {

                imgList.get(pos).setBackgroundColor(mCurrentColor);
                mAdapter.colorValues[pos] = mCurrentColor;
                isModeify = true;
                designControlEvents.add(pos);
                // The buffer grows by one per add and is cleared when it reaches three, so it
                // holds exactly three here and poss is filled completely.
                if (designControlEvents.size()>=3){
                    int[] poss = new int[3];
                    for (int i=0;i<designControlEvents.size();i++){
                        poss[i] = designControlEvents.get(i);
                    }
                    EventBus.getDefault().post(new DesignControlEvent(Color.red(mCurrentColor), Color.green(mCurrentColor), Color.blue(mCurrentColor), poss,3));
                    designControlEvents.clear();
                }
                integers.add(pos);

            }else {
                // Slow or first events paint and post only this cell. They don't record it in
                // integers, so the same cell can be painted again in this gesture.
                imgList.get(pos).setBackgroundColor(mCurrentColor);
                mAdapter.colorValues[pos] = mCurrentColor;
                isModeify = true;
                int[] localPos = new int[1];
                localPos[0]= pos;
                EventBus.getDefault().post(new DesignControlEvent(Color.red(mCurrentColor), Color.green(mCurrentColor), Color.blue(mCurrentColor),localPos,1));
            }

        }
        // Updated on every event, including those off the grid, so the gap is always measured
        // between consecutive events.
        currnTime = nowTime;

        // Only a touch on cell 0 forces a redraw of the grid; other cells update through their own
        // background change.
        if (pos==0)
            invalidate();


        // Returning false lets GridView handle the event as well.
        return false;
    }

     @Override
     protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

          // Width is taken from the parent's spec. Both dimensions are then measured again with an
          // exact spec of that width, which makes the grid square: a 1080 px width gives 1080 x
          // 1080.
          setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                      getDefaultSize(0, heightMeasureSpec));

          int expandSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                      MeasureSpec.EXACTLY);
       super.onMeasure(expandSpec, expandSpec);

         }

    public int getCurrentColor() {
        return mCurrentColor;
    }

    public void reset(){

        // Black is swapped in only while resetBackGround paints with mCurrentColor, then the
        // user's color is restored. Clearing the flag afterwards overrides the true that
        // resetBackGround sets.
        int tempColor = mCurrentColor;
        mCurrentColor = Color.BLACK;
        resetBackGround();
        mCurrentColor = tempColor;

        isModeify = false;
    }

    public void setCurrentColor(int mCurrentColor) {
        this.mCurrentColor = mCurrentColor;
    }

    /**
     * Fills every cell view and every adapter value with mCurrentColor and marks the grid as
     * modified.
     */
    public void resetBackGround(){

        for (ImageView img:imgList){
            img.setBackgroundColor(mCurrentColor);
        }
        for (int i=0;i< mAdapter.colorValues.length;i++){
            mAdapter.colorValues[i] = mCurrentColor;
        }
        invalidate();

        isModeify = true;
    }

    public boolean isModeify() {
        return isModeify;
    }

    public void setModeify(Boolean b){
        isModeify = b;

    }
    /**
     * Hands the new colors to the adapter; notifyDataSetChanged then makes the grid rebind its
     * cells.
     */
    public void updateData(int[] colorArray){
        mAdapter.updateImage(colorArray);
        mAdapter.notifyDataSetChanged();

    }
    /**
     * Returns the adapter's own array, so any change the caller makes alters the grid's stored
     * colors.
     */
    public int[] getColorValues(){
        return mAdapter.colorValues;
    }
}
