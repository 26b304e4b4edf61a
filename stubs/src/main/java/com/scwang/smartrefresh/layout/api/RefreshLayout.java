/* Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served by any registry here): what
 * listeners get to end a refresh or a load-more. */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    /** Ends a running refresh now. */
    RefreshLayout finishRefresh();

    /** Ends a running refresh after the given milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends a running load-more now. */
    RefreshLayout finishLoadmore();

    /** Ends a running load-more after the given milliseconds. */
    RefreshLayout finishLoadmore(int delayed);

    /** Starts a refresh as if the user had pulled down; false if the layout is busy. */
    boolean autoRefresh();

    /** Starts a load-more as if the user had pulled up; false if the layout is busy. */
    boolean autoLoadmore();

    boolean isRefreshing();

    boolean isLoading();

    RefreshState getState();

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setRefreshFooter(RefreshFooter footer);

    ViewGroup getLayout();
}
