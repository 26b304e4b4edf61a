/*
 * Binds a list of currency account records to wallet rows that show an icon, a name, an amount and
 * an optional withdraw button. Binding a row also writes state: depending on the record's withdraw
 * value, its currency goes into the GameRRS58RRXSAPI singleton as the winnings or deposit
 * currency. Binding therefore changes that shared state as rows scroll into view, not only when
 * the list is set. Tapping the withdraw button opens the non-agent withdrawal flow for the current
 * user and that row's currency id. setBaseDataList swaps the data and redraws every row.
 */
package com.game.forever.lib.widget.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.game.forever.lib.GameRRS58RRXSAPI;
import com.game.forever.lib.R;
import com.game.forever.lib.base.GameAccountXXDATAUUCurrencyBo;
import com.game.forever.lib.listener.OnForeignMultiClickListener;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClientFinal;
import com.game.forever.lib.util.AppInfoUtils;
import com.game.forever.lib.util.LanguageUtil;

import java.util.List;

public class SdkWalletAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static String TAG = "WalletAdapter";
    /**
     * Always 0 here, which matches the single view type that getItemViewType reports.
     */
    public final int adapterRecordType;
    private Context context;
    private List<GameAccountXXDATAUUCurrencyBo> baseDataList;

    /**
     * The context is used to look up localized strings and is cast to Activity on click, so it
     * must be an Activity.
     */
    public SdkWalletAdapter(Context context, List<GameAccountXXDATAUUCurrencyBo> baseDataList) {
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
                View historyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rds5t_laayout_pj_wallet_item, parent, false);
                holder = new ViewHolder(historyView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder mHolder = (ViewHolder) holder;
            final GameAccountXXDATAUUCurrencyBo gameAccountBo = baseDataList.get(position);
            // withdraw 1: winnings balance (withdrawable), 2: deposit balance
            if (gameAccountBo.getWithdraw() == 1) {
                mHolder.item_withdraw.setVisibility(View.VISIBLE);
                mHolder.item_withdraw.setText("" + LanguageUtil.getString(context, R.string.rddkk_ssstring_game_wallet_withdraw_end));

                // This runs on every bind, so the stored winnings currency comes from whichever
                // withdraw-1 row was bound most recently.
                GameRRS58RRXSAPI.getInstance().setWinningsCurrency(gameAccountBo.getCurrency());
            } else if (gameAccountBo.getWithdraw() == 2) {
                GameRRS58RRXSAPI.getInstance().setDepositCurrency(gameAccountBo.getCurrency());
                mHolder.item_withdraw.setVisibility(View.GONE);
                mHolder.item_withdraw.setText("" + LanguageUtil.getString(context, R.string.rddkk_ssstring_game_wallet_withdraw_end));
            }
            // The listener is set again on each bind because holders are recycled; it captures the
            // record bound this time.
            mHolder.item_withdraw.setOnClickListener(new OnForeignMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // The cast to Activity fails if the adapter was built with a non-Activity
                    // context.
                    GameRRS58RRXSAPI.getInstance().goNonAgentWithdrawal((Activity) context, GameRRS58RRXSAPI.getInstance().getUserId(), gameAccountBo.getCurrencyId());
                }
            });
            mHolder.item_name.setText("" + gameAccountBo.getName());
            AppInfoUtils.loadFrescoPic(gameAccountBo.getIcon(), mHolder.item_image);
            // The amount is the getMark() prefix followed directly by the record's currency value;
            // for example, prefix "X" and value 150 give "X150".
            mHolder.item_amount.setText("" + ReqGGSSUXXURetrofitClientFinal.getMark() + gameAccountBo.getCurrency());

            // Reset to visible first, because a recycled holder may have been the last row earlier
            // and had its divider hidden.
            mHolder.item_line.setVisibility(View.VISIBLE);
            // Hides the divider under the final row only, so no line is drawn after the last item.
            if (position == baseDataList.size() - 1) {
                mHolder.item_line.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The given list is stored as is, and every row is rebound through notifyDataSetChanged.
     */
    public void setBaseDataList(List<GameAccountXXDATAUUCurrencyBo> baseDataList) {
        this.baseDataList = baseDataList;
        notifyDataSetChanged();
    }

    public List<GameAccountXXDATAUUCurrencyBo> getBaseDataList() {
        return baseDataList;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are drawn until setBaseDataList supplies
        // data.
        if (baseDataList != null){
            return baseDataList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView item_image;
        private TextView item_name;
        private TextView item_amount;
        private View item_line;
        private TextView item_withdraw;

        public ViewHolder(View itemView) {
            super(itemView);
            item_image = itemView.findViewById(R.id.item_image);
            item_name = itemView.findViewById(R.id.item_name);
            item_amount = itemView.findViewById(R.id.item_amount);
            item_line = itemView.findViewById(R.id.item_line);
            item_withdraw = itemView.findViewById(R.id.item_withdraw);
        }
    }

}
