/*
 * Lists currency records as expandable rows with remark, creation time and a total amount. Each
 * row also holds a nested vertical list, filled by CardGameDetailsItemAdapter with that record's
 * individual currency entries. The total is summed with BigDecimal from those entries on every
 * bind, and its color follows the record's result type. A select-open flag on each record decides
 * whether the nested list shows; tapping the amount strip flips it and rebinds just that row.
 */
package com.game.forever.lib.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.forever.lib.R;
import com.game.forever.lib.base.GameAccountXXDATAUUCurrencyBo;
import com.game.forever.lib.base.GameCurrencyRecordBo;
import com.game.forever.lib.listener.OnForeignMultiClickListener;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClientFinal;

import java.math.BigDecimal;
import java.util.List;

public class GameCardGameDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static String TAG = "CardGameDetailsAdapter";
    private Context context;
    private List<GameCurrencyRecordBo> baseDataList;
    /**
     * Refers only to the child adapter made by the most recent bind; each bind replaces it, so it
     * does not belong to any particular row.
     */
    private CardGameDetailsItemAdapter cardGameDetailsItemAdapter;
    public final int adapterType = 1;

    public GameCardGameDetailsAdapter(Context context, List<GameCurrencyRecordBo> baseDataList) {
        this.context = context;
        this.baseDataList = baseDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only view type 1 is inflated; getItemViewType always reports 1.
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pj_card_game_rds5t_laayout_details_item, parent, false);
                return new ViewHolder(view);

            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {

            ViewHolder viewHolder = (ViewHolder) holder;
            GameCurrencyRecordBo gameCurrencyRecordBo = baseDataList.get(position);

            viewHolder.item_name.setText(gameCurrencyRecordBo.getRemark()+"");
            viewHolder.item_time.setText(gameCurrencyRecordBo.getCreateTime()+"");

            // The sum starts at zero, so a record with a null or empty entry list shows the mark
            // followed by 0; entries of 1.50 and 2.25 give 3.75. Every entry's currency must be
            // non-null, because BigDecimal.add throws on null.
            BigDecimal aDouble=new BigDecimal("0");
            List<GameAccountXXDATAUUCurrencyBo> currencyBoList = gameCurrencyRecordBo.getCurrencyBoList();
            if (currencyBoList!=null){
                for (int i = 0; i <currencyBoList.size(); i++) {
                     aDouble=aDouble.add(currencyBoList.get(i).getCurrency());
                }
            }

            // Both branches set the same text; only the color differs, with result_type_color for
            // result-type records and result_type_transport_color for the rest.
            if (gameCurrencyRecordBo.isResultType()) {
                viewHolder.item_amount.setText(ReqGGSSUXXURetrofitClientFinal.getMark() + aDouble + "");
                viewHolder.item_amount.setTextColor(context.getResources().getColor(R.color.result_type_color));
            } else {
                viewHolder.item_amount.setText(ReqGGSSUXXURetrofitClientFinal.getMark() + aDouble + "");
                viewHolder.item_amount.setTextColor(context.getResources().getColor(R.color.result_type_transport_color));
            }

            // A fresh child adapter and layout manager are made on each bind, so a recycled row's
            // nested list shows the current record's entries, with the record's remark as the
            // reason on every child row.
            cardGameDetailsItemAdapter = new CardGameDetailsItemAdapter(context, gameCurrencyRecordBo.isResultType(), gameCurrencyRecordBo.getCurrencyBoList(), gameCurrencyRecordBo.getRemark());

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            viewHolder.recycler_view.setLayoutManager(layoutManager);
            viewHolder.recycler_view.setAdapter(cardGameDetailsItemAdapter);

            // Expanded rows show the nested list and the up arrow and hide the divider; collapsed
            // rows do the reverse. Both branches set all three views so recycled rows carry no
            // stale state.
            if (gameCurrencyRecordBo.isSelectOpen()) {
                viewHolder.recycler_view.setVisibility(View.VISIBLE);
                viewHolder.item_line.setVisibility(View.GONE);
                viewHolder.bouns_item_instruct.setBackgroundResource(R.drawable.res_tt_dre_rr_bouns_item_up);
            } else {
                viewHolder.recycler_view.setVisibility(View.GONE);
                viewHolder.item_line.setVisibility(View.VISIBLE);
                viewHolder.bouns_item_instruct.setBackgroundResource(R.drawable.res_tt_dre_rr_bouns_item_down);
            }

            viewHolder.item_amount_layout.setOnClickListener(new OnForeignMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // Flipping the flag on the record and calling notifyItemChanged redraws this
                    // row; a collapsed row that is tapped rebinds with its nested list visible.
                    boolean open = gameCurrencyRecordBo.isSelectOpen();
                    gameCurrencyRecordBo.setSelectOpen(!open);
                    notifyItemChanged(position);
                }
            });


        }
    }


    public void setBaseDataList(List<GameCurrencyRecordBo> baseDataList) {
        this.baseDataList = baseDataList;
        // Rebinds all rows, and expansion follows the flags on the new records.
        notifyDataSetChanged();
    }

    public List<GameCurrencyRecordBo> getBaseDataList() {
        return baseDataList;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (baseDataList != null) {
            return baseDataList.size();
        }
        return 0;
    }

    /**
     * Holds the views the bind step uses, including the nested RecyclerView that gets a new
     * adapter on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView item_name;
        private TextView item_time;
        private TextView item_amount;
        private RecyclerView recycler_view;
        private View item_line;
        /**
         * The tap target that expands or collapses the nested list.
         */
        private LinearLayout item_amount_layout;
        private ImageView bouns_item_instruct;

        public ViewHolder(View itemView) {
            super(itemView);

            item_name = itemView.findViewById(R.id.item_name);
            item_time = itemView.findViewById(R.id.item_time);
            item_amount = itemView.findViewById(R.id.item_amount);

            recycler_view = itemView.findViewById(R.id.recycler_view);

            recycler_view = itemView.findViewById(R.id.recycler_view);
            item_line = itemView.findViewById(R.id.item_line);
            item_amount_layout = itemView.findViewById(R.id.item_amount_layout);
            bouns_item_instruct = itemView.findViewById(R.id.bouns_item_instruct);

        }
    }

    @Override
    public int getItemViewType(int position) {
        return adapterType;
    }
}
