/*
 * Replacement for the pull-to-refresh library's XRefreshView (com.andview.refreshview; served by
 * no registry). It wraps one content view (its first child, here a RecyclerView):
 * - pull to refresh: dragging down while the content is at its top pulls the custom header in;
 *   released past the header's height it refreshes (listener.onRefresh) until stopRefresh().
 *   startRefresh() does the same by hand, calling onRefresh on a later main-loop turn, so a
 *   listener set right after it is the one called. Pinned content stays put under the header.
 * - load more: when load-more is on, not complete and nothing is loading, reaching the last row
 *   (the adapter's custom load-more view) calls listener.onLoadMore(false) until stopLoadMore();
 *   the footer (an IFooterCallBack) is told each state and may also start a load by hand.
 */
package com.andview.refreshview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.callback.IHeaderCallBack;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

public class XRefreshView extends FrameLayout {
    /** A drag moves the header by this share of the finger's way. */
    private static final float DRAG_RATE = 0.5f;
    private final int touchSlop;
    private XRefreshViewListener listener;
    private View content;
    private View header;
    private boolean pinnedContent;
    private boolean moveForHorizontal;
    private boolean pullLoadEnable;
    private boolean loadComplete;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean dragging;
    private float downX;
    private float downY;
    private int offset;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        loadMoreIfAtEnd();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    loadMoreIfAtEnd();
                }
            });
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setPinnedContent(boolean pinned) {
        pinnedContent = pinned;
    }

    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    public void setCustomHeaderView(View headerView) {
        if (header != null) {
            removeView(header);
        }
        header = headerView;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        moveTo(refreshing ? headerHeight() : 0);
    }

    public void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        moveTo(headerHeight());
        if (headerCallBack() != null) {
            headerCallBack().onStateRefreshing();
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (refreshing && listener != null) {
                    listener.onRefresh();
                }
            }
        });
    }

    public void stopRefresh() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        IHeaderCallBack callBack = headerCallBack();
        if (callBack != null) {
            callBack.onStateFinish(true);
            callBack.setRefreshTime(System.currentTimeMillis());
        }
        // The header jumps back to hidden at once here; the library's XRefreshView scrolls it back
        // with an animation.
        moveTo(0);
        if (callBack != null) {
            callBack.onStateNormal();
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        IFooterCallBack footer = footer();
        if (footer != null) {
            footer.show(enable);
            if (enable && !loadComplete) {
                footer.callWhenNotAutoLoadMore(this);
                footer.onStateReady();
            }
        }
    }

    /** true: nothing more to load, the footer says so; false: loading more may start again. */
    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        IFooterCallBack footer = footer();
        if (complete) {
            loadingMore = false;
            if (footer != null) {
                footer.show(true);
                footer.onStateComplete();
            }
        } else if (footer != null && pullLoadEnable) {
            footer.onStateReady();
        }
    }

    public void stopLoadMore() {
        stopLoadMore(true);
    }

    public void stopLoadMore(boolean hideFooter) {
        if (!loadingMore) {
            return;
        }
        loadingMore = false;
        IFooterCallBack footer = footer();
        if (footer != null) {
            footer.onStateFinish(hideFooter);
            if (hideFooter) {
                footer.show(false);
            }
        }
    }

    /** Starts loading more now, as reaching the end would. */
    public void notifyLoadMore() {
        if (!pullLoadEnable || loadComplete || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        IFooterCallBack footer = footer();
        if (footer != null) {
            footer.onStateRefreshing();
        }
        if (listener != null) {
            listener.onLoadMore(false);
        }
    }

    private void loadMoreIfAtEnd() {
        RecyclerView list = (RecyclerView) content;
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter == null || footer() == null || ((BaseRecyclerAdapter) adapter).getAdapterItemCount() == 0) {
            return;
        }
        boolean atEnd = list.getLayoutManager() instanceof LinearLayoutManager
                ? ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() >= adapter.getItemCount() - 1
                : !list.canScrollVertically(1);
        if (atEnd) {
            notifyLoadMore();
        }
    }

    private IFooterCallBack footer() {
        if (!(content instanceof RecyclerView) || !(((RecyclerView) content).getAdapter() instanceof BaseRecyclerAdapter)) {
            return null;
        }
        View footer = ((BaseRecyclerAdapter) ((RecyclerView) content).getAdapter()).getCustomLoadMoreView();
        return footer instanceof IFooterCallBack ? (IFooterCallBack) footer : null;
    }

    private IHeaderCallBack headerCallBack() {
        return header instanceof IHeaderCallBack ? (IHeaderCallBack) header : null;
    }

    private int headerHeight() {
        if (header == null) {
            return 0;
        }
        int height = headerCallBack() != null ? headerCallBack().getHeaderHeight() : 0;
        return height > 0 ? height : header.getMeasuredHeight();
    }

    /** Shows offset pixels of the header (0: hidden) and, unless pinned, moves the content along. */
    private void moveTo(int newOffset) {
        int delta = newOffset - offset;
        offset = newOffset;
        IHeaderCallBack callBack = headerCallBack();
        if (header != null) {
            header.setTranslationY(offset - headerHeight());
            if (callBack == null) {
                header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            } else if (offset > 0) {
                callBack.show();
            } else {
                callBack.hide();
            }
        }
        if (content != null) {
            content.setTranslationY(pinnedContent ? 0 : offset);
        }
        if (callBack != null && delta != 0) {
            int height = headerHeight();
            callBack.onHeaderMove(height == 0 ? 0 : (double) offset / height, offset, delta);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!dragging) {
            moveTo(refreshing ? headerHeight() : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = Math.abs(ev.getX() - downX);
                boolean sideways = moveForHorizontal && dx > Math.abs(dy);
                if (header != null && !refreshing && dy > touchSlop && !sideways
                        && content != null && !content.canScrollVertically(-1)) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        IHeaderCallBack callBack = headerCallBack();
        int height = headerHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                boolean wasReady = offset >= height;
                moveTo(Math.max(0, (int) ((ev.getY() - downY) * DRAG_RATE)));
                boolean ready = offset >= height;
                if (callBack != null && ready != wasReady) {
                    if (ready) {
                        callBack.onStateReady();
                    } else {
                        callBack.onStateNormal();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && height > 0 && offset >= height) {
                    refreshing = true;
                    moveTo(height);
                    if (callBack != null) {
                        callBack.onStateRefreshing();
                    }
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    moveTo(0);
                    if (callBack != null) {
                        callBack.onStateNormal();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    public interface XRefreshViewListener {
        void onRefresh();

        /** isSilence: the load was started without the footer showing it. */
        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }
}
