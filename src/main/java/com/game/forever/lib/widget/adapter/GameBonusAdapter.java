/*
 * Shows bonus records as expandable rows: the always-visible part holds name, time and amount, and
 * a detail block holds localized labels with type, reason, bonus amount and cash amount. Each
 * BonusGameData carries its own open flag. Binding reads that flag to show or hide the detail
 * block, the divider and the arrow drawable. Tapping the amount strip flips the flag and rebinds
 * only that row. Because the state lives on the data objects, it stays correct through scrolling
 * and view recycling, and a list passed to setBaseDataList brings its own flags.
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
import androidx.recyclerview.widget.RecyclerView;

import com.game.forever.lib.R;
import com.game.forever.lib.base.BonusGameData;
import com.game.forever.lib.listener.OnForeignMultiClickListener;
import com.game.forever.lib.util.LanguageUtil;

import java.util.List;

public class GameBonusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static String TAG = "BonusAdapter";
    private Context context;
    private List<BonusGameData> baseDataList;
    /**
     * The single view type; it must match the case in onCreateViewHolder, or creation returns
     * null.
     */
    public final int adapterType = 1;

    public GameBonusAdapter(Context context, List<BonusGameData> baseDataList) {
        this.context = context;
        this.baseDataList = baseDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 1 is inflated, and getItemViewType never reports another type.
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pj_bonus_rds5t_laayout_item, parent, false);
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
            // position is bounded by getItemCount; the same object is captured by the click
            // listener below, so toggling changes this list entry.
            BonusGameData bonusBo = baseDataList.get(position);

            // Appending "" converts each value to text, and null values show as "null".
            viewHolder.item_name.setText(bonusBo.getName() + "");
            viewHolder.item_time.setText(bonusBo.getTime() + "");
            viewHolder.item_amount.setText(bonusBo.getAmount() + "");

            viewHolder.item_type.setText(LanguageUtil.getString(context, R.string.rddkk_ssstring_game_bonus_type_end));
            // Every row shows the fixed text "Get bonus" as its type value, while the labels come
            // from LanguageUtil.
            viewHolder.item_type_value.setText("Get bonus");

            viewHolder.item_reason.setText(LanguageUtil.getString(context, R.string.rddkk_ssstring_game_bonus_reason_end));
            viewHolder.item_reason_value.setText(bonusBo.getReason() + "");

            viewHolder.item_bonus_amount.setText(LanguageUtil.getString(context, R.string.rddkk_ssstring_game_bonus_amount_end));
            viewHolder.item_bonus_amount_value.setText(bonusBo.getBonusAmount() + "");


            viewHolder.item_cash_amount.setText(LanguageUtil.getString(context, R.string.rddkk_ssstring_game_cash_amount_end));
            viewHolder.item_cash_amount_value.setText(bonusBo.getCashAmount() + "");

            // Open rows show the reason block and the up arrow and hide the divider; closed rows
            // do the reverse. Both branches set all three views, so a recycled row never keeps the
            // state of its previous item.
            if (bonusBo.isOpen()) {
                viewHolder.reason_layout.setVisibility(View.VISIBLE);
                viewHolder.item_line.setVisibility(View.GONE);
                viewHolder.bouns_item_instruct.setBackgroundResource(R.drawable.res_tt_dre_rr_bouns_item_up);
            } else {
                viewHolder.reason_layout.setVisibility(View.GONE);
                viewHolder.item_line.setVisibility(View.VISIBLE);
                viewHolder.bouns_item_instruct.setBackgroundResource(R.drawable.res_tt_dre_rr_bouns_item_down);
            }

            // A new listener replaces the previous one on every bind, so the captured bonusBo and
            // position always belong to the item currently shown.
            viewHolder.item_amount_layout.setOnClickListener(new OnForeignMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // Flipping the flag and calling notifyItemChanged makes onBindViewHolder
                    // redraw this row in its new state; for example, tapping a closed row sets
                    // open to true, and the rebind shows reason_layout and the up arrow.
                    boolean open = bonusBo.isOpen();
                    bonusBo.setOpen(!open);
                    notifyItemChanged(position);
                }
            });

        }
    }


    public void setBaseDataList(List<BonusGameData> baseDataList) {
        // Rows are drawn from the open flags of the new objects, so expansion state is whatever
        // the new list carries.
        this.baseDataList = baseDataList;
        notifyDataSetChanged();
    }

    public List<BonusGameData> getBaseDataList() {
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
     * Caches every view the bind step touches, so findViewById runs only once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView item_name;
        private TextView item_time;
        private TextView item_amount;
        private LinearLayout reason_layout;
        private TextView item_type;
        private TextView item_type_value;
        private TextView item_reason;
        private TextView item_reason_value;
        private TextView item_bonus_amount;
        private TextView item_bonus_amount_value;
        private TextView item_cash_amount;
        private TextView item_cash_amount_value;
        private View item_line;
        /**
         * The tap target that toggles the detail block.
         */
        private LinearLayout item_amount_layout;
        /**
         * Arrow image whose background shows whether the row is expanded.
         */
        private ImageView bouns_item_instruct;

        public ViewHolder(View itemView) {
            super(itemView);

            item_name = itemView.findViewById(R.id.item_name);
            item_time = itemView.findViewById(R.id.item_time);
            item_amount = itemView.findViewById(R.id.item_amount);
            reason_layout = itemView.findViewById(R.id.reason_layout);

            item_type = itemView.findViewById(R.id.item_type);
            item_type_value = itemView.findViewById(R.id.item_type_value);

            item_reason = itemView.findViewById(R.id.item_reason);
            item_reason_value = itemView.findViewById(R.id.item_reason_value);

            item_bonus_amount = itemView.findViewById(R.id.item_bonus_amount);
            item_bonus_amount_value = itemView.findViewById(R.id.item_bonus_amount_value);

            item_cash_amount = itemView.findViewById(R.id.item_cash_amount);
            item_cash_amount_value = itemView.findViewById(R.id.item_cash_amount_value);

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
