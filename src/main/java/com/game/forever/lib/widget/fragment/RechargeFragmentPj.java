/*
 * Shows the user's recharge records as a paged, pull-to-refresh list. initView binds the adapter
 * to the shared list field, then asks for the first page. Pull-down resets the page counter to 1,
 * clears the list and fetches again; pull-up increments the counter and fetches the next page.
 * Each successful page is appended to the list and passed through AppInfoUtils.getSingle. The
 * result is pushed to the adapter on the main thread and becomes the list that later pages append
 * to. updateRecyclerView switches between the list and the no-data image.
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
import com.game.forever.lib.base.RecordGameBaeBo;
import com.game.forever.lib.listener.record.OnForeignPayRecordListener;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClient;
import com.game.forever.lib.util.AppInfoUtils;
import com.game.forever.lib.widget.adapter.RecordGameAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值
 */
public class RechargeFragmentPj extends PjBaseFragment {
    /**
     * Kept so initView can find its children here; initView does not read its own parameter.
     */
    private View curView = null;
    private String TAG = RechargeFragmentPj.class.getSimpleName();

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private ImageView recyclerNoData;
    private SmartRefreshLayout refreshLayout;
    private RecordGameAdapter recordGameAdapter;
    /**
     * offset is the 1-based page number, count the page size sent with each request, and total the
     * server's reported total.
     */
    private int offset = 1, count = 20, total = 0;

    private List<RecordGameBaeBo> list = new ArrayList<>();

    public RechargeFragmentPj() {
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
        recordGameAdapter = new RecordGameAdapter(getActivity(), list);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(recordGameAdapter);
        // Before any page arrives the list is empty, so the no-data image shows first.
        updateRecyclerView(list);

        refreshLayout = curView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 1;
                // Cleared before the request so page 1 replaces the old rows instead of being
                // appended after them.
                list.clear();
                queryPayRecord(offset, count);
                // The 1500 ms delay ends the refresh animation on a timer, whether or not the
                // request has answered.
                refreshLayout.finishRefresh(1500);
            }
        });

        //上拉加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 1, pulling up asks for page 2; if that fails, onError sets
                // the counter back to 1.
                offset++;
                queryPayRecord(offset, count);
                refreshLayout.finishLoadmore(1500);
            }
        });

        // The first page is requested once all views and listeners are wired.
        queryPayRecord(offset, count);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void lazyLoad() {

    }

    public void queryPayRecord(int offset, int count) {

        ReqGGSSUXXURetrofitClient.getInstance().queryPayRecord(getActivity(), offset, count, new OnForeignPayRecordListener() {
            @Override
            public void onSuccess(PaginationResult<RecordGameBaeBo> data) {
                // The server's offset overwrites the local counter, so the next load-more counts
                // on from the page the server says it returned.
                RechargeFragmentPj.this.offset = data.getOffset();
                total = data.getTotal();
                if (data.getItems() != null) {
                    list.addAll(data.getItems());
                }

                // The combined list goes through AppInfoUtils.getSingle, and that result is both
                // what the adapter shows and the list later pages append to.
                List<RecordGameBaeBo> list9 = AppInfoUtils.getSingle(list);
                updateList(list9);
                // Assigned after updateList, whose Runnable uses its own parameter, so the drawn
                // list and this field are the same object.
                list = list9;
            }

            @Override
            public void onError(int code, String msg) {
                // Steps back to the page before the failed one, so the next load-more asks it again.
                RechargeFragmentPj.this.offset = offset - 1;
            }
        });
    }

    public void updateList(List<RecordGameBaeBo> list) {
        // A request that answers after the screen is gone finds the fragment detached: nothing to draw.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Adapter and visibility changes are posted to the main thread, whichever thread the
        // callback arrives on.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recordGameAdapter.setBaseDataList(list);
                updateRecyclerView(list);
            }
        });
    }

    public void updateRecyclerView(List<RecordGameBaeBo> list) {
        // A null list and an empty list both hide the list and show the no-data image.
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
