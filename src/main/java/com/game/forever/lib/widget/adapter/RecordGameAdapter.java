/*
 * Binds one RecordGameBaeBo per row into the same record layout that GameListWithdrawlAdapter
 * inflates, and relabels its withdrawal-named views with recharge strings from LanguageUtil. Each
 * row shows the amount twice, once with the ReqGGSSUXXURetrofitClientFinal mark. It also shows the
 * before and after amounts, the order id and an update time reformatted through AppInfoUtils, and
 * it hides the status view. The list is held by reference and read during binding; setBaseDataList
 * replaces it and rebinds all rows.
 */
package com.game.forever.lib.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.game.forever.lib.R;
import com.game.forever.lib.base.RecordGameBaeBo;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClientFinal;
import com.game.forever.lib.util.AppInfoUtils;
import com.game.forever.lib.util.LanguageUtil;

import java.util.List;

/**
 * Adapter for the recharge record list. It has a single row layout.
 */
public class RecordGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static String TAG = "RecordAdapter";
    public final int adapterRecordType = 0;
    private Context context;
    private List<RecordGameBaeBo> baseDataList;

    /**
     * The list is kept by reference, so later changes to it need a notify call before they appear.
     */
    public RecordGameAdapter( Context context,List<RecordGameBaeBo> baseDataList) {
        super();
        this.context = context;
        this.baseDataList = baseDataList;
    }

    /**
     * The type is always 0, so onCreateViewHolder always takes the adapterRecordType branch and
     * never returns null.
     */
    @Override
    public int getItemViewType(int position) {
        // The literal 0 must stay equal to adapterRecordType. If the two ever differ,
        // onCreateViewHolder falls through to its null return.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case adapterRecordType:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rds5t_laayout_pj_record_item, parent, false);
                return new ViewHolder(view);
            default:
                // This branch is reached only for a view type other than adapterRecordType, which
                // getItemViewType never returns.
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // position lies in 0..size-1 of the current list, because getItemCount returns that
            // size.
            RecordGameBaeBo baseRecord = baseDataList.get(position);

            // The withdrawal_amount view holds the recharge amount label here; the view names come
            // from the shared layout, not from what this row shows. The leading "" turns each
            // value into a String before setText.
            viewHolder.withdrawal_amount.setText("" + LanguageUtil.getString(context, R.string.rddkk_ssstring_game_recharge_amount_end));
            // The amount is prefixed with getMark(). The change amount below shows the same value
            // without the prefix.
            viewHolder.amount.setText(ReqGGSSUXXURetrofitClientFinal.getMark()+baseRecord.getAmount());
            // This layout is shared with other record lists, and the status field is not used for
            // recharge rows.
            viewHolder.status.setVisibility(View.GONE);
            viewHolder.change_amount.setText("" + LanguageUtil.getString(context, R.string.rddkk_ssstring_game_record_change_amount_end));
            viewHolder.change_amount_value.setText("" + baseRecord.getAmount());
            viewHolder.before.setText("" + LanguageUtil.getString(context, R.string.rddkk_ssstring_game_record_before_end));
            // The before and after rows hold the balances around the recharge. In
            // GameListWithdrawlAdapter the same after row holds the withdrawal type instead.
            viewHolder.before_value.setText("" + baseRecord.getBeforeAmount());
            viewHolder.after.setText("" + LanguageUtil.getString(context, R.string.rddkk_ssstring_game_record_after_end));
            viewHolder.after_value.setText("" + baseRecord.getAfterAmount());
            viewHolder.withdrawal_id.setText("" + LanguageUtil.getString(context, R.string.rddkk_ssstring_game_recharge_id_end));
            // The order id goes into the view named for the withdrawal id, with the recharge id
            // label set just above it.
            viewHolder.withdrawal_id_value.setText("" + baseRecord.getOrderId());
            // updateTime is converted to a timestamp string and then formatted as month/day and
            // 24-hour time, without a year.
            String timeStamp = AppInfoUtils.dateToStamp(baseRecord.getUpdateTime());
            String time = AppInfoUtils.stampToDateS(timeStamp, "MM/dd HH:mm");
            viewHolder.time.setText("" + time);


        }

    }

    //设置列表
    public void setBaseDataList(List<RecordGameBaeBo> baseDataList) {
        // Swapping the reference and calling notifyDataSetChanged redraws every row. A null list
        // shows nothing, because getItemCount returns 0.
        this.baseDataList = baseDataList;
        notifyDataSetChanged();
    }
    public List<RecordGameBaeBo> getBaseDataList() {
        return baseDataList;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than throwing.
        return baseDataList!=null?baseDataList.size():0;
    }


    /**
     * The fields match the ids of the shared record layout and are found once per inflation, so
     * binding only sets text and visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout after_layout;
        private TextView withdrawal_amount, amount, status, change_amount, change_amount_value, before, before_value
                ,after,after_value, withdrawal_id, withdrawal_id_value,time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            after_layout = itemView.findViewById(R.id.after_layout);
            withdrawal_amount = itemView.findViewById(R.id.withdrawal_amount);
            amount = itemView.findViewById(R.id.amount);
            status = itemView.findViewById(R.id.status);
            change_amount = itemView.findViewById(R.id.change_amount);
            change_amount_value = itemView.findViewById(R.id.change_amount_value);
            before = itemView.findViewById(R.id.before);
            before_value = itemView.findViewById(R.id.before_value);
            after = itemView.findViewById(R.id.after);
            after_value = itemView.findViewById(R.id.after_value);
            withdrawal_id = itemView.findViewById(R.id.withdrawal_id);
            withdrawal_id_value = itemView.findViewById(R.id.withdrawal_id_value);
            time = itemView.findViewById(R.id.time);
        }
    }

}
