/*
 * Replacement for the pull-to-refresh library's footer callback (com.andview.refreshview; served
 * by no registry). The load-more row set with BaseRecyclerAdapter.setCustomLoadMoreView implements
 * it, and XRefreshView drives it: ready, refreshing while loading, then finish or complete.
 */
package com.andview.refreshview.callback;

import com.andview.refreshview.XRefreshView;

public interface IFooterCallBack {
    /** Loading more starts by hand; the footer may call xRefreshView.notifyLoadMore() on a tap. */
    void callWhenNotAutoLoadMore(XRefreshView xRefreshView);

    void onStateReady();

    void onStateRefreshing();

    void onReleaseToLoadMore();

    /** A load ended; hideFooter is true when it went well and the footer may go away. */
    void onStateFinish(boolean hideFooter);

    /** There is nothing more to load. */
    void onStateComplete();

    void show(boolean show);

    boolean isShowing();

    int getFooterHeight();
}
