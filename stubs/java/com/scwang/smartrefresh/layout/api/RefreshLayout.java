// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the refresh layout as its
// listeners see it. Only the members the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout that refreshes when its content is pulled down at the top and loads more when it is
 * pulled up at the bottom.
 */
public interface RefreshLayout {

    /** Ends a refresh now: the header slides back. */
    RefreshLayout finishRefresh();

    /** Ends a refresh after the given delay in milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends a load-more now: the footer slides back. */
    RefreshLayout finishLoadMore();

    /** Ends a load-more after the given delay in milliseconds. */
    RefreshLayout finishLoadMore(int delayed);

    /** Turns the pull-down refresh on or off. */
    RefreshLayout setEnableRefresh(boolean enabled);

    /** Turns the pull-up load-more on or off. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);
}
