/*
 * Builds its view tree in code in initView, then only reacts to XRefreshView's IHeaderCallBack
 * calls. Each onState method picks which of the arrow and the spinner is visible and which hint
 * string shows, and setRefreshTime fills or hides the second line. hide and show toggle the inner
 * content rather than the header itself. Every callback uses fields made in initView, which both
 * constructors call first.
 */
package com.renrelio.Timebox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.util.BLog;

/**
 * Pull-to-refresh header for XRefreshView, the counterpart of XFootView. An arrow points down
 * while pulling and up once a release would refresh; a spinner replaces it while refreshing; the
 * hint says which, and a second line tells when the list was last refreshed.
 */
public class XHeadView extends LinearLayout implements IHeaderCallBack {

    private LinearLayout mContentView;
    private Arrow mArrow;
    private ProgressBar mProgressBar;
    private TextView mHintView;
    private TextView mTimeView;

    public XHeadView(Context context) {
        super(context);
        initView(context);
    }

    public XHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // All sizes are dp scaled by density. At density 3 the padding is 30 px, the content row
        // 180 px high, and each icon 84 px square.
        float density = getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        mContentView = new LinearLayout(context);
        mContentView.setGravity(Gravity.CENTER);
        int pad = (int) (10 * density);
        mContentView.setPadding(pad, pad, pad, pad);
        // The content row has a fixed 60 dp height, which is what getHeaderHeight later reports
        // through the measured height.
        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (60 * density)));

        int icon = (int) (28 * density);
        mArrow = new Arrow(context);
        // The arrow and the spinner get the same square slot, so switching from one to the other
        // does not move the texts beside them.
        mContentView.addView(mArrow, new LayoutParams(icon, icon));
        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(View.GONE);
        mContentView.addView(mProgressBar, new LayoutParams(icon, icon));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER);
        texts.setPadding(pad, 0, 0, 0);
        mHintView = new TextView(context);
        mHintView.setTextColor(Color.rgb(0x8A, 0x8A, 0x8A));
        mHintView.setText(R.string.xrefreshview_header_hint_normal_m);
        mTimeView = new TextView(context);
        mTimeView.setTextColor(Color.rgb(0x8A, 0x8A, 0x8A));
        // The time line stays hidden until setRefreshTime receives a positive time.
        mTimeView.setVisibility(View.GONE);
        texts.addView(mHintView);
        texts.addView(mTimeView);
        mContentView.addView(texts);
    }

    @Override
    public void onStateNormal() {
        BLog.d("--------------------->onStateNormal");
        // setUp(false) points the arrow down again and repaints it, in case the ready state left
        // it pointing up.
        mArrow.setUp(false);
        mArrow.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mHintView.setText(R.string.xrefreshview_header_hint_normal_m);
    }

    @Override
    public void onStateReady() {
        BLog.d("--------------------->onStateReady");
        mArrow.setUp(true);
        mArrow.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mHintView.setText(R.string.xrefreshview_header_hint_ready_m);
    }

    @Override
    public void onStateRefreshing() {
        BLog.d("--------------------->onStateRefreshing");
        // The arrow is GONE rather than INVISIBLE, so the spinner, which is the same size, takes
        // its slot.
        mArrow.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mHintView.setText(R.string.xrefreshview_header_hint_loading_m);
    }

    @Override
    public void onStateFinish(boolean success) {
        BLog.d("--------------------->onStateFinish  success=" + success);
        // Both icons end up gone, leaving only the result text. The arrow comes back only when
        // onStateNormal or onStateReady is called again.
        mArrow.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mHintView.setText(success ? R.string.xrefreshview_header_hint_loaded_m
                : R.string.xrefreshview_header_hint_loaded_fail_m);
    }

    /**
     * The states above set the look; the pull itself changes nothing here.
     */
    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY, int deltaY) {
    }

    @Override
    public void setRefreshTime(long lastRefreshTime) {
        // Zero or a negative time counts as never refreshed, and the line is hidden.
        if (lastRefreshTime <= 0) {
            mTimeView.setVisibility(View.GONE);
            return;
        }
        // The span is counted in whole minutes at least, so a refresh 90 seconds ago reads as one
        // minute ago. The result is placed into the xrefreshview_header_last_time format string.
        mTimeView.setText(getResources().getString(R.string.xrefreshview_header_last_time,
                DateUtils.getRelativeTimeSpanString(lastRefreshTime, System.currentTimeMillis(),
                        DateUtils.MINUTE_IN_MILLIS)));
        mTimeView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the content but keeps its room, so the header height stays known.
     */
    @Override
    public void hide() {
        mContentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void show() {
        mContentView.setVisibility(View.VISIBLE);
    }

    /**
     * Valid only after the header has been measured, and 0 before that.
     */
    @Override
    public int getHeaderHeight() {
        return getMeasuredHeight();
    }

    /**
     * The pull arrow: a grey triangle pointing down, or up once releasing would refresh.
     */
    private static class Arrow extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        /**
         * up is read only in onDraw; setUp stores it and calls invalidate, so the new direction is
         * painted on the next frame.
         */
        private boolean up;

        Arrow(Context context) {
            super(context);
            paint.setColor(Color.rgb(0x8A, 0x8A, 0x8A));
        }

        void setUp(boolean up) {
            this.up = up;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            // The triangle is placed by fractions of the view. Its base spans 20% to 80% of the
            // width. Pointing down, the base is at 40% of the height and the tip at 75%; pointing
            // up, the base is at 60% and the tip at 25%. In an 84 px square pointing down, the
            // base lies at y 33.6 and the tip at y 63.
            float tip = up ? h * 0.25f : h * 0.75f;
            float base = up ? h * 0.6f : h * 0.4f;
            // The single Path is reused, so it is reset first; otherwise each draw would add
            // another triangle to it.
            path.reset();
            path.moveTo(w * 0.2f, base);
            path.lineTo(w * 0.8f, base);
            path.lineTo(w * 0.5f, tip);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
