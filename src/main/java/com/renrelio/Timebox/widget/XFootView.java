/*
 * Acts as the load-more footer for XRefreshView, which drives it through the IFooterCallBack state
 * methods. initView inflates the footer layout into this view and keeps its content area, progress
 * bar, hint text and click text. Each state callback sets which of those are visible and sets the
 * content background color. show collapses or restores the footer by changing the content view's
 * height, not its visibility.
 */
package com.renrelio.Timebox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.callback.IFooterCallBack;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.util.BLog;

public class XFootView extends LinearLayout implements IFooterCallBack {

    private Context mContext;
    private View mContentView;
    private View mProgressBar;
    private TextView mHintView;
    private TextView mClickView;
    /**
     * Tracks whether the content height is WRAP_CONTENT or 0; it starts true, so a first
     * show(true) changes nothing.
     */
    private boolean showing = true;

    public XFootView(Context context) {
        super(context);
        initView(context);
    }

    public XFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public void callWhenNotAutoLoadMore(final XRefreshView xRefreshView) {
        mClickView.setText(R.string.xrefreshview_footer_hint_click_m);
        mClickView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                xRefreshView.notifyLoadMore();
            }
        });
    }

    @Override
    public void onStateReady() {
        BLog.d("--------------------->onStateReady");
        mContentView.setBackgroundColor(getResources().getColor(R.color.white));
        mHintView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mClickView.setText(R.string.xrefreshview_footer_hint_click_m);
        mClickView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onStateRefreshing() {
        mContentView.setBackgroundColor(getResources().getColor(R.color.white));

        BLog.d("--------------------->onStateRefreshing");

        mHintView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mClickView.setVisibility(View.GONE);

        show(true);
    }

    @Override
    public void onReleaseToLoadMore() {

        BLog.d("--------------------->onReleaseToLoadMore");

        mHintView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mClickView.setText(R.string.xrefreshview_footer_hint_release_m);
        mClickView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStateFinish(boolean hideFooter) {

        mContentView.setBackgroundColor(getResources().getColor(R.color.app_backound_color));
        BLog.d("--------------------->onStateFinish  hideFooter=" + hideFooter);

        if (hideFooter) {
            mHintView.setText(R.string.xrefreshview_footer_hint_normal_m);
        } else {
            mHintView.setText(R.string.xrefreshview_footer_hint_fail);
        }
        mHintView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mClickView.setVisibility(View.GONE);
    }

    @Override
    public void onStateComplete() {
        mContentView.setBackgroundColor(getResources().getColor(R.color.white));
        BLog.d("--------------------->onStateComplete");

        mHintView.setText(R.string.xrefreshview_footer_hint_complete_m);
        mHintView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mClickView.setVisibility(View.GONE);
    }

    @Override
    public void show(boolean show) {
        if (show != showing) {
            showing = show;
            LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
            lp.height = show ? LayoutParams.WRAP_CONTENT : 0;
            mContentView.setLayoutParams(lp);
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    private void initView(Context context) {
        mContext = context;
        // Inflating with this as the root attaches the layout to this footer and returns this
        // view, so the layout params set next apply to the footer itself.
        ViewGroup moreView = (ViewGroup) LayoutInflater.from(mContext)
                .inflate(R.layout.x_refresh_view_foot, this);
        moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        mContentView = moreView.findViewById(R.id.xrefreshview_footer_content_m);
        mProgressBar = moreView.findViewById(R.id.xrefreshview_footer_progressbar_m);
        mHintView = (TextView) moreView.findViewById(R.id.xrefreshview_footer_hint_textview_m);
        mClickView = (TextView) moreView.findViewById(R.id.xrefreshview_footer_click_textview_m);
    }

    @Override
    public int getFooterHeight() {
        return this.getMeasuredHeight();
    }

}
