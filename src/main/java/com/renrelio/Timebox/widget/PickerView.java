/*
 * Keeps the wheel as an index into mDataList plus a pixel offset, mMoveLen. Touch moves change the
 * offset, and each time it passes half a label height they step the index and take a label height
 * off, so the offset stays within half a label. Release animates the offset back to zero. onDraw
 * reads only these two values. The listener is called once per gesture, on release, when the index
 * differs from its value at touch down.
 */
package com.renrelio.Timebox.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of labels (hours, minutes): the selected label sits in the middle, two neighbours above
 * and below, smaller and fainter. Dragging turns the wheel, which runs round from the last label
 * to the first; on release the wheel settles on the nearest label and, if it changed, the
 * listener is told. With splitAmPm a label like "03,PM" is shown as "03" and reported as
 * ("03", "PM").
 */
public class PickerView extends View {

    public interface onSelectListener {
        void onSelect(String text, String am_pm_param);
    }

    /**
     * The number of label slots in the content height, which sets the label height, e.g. 500
     * pixels of content gives 100 per label.
     */
    private static final int SHOWN = 5;

    private final List<String> mDataList = new ArrayList<>();
    private int mCurrentSelected;
    /**
     * How far the wheel is turned from the selected label, in pixels; positive is downwards.
     */
    private float mMoveLen;
    private float mLastY;
    /**
     * The index at touch down, compared on release to decide whether to call the listener.
     */
    private int mSelectedAtDown;
    private int mBrushColor = 0xff000000;
    private onSelectListener mSelectListener;
    private boolean mSplitAmPm;
    private ValueAnimator mSettle;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        mDataList.clear();
        mDataList.addAll(data);
        // Starts again on the first label; the listener is not told.
        mCurrentSelected = 0;
        mMoveLen = 0;
        invalidate();
    }

    /**
     * Turns the wheel to label without telling the listener; a label not in the data is ignored.
     */
    public void setSelected(String label) {
        int index = mDataList.indexOf(label);
        if (index >= 0) {
            mCurrentSelected = index;
            mMoveLen = 0;
            invalidate();
        }
    }

    /**
     * The colour of the labels, as RGB (an alpha byte in color is ignored).
     */
    public void setBrushColor(int color) {
        // e.g. 0x336699 becomes 0xFF336699; onDraw then sets the alpha for each label.
        mBrushColor = 0xff000000 | color;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        setOnSelectListener(listener, false);
    }

    public void setOnSelectListener(onSelectListener listener, boolean splitAmPm) {
        mSelectListener = listener;
        mSplitAmPm = splitAmPm;
        invalidate();
    }

    private int itemHeight() {
        // At least 1, so a view not yet laid out never divides by zero in onDraw's scale.
        return Math.max(1, (getHeight() - getPaddingTop() - getPaddingBottom()) / SHOWN);
    }

    private int wrap(int index) {
        int n = mDataList.size();
        // Keeps a negative index in range, e.g. with 12 labels -1 gives 11 and 12 gives 0. The
        // list must not be empty, which the guards in onTouchEvent and onDraw ensure.
        return ((index % n) + n) % n;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDataList.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops the wheel settling; it goes on from the label in the middle.
                if (mSettle != null) {
                    mSettle.cancel();
                }
                mMoveLen = 0;
                mLastY = event.getY();
                mSelectedAtDown = mCurrentSelected;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastY;
                mLastY = event.getY();
                int h = itemHeight();
                // Dragging down brings the label above into the middle, dragging up the one below.
                while (mMoveLen > h / 2f) {
                    mCurrentSelected = wrap(mCurrentSelected - 1);
                    mMoveLen -= h;
                }
                while (mMoveLen < -h / 2f) {
                    mCurrentSelected = wrap(mCurrentSelected + 1);
                    mMoveLen += h;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                // The listener is told at once, while the settle animation is still running.
                if (mCurrentSelected != mSelectedAtDown) {
                    performSelect();
                }
                break;
        }
        return true;
    }

    private void settle() {
        // Runs from the leftover offset, within half a label, to zero in 150 ms; a new touch
        // cancels it.
        mSettle = ValueAnimator.ofFloat(mMoveLen, 0);
        mSettle.setDuration(150);
        mSettle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mMoveLen = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mSettle.start();
    }

    private void performSelect() {
        if (mSelectListener == null) {
            return;
        }
        String label = mDataList.get(mCurrentSelected);
        int comma = label.indexOf(',');
        // Only the first comma splits, e.g. "03,PM" gives ("03", "PM"); without splitAmPm the
        // whole label comes with a null second value.
        if (mSplitAmPm && comma >= 0) {
            mSelectListener.onSelect(label.substring(0, comma), label.substring(comma + 1));
        } else {
            mSelectListener.onSelect(label, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDataList.isEmpty()) {
            return;
        }
        int h = itemHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float maxSize = h * 0.7f;
        // Draws seven slots, three on either side of the middle; the outer two show only while the
        // wheel is turned, to fill the edge.
        for (int i = -SHOWN / 2 - 1; i <= SHOWN / 2 + 1; i++) {
            float offset = i * h + mMoveLen;
            // With a label height of 100 and no turn, the middle slot gets scale 1 and its
            // neighbours 2/3 and 1/3. The outer slots, 300 pixels out, get 0 and are skipped.
            float scale = Math.max(0f, 1f - Math.abs(offset) / (h * (SHOWN / 2 + 1)));
            if (scale == 0f) {
                continue;
            }
            String label = mDataList.get(wrap(mCurrentSelected + i));
            int comma = label.indexOf(',');
            if (mSplitAmPm && comma >= 0) {
                label = label.substring(0, comma);
            }
            mPaint.setColor(mBrushColor);
            // Set after setColor, which would otherwise reset the alpha. Alpha runs from 60 at
            // scale 0 to 255 at scale 1, and the text size from half to all of 70% of the label
            // height.
            mPaint.setAlpha((int) (60 + 195 * scale));
            mPaint.setTextSize(maxSize * (0.5f + 0.5f * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Taking off the mean of ascent and descent centres the glyphs on the slot, since
            // ascent is negative.
            canvas.drawText(label, centerX, centerY + offset - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }
}
