// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the refresh layout as its
// listeners see it. Only the members the app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * A layout that refreshes when its content is pulled down at the top and loads more when it is
 * pulled up at the bottom.
 */
public interface RefreshLayout {

    /** Ends a refresh after the given delay in milliseconds: the content slides back. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends a load-more after the given delay in milliseconds: the content slides back. */
    RefreshLayout finishLoadMore(int delayed);
}
