/*
 * Shows a grid of selectable amount tiles, each with an optional discount badge, and tracks one
 * selected tile. selectIndex is shared between binding and clicks. A click stores the tapped
 * position, redraws all tiles so only that one is highlighted, then calls updateSelectAmount on
 * the hosting activity if it is one of three known types. The host can then read the chosen entry
 * through getSelectData.
 */
package com.game.forever.lib.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.game.forever.lib.R;
import com.game.forever.lib.base.AmountEnEnd;
import com.game.forever.lib.listener.OnForeignMultiClickListener;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClientFinal;
import com.game.forever.lib.widget.AddCashActivity;
import com.game.forever.lib.widget.AgentWithdrawalActivity;
import com.game.forever.lib.widget.NonAgentWithdrawalActivity;

import java.util.List;

public class SdkWithdrawlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static String TAG = "WithdrawlAdapter";
    public final int adapterRecordType;
    private Context context;
    private List<AmountEnEnd> baseDataList;
    /**
     * Position of the highlighted tile. It starts at 0, so the first tile is selected by default,
     * and it is not reset when the list is replaced.
     */
    private int selectIndex = 0;

    public SdkWithdrawlAdapter(Context context, List<AmountEnEnd> baseDataList) {
        this.adapterRecordType = 0;
        this.context = context;
        this.baseDataList = baseDataList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View historyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pj_withdrwal_rds5t_laayout_item, parent, false);
                holder = new ViewHolder(historyView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder mHolder = (ViewHolder) holder;
            final AmountEnEnd data = baseDataList.get(position);
            // Null entries are skipped without binding, so their views keep whatever the recycled
            // holder last showed.
            if (data == null) {
                return;
            }
            // Both branches set the color and background, so a recycled tile never keeps an
            // earlier highlight.
            if (selectIndex == position) {
                mHolder.amount_value.setTextColor(context.getResources().getColor(R.color.withdrawale_amount_select_color));
                mHolder.amount_value.setBackgroundResource(R.drawable.withdrawale_tt_dre_rr_amount_select);
            } else {
                mHolder.amount_value.setTextColor(context.getResources().getColor(R.color.record_unselected_color));
                mHolder.amount_value.setBackgroundResource(R.drawable.withdrawale_tt_dre_rr_amount_unselect);
            }
            mHolder.amount_value.setText("" + ReqGGSSUXXURetrofitClientFinal.getMark() + data.getAmount());
            mHolder.item_layout.setOnClickListener(new OnForeignMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // Uses the position captured at bind time. A full redraw is needed so the
                    // previously selected tile loses its highlight.
                    selectIndex = position;
                    notifyDataSetChanged();
                    // The host is notified only after selectIndex changes, so a call back into
                    // getSelectData sees the new tile. Any other context gets only the redraw.
                    if (context instanceof AddCashActivity) {
                        ((AddCashActivity) context).updateSelectAmount();
                    } else if (context instanceof AgentWithdrawalActivity) {
                        ((AgentWithdrawalActivity) context).updateSelectAmount();
                    } else if (context instanceof NonAgentWithdrawalActivity) {
                        ((NonAgentWithdrawalActivity) context).updateSelectAmount();
                    }
                }
            });

            // The badge appears only for an offer with a nonzero discount; for any other entry,
            // the else branch clears it.
            if (data.isRechargeOffer() && data.getDiscount()!=0){
                mHolder.withdrwal_image.setBackgroundResource(R.drawable.wallet_add_tt_dre_rr_cash_win_3);
                // Converts the fraction to a whole percent by truncation; for example, 0.155
                // becomes 15 and shows as displayText followed by " 15%".
                int zhekou = (int) (data.getDiscount()*100);
                mHolder.withdrwal_add.setText(data.getDisplayText()+" "+zhekou +"%");
            }else {
                // The text is cleared explicitly because a recycled tile may still show an earlier
                // badge.
                mHolder.withdrwal_image.setBackgroundResource(R.drawable.wallet_add_tt_dre_rr_cash_win_3_temp);
                mHolder.withdrwal_add.setText("");
            }
        }
    }

    /**
     * The selection index is kept, so after a swap it points to the same position in the new list.
     */
    public void setBaseDataList(List<AmountEnEnd> baseDataList) {
        this.baseDataList = baseDataList;
        notifyDataSetChanged();
    }

    public List<AmountEnEnd> getBaseDataList() {
        return baseDataList;
    }

    @Override
    public int getItemCount() {
        if (baseDataList != null){
            return baseDataList.size();
        }
        return 0;
    }

    public AmountEnEnd getSelectData() {
        // Returns null when the stored index is past the end, for example when selectIndex is 4
        // after the list shrinks to 3 entries.
        if (selectIndex<baseDataList.size()){
            return baseDataList.get(selectIndex);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView amount_value;
        private RelativeLayout item_layout;
        private ImageView withdrwal_image;
        private TextView withdrwal_add;
        public ViewHolder(View itemView) {
            super(itemView);
            amount_value = itemView.findViewById(R.id.amount_value);
            item_layout = itemView.findViewById(R.id.item_layout);
            withdrwal_image = itemView.findViewById(R.id.withdrwal_image);
            withdrwal_add = itemView.findViewById(R.id.withdrwal_add);
        }
    }

}
