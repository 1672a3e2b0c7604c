/*
 * Stand-in for the pull-to-refresh library's header callback (com.andview.refreshview), which no
 * registry serves. A custom header view passed to XRefreshView.setCustomHeaderView implements it;
 * XRefreshView drives these state changes while the header is pulled and refreshing.
 */
package com.andview.refreshview.callback;

public interface IHeaderCallBack {
    /** Back to rest: not pulled far enough to refresh. */
    void onStateNormal();

    /** Pulled far enough: releasing now starts a refresh. */
    void onStateReady();

    /** A refresh is running. */
    void onStateRefreshing();

    /** The refresh ended, successfully or not. */
    void onStateFinish(boolean success);

    /**
     * The header moved while pulled. headerMovePercent is offsetY over the header height, offsetY
     * the total pull and deltaY the last step, in pixels.
     */
    void onHeaderMove(double headerMovePercent, int offsetY, int deltaY);

    /** Time of the last finished refresh, in milliseconds. */
    void setRefreshTime(long lastRefreshTime);

    void hide();

    void show();

    int getHeaderHeight();
}
