/*
 * Paints cells of a 121-cell grid with the current color and sends each change as a drawing-pad
 * command through SPPService, tagged with postion. A press handled by onTouch paints and sends one
 * cell at once, and a release posts a DrawEvent. setOnTouchData receives coordinates already local
 * to this grid and treats calls arriving within 55 ms of each other as a fast stroke. It buffers
 * such cells and sends them three at a time, and flushes any remainder on release or when a 150 ms
 * timer fires. Every painted color is also stored in the adapter's colorValues, and isModeify
 * records that the picture has changed.
 */
package com.renrelio.Timebox.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.renrelio.Timebox.adapter.MuiltImageAdapter;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.event.DesignControlEvent;
import com.renrelio.Timebox.event.DrawEvent;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.WindowUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

public class MutilDrawGridView extends GridView implements View.OnTouchListener {
    private Context mContext;
    private int mCurrentColor = -131072;
    private List<ImageView> imgList;
    /**
     * Stays null here and is passed as-is when the adapter is obtained.
     */
    private int[] mColorArray = null;
    /**
     * Set true by any painting or background fill; only reset() and setModeify clear it.
     */
    private boolean isModeify = false;
    private MuiltImageAdapter mAdapter;
    /**
     * Passed as the second argument of every SPPService.write call from this view.
     */
    private int postion;
    /**
     * Non-null while a flush timer is pending, which keeps a second timer from being armed during
     * that time.
     */
    Observable myObservable;
    Subscriber mySubscriber;

    public MutilDrawGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Column width is one thirty-third of the window width reported by WindowUtils.
        setColumnWidth(WindowUtils.getWidth() / 33);
        imgList = new ArrayList<ImageView>();
        // The 121 ImageViews are created once; the code indexes imgList and colorValues by the
        // same grid position.
        for (int i = 0; i < 121; i++) {
            imgList.add(new ImageView(context));
        }
        mAdapter = MuiltImageAdapter.getInstance(mContext, imgList, mColorArray);
        setAdapter(mAdapter);
        setOnTouchListener(this);
    }

    public MutilDrawGridView(Context context) {
        this(context, null);
    }

    public MutilDrawGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Cells already buffered in the current stroke, so holding the finger on one cell does not add
     * it again; only the fast branch adds to it, and press and release clear it.
     */
    List<Integer> integers = new ArrayList<Integer>();
    /**
     * Time of the previous setOnTouchData call; it is 0 before the first call, so that call always
     * takes the single-cell branch.
     */
    long currnTime = 0;

    /**
     * Synchronized because the timer callback reads and clears the same buffer under this view's
     * lock.
     */
    public synchronized void setOnTouchData(float touchX, float touchY, MotionEvent event) {

        int pos = pointToPosition((int) touchX, (int) touchY);
        long nowTime = System.currentTimeMillis();

        BLog.e("------------------->pos==" + pos + "  touchX=" + touchX + "  touchY=" + touchY);
        // A press starts a new stroke, so cells left from the last one are dropped rather than
        // sent.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            integers.clear();
            designControlEvents.clear();
        }

        // On release the leftover buffered cells go out as one command whose count is the buffer
        // size. That size is at most 2 here, since reaching 3 sends at once. Painting below still
        // runs for the release point.
        if (MotionEvent.ACTION_UP == event.getAction()) {

            integers.clear();
            if (designControlEvents.size() > 0) {

                int[] poss = new int[designControlEvents.size()];

                for (int i = 0; i < designControlEvents.size(); i++) {
                    poss[i] = designControlEvents.get(i);
                }
                byte[] cmd = CmdManager.setDrawingPadCtrl(new DesignControlEvent(Color.red(mCurrentColor),
                        Color.green(mCurrentColor), Color.blue(mCurrentColor),
                        poss, designControlEvents.size()));
                SPPService.getInstance().write(cmd, postion);
                designControlEvents.clear();
            }

        }

        // Flush any batched cells that are still pending after 150 ms
        if (myObservable == null) {

            // The timer emits once after 150 ms; since myObservable is cleared only in onNext, at
            // most one timer is pending at a time.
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
                    synchronized (MutilDrawGridView.this) {

                    if (designControlEvents.size() > 0) {

                        int[] poss = new int[designControlEvents.size()];

                        for (int i = 0; i < designControlEvents.size(); i++) {
                            poss[i] = designControlEvents.get(i);
                        }
                        byte[] cmd = CmdManager.setDrawingPadCtrl(new DesignControlEvent(Color.red(mCurrentColor),
                                Color.green(mCurrentColor), Color.blue(mCurrentColor),
                                poss, designControlEvents.size()));
                        SPPService.getInstance().write(cmd, postion);
                        designControlEvents.clear();
                    }

                    // Unsubscribing and nulling myObservable lets the next touch arm a fresh
                    // timer.
                    if (!mySubscriber.isUnsubscribed()) {
                        mySubscriber.unsubscribe();
                    }
                    myObservable = null;
                    }

                }
            };
            myObservable.subscribe(mySubscriber);
        }

        // Only a real cell that is not yet in this stroke's list is painted.
        if (pos != AdapterView.INVALID_POSITION && !integers.contains(pos)) {

            // Calls at 1000 ms and 1040 ms differ by 40, which is within 55, so the cell is
            // buffered; a next call at 1100 ms differs by 60 and is sent alone in the else branch.
            if (currnTime != 0 && nowTime - currnTime <= 55) {

                imgList.get(pos).setBackgroundColor(mCurrentColor);
                mAdapter.colorValues[pos] = mCurrentColor;
                isModeify = true;

                designControlEvents.add(pos);

                // Three buffered cells are sent together in one command with count 3, then the
                // buffer is emptied.
                if (designControlEvents.size() >= 3) {
                    int[] poss = new int[3];

                    for (int i = 0; i < designControlEvents.size(); i++) {
                        poss[i] = designControlEvents.get(i);
                    }
                    byte[] cmd = CmdManager.setDrawingPadCtrl(new DesignControlEvent(Color.red(mCurrentColor),
                            Color.green(mCurrentColor), Color.blue(mCurrentColor),
                            poss, 3));
                    SPPService.getInstance().write(cmd, postion);
                    designControlEvents.clear();
                }
                integers.add(pos);
            } else {
                imgList.get(pos).setBackgroundColor(mCurrentColor);
                mAdapter.colorValues[pos] = mCurrentColor;
                isModeify = true;

                int[] poss = new int[1];
                poss[0] = pos;

                byte[] cmd = CmdManager.setDrawingPadCtrl(new DesignControlEvent(Color.red(mCurrentColor),
                        Color.green(mCurrentColor), Color.blue(mCurrentColor),
                        poss, 1));

                SPPService.getInstance().write(cmd, postion);
            }

        }

        // Updated on every call, even when no cell was hit, so the gap is always measured from the
        // last event.
        currnTime = nowTime;


    }

    /**
     * Cell positions waiting to be sent; touch calls and the timer callback both drain it.
     */
    List<Integer> designControlEvents = new ArrayList<>();

    /**
     * Returns false so the GridView's own touch processing still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        BLog.d("--------------->onTouch");
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            EventBus.getDefault().post(new DrawEvent());
        }

        // A press paints and sends the touched cell immediately, independent of setOnTouchData's
        // timing.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int pos = pointToPosition((int) event.getX(), (int) event.getY());
            if (pos != AdapterView.INVALID_POSITION) {
                imgList.get(pos).setBackgroundColor(mCurrentColor);
                mAdapter.colorValues[pos] = mCurrentColor;
                isModeify = true;

                int[] poss = new int[1];
                poss[0] = pos;

                byte[] cmd = CmdManager.setDrawingPadCtrl(new DesignControlEvent(Color.red(mCurrentColor),
                        Color.green(mCurrentColor), Color.blue(mCurrentColor),
                        poss, 1));

                SPPService.getInstance().write(cmd, postion);
            }
            if (pos == 0) {
                invalidate();
            }
        }

        return false;
    }

    /**
     * Measures a square. The width comes from the incoming spec, and super is then given that
     * width as an EXACTLY spec for both dimensions; a 720-pixel width yields 720 by 720.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        super.onMeasure(expandSpec, expandSpec);
    }


    public int getCurrentColor() {
        return mCurrentColor;
    }

    /**
     * Fills every cell with black by swapping the color around resetBackGround, then restores the
     * user's color. It clears isModeify last, because resetBackGround sets it to true.
     */
    public void reset() {
        int tempColor = mCurrentColor;
        this.mCurrentColor = Color.BLACK;
        resetBackGround();
        mCurrentColor = tempColor;
        isModeify = false;
    }

    public void setCurrentColor(int mCurrentColor) {
        this.mCurrentColor = mCurrentColor;
    }

    /**
     * Paints every ImageView and overwrites every colorValues entry with the current color, then
     * marks the picture modified.
     */
    public void resetBackGround() {
        for (ImageView img : imgList) {
            img.setBackgroundColor(mCurrentColor);
        }
        for (int i = 0; i < mAdapter.colorValues.length; i++)
            mAdapter.colorValues[i] = mCurrentColor;
        invalidate();
        isModeify = true;
    }

    public boolean isModeify() {
        return isModeify;
    }

    //设置当前缓存状态，是否修改
    public void setModeify(Boolean b) {
        isModeify = b;
    }

    /**
     * The adapter takes the new colors and notifyDataSetChanged makes the grid rebind its cells.
     */
    public void updateData(int[] colorArray) {
        mAdapter.updateImage(colorArray);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own array, so changes made by a caller alter the stored colors.
     */
    public int[] getColorValues() {
        return mAdapter.colorValues;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public int getPostion() {
        return postion;
    }


}
