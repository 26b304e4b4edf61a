/*
 * Shows the user's withdrawal records as a paged, pull-to-refresh list, with pages of 10. The list
 * field is shared between the adapter, the refresh handlers and the request callback. Pull-down
 * resets the page counter to 1, clears the list and refetches. Pull-up increments the counter and
 * fetches the next page. Each successful page is appended, passed through
 * AppInfoUtils.getWithdrawalSingle, and handed to the adapter on the main thread. The result then
 * replaces the list field. updateRecyclerView toggles between the list and the no-data image.
 */
package com.game.forever.lib.widget.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.forever.lib.R;
import com.game.forever.lib.base.PaginationResult;
import com.game.forever.lib.base.WithdrawalDataBo;
import com.game.forever.lib.listener.OnForeignListWithdrawalListener;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClient;
import com.game.forever.lib.util.AppInfoUtils;
import com.game.forever.lib.widget.adapter.GameListWithdrawlAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalFragmentPj extends PjBaseFragment {

    /**
     * Kept so initView can look up its children here; initView ignores its parameter.
     */
    private View curView = null;
    private String TAG = WithdrawalFragmentPj.class.getSimpleName();
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private ImageView recyclerNoData;
    private SmartRefreshLayout refreshLayout;
    /**
     * offset is the 1-based page asked for next, count the page size of 10, and total the server's
     * reported total.
     */
    private int offset = 1, count = 10, total = 0;
    private GameListWithdrawlAdapter gameListWithdrawlAdapter;
    private List<WithdrawalDataBo> list = new ArrayList<>();

    public WithdrawalFragmentPj() {
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        curView = inflater.inflate(R.layout.pj_record_rds5t_laayout_fragment_layout, container, false);
        return curView;
    }

    @Override
    protected void initView(View v) {

        recyclerNoData = curView.findViewById(R.id.recycler_no_data);
        recyclerView = curView.findViewById(R.id.recycler_view);
        gameListWithdrawlAdapter = new GameListWithdrawlAdapter(getActivity(), list);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(gameListWithdrawlAdapter);
        // Starts with the no-data image, since the list is empty until the first page answers.
        updateRecyclerView(list);

        refreshLayout = curView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 1;
                // Clearing first makes page 1 replace the rows on screen rather than being added
                // after them.
                list.clear();
                queryPayWithdrawal(offset, count);
                // The refresh indicator closes after 1500 ms on a timer, independent of when the
                // request finishes.
                refreshLayout.finishRefresh(1500);
            }
        });

        //上拉加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 1 the counter becomes 2 and page 2 is asked for; a failure
                // makes onError set it back to 1.
                offset++;
                queryPayWithdrawal(offset, count);
                refreshLayout.finishLoadmore(1500);
            }
        });

        // The first page is fetched only after the adapter and both listeners are in place.
        queryPayWithdrawal(offset, count);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void lazyLoad() {

    }

    public void queryPayWithdrawal(int offset, int count) {

        ReqGGSSUXXURetrofitClient.getInstance().queryPayWithdrawal(getActivity(), offset, count, new OnForeignListWithdrawalListener() {
            @Override
            public void onSuccess(PaginationResult<WithdrawalDataBo> data) {

                // The counter takes the page number the server reports, so the next pull-up
                // increments from there.
                WithdrawalFragmentPj.this.offset = data.getOffset();
                total = data.getTotal();
                if (data.getItems() != null) {
                    list.addAll(data.getItems());
                }

                // The appended list goes through AppInfoUtils.getWithdrawalSingle, and its result
                // is what is drawn and what later pages are added to.
                List<WithdrawalDataBo> list9 = AppInfoUtils.getWithdrawalSingle(list);
                updateList(list9);
                // Replaced after updateList is called; the posted Runnable draws its own
                // parameter, which is this same list.
                list = list9;
            }

            @Override
            public void onError(int code, String msg) {
                // Steps back to the page before the failed one, so the next load-more asks it again.
                WithdrawalFragmentPj.this.offset = offset - 1;
            }
        });
    }

    public void updateList(List<WithdrawalDataBo> list) {
        // A request that answers after the screen is gone finds the fragment detached: nothing to draw.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Adapter and view changes are posted to the main thread, whichever thread the callback
        // arrives on.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gameListWithdrawlAdapter.setBaseDataList(list);
                updateRecyclerView(list);
            }
        });
    }

    public void updateRecyclerView(List<WithdrawalDataBo> list) {
        // Null and empty lists are treated alike: the list is hidden and the no-data image is
        // shown.
        if (list != null) {
            if (list.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerNoData.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                recyclerNoData.setVisibility(View.VISIBLE);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            recyclerNoData.setVisibility(View.VISIBLE);
        }
    }
}
