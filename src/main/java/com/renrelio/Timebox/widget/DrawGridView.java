/*
 * Turns an 11x11 grid of ImageView cells into a touch paint surface. Each touch event maps to the
 * cell under the finger, colors it with mCurrentColor, copies that color into the adapter's
 * colorValues and posts a DesignControlEvent on the EventBus with the red, green and blue parts
 * and the painted positions. Events at most 55 ms after the previous one take a fast path, which
 * also stops a cell from being painted twice in one gesture. Slower events post their cell alone.
 * A 150 ms RxJava timer, started by a touch when none is pending, and ACTION_UP both flush any
 * buffered positions.
 */
package com.renrelio.Timebox.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.renrelio.Timebox.adapter.ImageAdapter;
import com.renrelio.Timebox.event.DesignControlEvent;
import com.renrelio.Timebox.event.DesignStepEvent;
import com.renrelio.Timebox.util.WindowUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

public  class DrawGridView extends GridView implements View.OnTouchListener {

    Context mContext;
    /**
     * Opaque ARGB paint color; events carry only its red, green and blue channels.
     */
    public int mCurrentColor = 0xFFFE0000;
    private ImageAdapter mAdapter;
    int[] mColorArray = null;
    boolean isModeify = false;
    int mPos = -2;
    int mColor = -2;
    static final int DEFAULT_COLOR=Color.GREEN;
    int screenWidth;
    /**
     * The 121 cell views, passed to the adapter when the grid is built.
     */
    List<ImageView> imgList;
    /**
     * Cells already painted on the fast path during this gesture; they are skipped until the next
     * ACTION_DOWN or ACTION_UP.
     */
    List<Integer> integers = new ArrayList<>();
    /**
     * Time in ms of the last touch event. It starts at 0, which always sends the first event down
     * the single-cell path.
     */
    long currnTime = 0;
    /**
     * Buffer of positions to post, shared with the timer callback under the view's lock.
     */
    List<Integer> designControlEvents = new ArrayList<>();
    /**
     * Null when no flush timer is pending; a touch then creates one.
     */
    Observable myObservable;
    Subscriber mySubscriber;

    public DrawGridView(Context context) {
        this(context,null);
    }

    public DrawGridView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DrawGridView(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // Eleven columns, each one eleventh of the width that WindowUtils reports.
        setColumnWidth(WindowUtils.getWidth()/11);
        WindowManager wm = null;
        if (context != null) {
            wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
        }
        if (wm != null) {
            screenWidth = wm.getDefaultDisplay().getWidth();
        }

        imgList = new ArrayList<>();
        // Eleven rows of eleven cells.
        for (int i = 0;i<121;i++){
            ImageView iv = new ImageView(context);
            imgList.add(iv);
        }

        mAdapter = ImageAdapter.getInstance(mContext,imgList,mColorArray);
        setAdapter(mAdapter);
        setOnTouchListener(this);
    }

    @Override
    public synchronized boolean onTouch(View v, MotionEvent event) {

        // A new gesture clears both lists and posts a sticky DesignStepEvent, which EventBus
        // retains for subscribers that register later.
        if (event.getAction()==MotionEvent.ACTION_DOWN){
            integers.clear();
            designControlEvents.clear();
            EventBus.getDefault().postSticky(new DesignStepEvent());
        }

        // On lift, any positions still buffered go out immediately.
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

        // Keeps ancestors from intercepting the drag, so every move event arrives here.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        float x = event.getX();
        float y = event.getY();
        // pointToPosition returns -1 over gaps or outside the grid, and such events paint nothing.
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
                    // The timer's thread and the touch handler share the buffer, so both hold the
                    // view's lock.
                    synchronized (DrawGridView.this) {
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

            // Example: a previous event at 2000 ms and this one at 2050 ms are 50 ms apart, so
            // this path is taken. At 2060 ms the gap would be 60 ms and the else branch would run.
            if (currnTime != 0 && (nowTime - currnTime) <= 55d) {

                imgList.get(pos).setBackgroundColor(mCurrentColor);
                mAdapter.colorValues[pos] = mCurrentColor;
                isModeify = true;
                designControlEvents.add(pos);
                // The buffer is emptied right after every add, so here it holds only this cell and
                // the event carries a count of 1.
                int[] poss = new int[designControlEvents.size()];
                for (int i=0;i<designControlEvents.size();i++){
                    poss[i] = designControlEvents.get(i);
                }
                EventBus.getDefault().post(new DesignControlEvent(Color.red(mCurrentColor), Color.green(mCurrentColor), Color.blue(mCurrentColor), poss,designControlEvents.size()));
                designControlEvents.clear();
                integers.add(pos);

            }else {
                // Slow or first events paint and post this cell alone. The cell isn't added to
                // integers, so it stays paintable during the gesture.
                imgList.get(pos).setBackgroundColor(mCurrentColor);
                mAdapter.colorValues[pos] = mCurrentColor;
                isModeify = true;
                int[] localPos = new int[1];
                localPos[0]= pos;
                EventBus.getDefault().post(new DesignControlEvent(Color.red(mCurrentColor), Color.green(mCurrentColor), Color.blue(mCurrentColor),localPos,1));
            }

        }
        // Stored on every event, even off-grid ones, so the 55 ms test always compares consecutive
        // events.
        currnTime = nowTime;

        // Only a touch on cell 0 triggers a full redraw; other cells refresh through their own
        // ImageView background.
        if (pos==0)
        invalidate();


        // Returning false leaves the event to GridView's normal handling too.
        return false;
    }


    public int getCurrentColor() {
        return mCurrentColor;
    }

    public void reset(){

        // Temporarily switches to black so resetBackGround blanks the grid, then restores the
        // chosen color. The flag is cleared last, undoing the true that resetBackGround sets.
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
     * Paints every cell view and every stored value with mCurrentColor, then flags the grid as
     * changed.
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
     * New colors go to the adapter first; notifyDataSetChanged then rebinds the visible cells.
     */
    public void updateData(int[] colorArray){
        mAdapter.updateImage(colorArray);
        mAdapter.notifyDataSetChanged();

    }
    /**
     * Returns the adapter's array itself rather than a copy, so writes by the caller change the
     * stored colors.
     */
    public int[] getColorValues(){
        return mAdapter.colorValues;
    }
}
