/*
 * Shows the currency entries of one record as rows of three label/value pairs: the entry's
 * currency id, a reason string shared by every row, and the entry's amount prefixed by
 * ReqGGSSUXXURetrofitClientFinal.getMark(). The list and the reason come from the constructor.
 * Every position reports the same view type, so each row is inflated from one layout. Binding
 * reads baseDataList by position, and setBaseDataList swaps the whole list and redraws every row.
 */
package com.game.forever.lib.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.game.forever.lib.R;
import com.game.forever.lib.base.GameAccountXXDATAUUCurrencyBo;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClientFinal;
import com.game.forever.lib.util.LanguageUtil;

import java.util.List;

public class CardGameDetailsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static String TAG = "CardGameDetailsItemAdapter";
    private Context context;
    private List<GameAccountXXDATAUUCurrencyBo> baseDataList;
    /**
     * One text supplied by the caller and shown in the reason field of every row, not read from
     * each entry.
     */
    private String reason;
    private boolean isResultType;
    /**
     * The only view type this adapter reports; onCreateViewHolder inflates a row only for value 1,
     * so changing this without changing the switch case makes creation return null.
     */
    public final int adapterType = 1;

    public CardGameDetailsItemAdapter(Context context, boolean isResultType, List<GameAccountXXDATAUUCurrencyBo> baseDataList, String reason) {
        this.context = context;
        this.baseDataList = baseDataList;
        this.reason = reason;
        this.isResultType = isResultType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 1 is inflated; other types fall through to return null, which does not happen
        // here because getItemViewType always returns adapterType.
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pj_card_game_rds5t_laayout_details_item_layout, parent, false);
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
            // position is bounded by getItemCount, so the list must not be resized behind the
            // adapter's back without calling setBaseDataList or a notify method.
            GameAccountXXDATAUUCurrencyBo gameCurrencyRecordBo = baseDataList.get(position);

            viewHolder.item_type.setText(LanguageUtil.getString(context, R.string.rddkk_ssstring_game_bonus_type_end));
            // Appending "" turns the id into text, and a null id shows as "null".
            viewHolder.item_type_value.setText(gameCurrencyRecordBo.getCurrencyId()+"");

            viewHolder.item_reason.setText(LanguageUtil.getString(context, R.string.rddkk_ssstring_game_bonus_reason_end));
            // A null reason is shown as the text "null".
            viewHolder.item_reason_value.setText(reason+"");

            viewHolder.item_bonus_amount.setText(LanguageUtil.getString(context, R.string.rddkk_ssstring_game_bonus_amount_end));
            // The mark is placed directly before the BigDecimal amount's string form; for example,
            // a mark "$" and an amount of 12.50 show "$12.50".
            viewHolder.item_bonus_amount_value.setText(ReqGGSSUXXURetrofitClientFinal.getMark()+gameCurrencyRecordBo.getCurrency());
        }
    }


    public void setBaseDataList(List<GameAccountXXDATAUUCurrencyBo> baseDataList) {
        this.baseDataList = baseDataList;
        // notifyDataSetChanged rebinds every row, because no comparison is made between the old
        // and new lists.
        notifyDataSetChanged();
    }

    public List<GameAccountXXDATAUUCurrencyBo> getBaseDataList() {
        return baseDataList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of throwing.
        if (baseDataList != null) {
            return baseDataList.size();
        }
        return 0;
    }

    /**
     * Looks up the six TextViews once per inflated row, so binding only has to set their text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView item_type;
        private TextView item_type_value;

        private TextView item_reason;
        private TextView item_reason_value;

        private TextView item_bonus_amount;
        private TextView item_bonus_amount_value;

        public ViewHolder(View itemView) {
            super(itemView);


            item_type = itemView.findViewById(R.id.item_type);
            item_type_value = itemView.findViewById(R.id.item_type_value);

            item_reason = itemView.findViewById(R.id.item_reason);
            item_reason_value = itemView.findViewById(R.id.item_reason_value);

            item_bonus_amount = itemView.findViewById(R.id.item_bonus_amount);
            item_bonus_amount_value = itemView.findViewById(R.id.item_bonus_amount_value);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return adapterType;
    }
}
