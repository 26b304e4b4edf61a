/*
 * Shows a list of withdrawal records, one row per WithdrawalDataBo. Each row pairs localized
 * labels from LanguageUtil with values read from the record. The amount carries the mark from
 * ReqGGSSUXXURetrofitClientFinal, the status text and colour come from the status code, and the
 * type text comes from the type code. The adapter keeps the caller's list and reads it only while
 * binding; setBaseDataList swaps that list and redraws every row. Every position reports the same
 * view type, so each holder is built from one record layout whose views are looked up once in the
 * holder's constructor.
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
import com.game.forever.lib.base.WithdrawalDataBo;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClientFinal;
import com.game.forever.lib.util.LanguageUtil;

import java.util.List;

/**
 * 提现记录列表
 */
public class GameListWithdrawlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static String TAG = "ListWithdrawlAdapter";

    /**
     * This is the only view type. Every position reports it, so each row inflates the record
     * layout.
     */
    public final int adapterRecordType = 0;

    private Context context;
    private List<WithdrawalDataBo> baseDataList;

    /**
     * The list is stored by reference and not copied. Edits the caller makes to it show only after
     * a notify call such as the one in setBaseDataList.
     */
    public GameListWithdrawlAdapter(Context context, List<WithdrawalDataBo> baseDataList) {
        this.context = context;
        this.baseDataList = baseDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case adapterRecordType:
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.rds5t_laayout_pj_record_item, parent, false);
                return new ViewHolder(item);
            // This branch is not reached while getItemViewType returns adapterRecordType for every
            // position.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The record is read from the live list at bind time. getItemCount reports that list's
            // size, so position falls in 0..size-1.
            WithdrawalDataBo bo = baseDataList.get(position);
            viewHolder.withdrawal_amount.setText(LanguageUtil.getString(context,R.string.rddkk_ssstring_game_record_withdrawal_amount_end)+"");
            // The amount is shown with the getMark() prefix here, and shown again without it in
            // change_amount_value.
            viewHolder.amount.setText(ReqGGSSUXXURetrofitClientFinal.getMark()+bo.getWithdrawalAmount());
            // Status 0 means succeed, 2 processing and 1 fail. Any other value leaves the text and
            // colour from the holder's previous binding.
            if(bo.getWithdrawalStatus() == 0){
                viewHolder.status.setText(LanguageUtil.getString(context,R.string.rddkk_ssstring_game_withdrawal_succeed_end)+"");
                viewHolder.status.setTextColor(context.getResources().getColor(R.color.record_status_succeed_color));
            }else if(bo.getWithdrawalStatus() == 2){
                viewHolder.status.setText(LanguageUtil.getString(context,R.string.rddkk_ssstring_game_withdrawal_processing_end)+"");
                viewHolder.status.setTextColor(context.getResources().getColor(R.color.record_status_pricessing_color));
            }else if(bo.getWithdrawalStatus() == 1){
                viewHolder.status.setText(LanguageUtil.getString(context,R.string.rddkk_ssstring_game_withdrawal_fail_end)+"");
                viewHolder.status.setTextColor(context.getResources().getColor(R.color.result_type_color));
            }
            // Each label is looked up through LanguageUtil on every bind and then set beside its
            // value.
            viewHolder.change_amount.setText(LanguageUtil.getString(context,R.string.rddkk_ssstring_game_record_change_amount_end)+"");
            // Adding "" passes setText a string, never an int resource id. A null amount shows as
            // the text "null".
            viewHolder.change_amount_value.setText(bo.getWithdrawalAmount()+"");

            viewHolder.before.setText(LanguageUtil.getString(context,R.string.rddkk_ssstring_game_record_before_end)+"");
            // The before value is shown as the record holds it, with no mark prefix, unlike the
            // amount line above.
            viewHolder.before_value.setText(bo.getWithdrawalAccountBefore()+"");

            // The after row carries the withdrawal type, not a balance, so its label is the
            // withdrawal type string.
            viewHolder.after.setText(LanguageUtil.getString(context,R.string.rddkk_ssstring_game_withdrawal_type_end)+"");
            // Type 0 shows agent and 1 shows non-agency. Other values keep the text from the
            // previous binding.
            if(bo.getWithdrawalType() == 0){
                viewHolder.after_value.setText(LanguageUtil.getString(context,R.string.rddkk_ssstring_game_withdrawal_agent_end)+"");
            }else if(bo.getWithdrawalType() == 1){
                viewHolder.after_value.setText(LanguageUtil.getString(context,R.string.rddkk_ssstring_game_withdrawal_non_agency_end)+"");
            }

            viewHolder.withdrawal_id.setText(LanguageUtil.getString(context,R.string.rddkk_ssstring_game_record_withdrawal_id_end)+"");
            // The game order number fills the id row.
            viewHolder.withdrawal_id_value.setText(bo.getGameOrderNum()+"");

            // createTime is shown as stored, without the date formatting that RecordGameAdapter
            // applies to its time.
            viewHolder.time.setText(bo.getCreateTime()+"");
        }
    }

    /**
     * Replacing the reference and calling notifyDataSetChanged rebinds every row. A null list
     * shows no rows, because getItemCount then returns 0.
     */
    public void setBaseDataList(List<WithdrawalDataBo> baseDataList) {
        this.baseDataList = baseDataList;
        notifyDataSetChanged();
    }

    public List<WithdrawalDataBo> getBaseDataList() {
        return baseDataList;
    }

    /**
     * The holder finds each row view once per inflation, so binding does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout after_layout;
        private TextView withdrawal_amount;
        private TextView amount;
        private TextView status;
        private TextView change_amount;
        private TextView change_amount_value;
        private TextView before;
        private TextView before_value;
        private TextView after;
        private TextView after_value;
        private TextView withdrawal_id;
        private TextView withdrawal_id_value;
        private TextView time;

        public ViewHolder(View itemView) {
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

    /**
     * A null list counts as zero rows, so onBindViewHolder is never asked to read from it.
     */
    public int getItemCount() {
        if (baseDataList != null) {
            return baseDataList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return adapterRecordType;
    }
}
