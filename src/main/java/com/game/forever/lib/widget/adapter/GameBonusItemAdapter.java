/*
 * Lists bonus options by name inside a BonusPopupWindow and hands a tapped option to
 * OnForeignBonusListener. An entry with type 3 goes to OnListener with only its name; every other
 * type goes to OnIemListener with name and type. The popup is then dismissed. Without a listener,
 * taps do nothing, and that includes leaving the popup open.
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
import com.game.forever.lib.base.GameBonusDataBo;
import com.game.forever.lib.listener.OnForeignMultiClickListener;
import com.game.forever.lib.listener.bonus.OnForeignBonusListener;
import com.game.forever.lib.widget.BonusPopupWindow;

import java.util.List;

public class GameBonusItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static String TAG = "BonusAdapter";
    private Context context;
    private List<GameBonusDataBo> baseDataList;
    /**
     * Receives the tapped option; may be null, which disables the tap handling.
     */
    private OnForeignBonusListener onForeignBonusListener;
    /**
     * The popup this list lives in; when null, taps still reach the listener but nothing is
     * dismissed.
     */
    private BonusPopupWindow bonusPopupWindow;
    public final int adapterType = 1;

    public GameBonusItemAdapter(Context context, List<GameBonusDataBo> baseDataList, OnForeignBonusListener onForeignBonusListener, BonusPopupWindow bonusPopupWindow) {
        this.context = context;
        this.baseDataList = baseDataList;
        this.onForeignBonusListener = onForeignBonusListener;
        this.bonusPopupWindow = bonusPopupWindow;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only view type 1 is inflated; getItemViewType never returns another value.
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pj_bonus_rds5t_laayout_popup_item, parent, false);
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
            GameBonusDataBo gameBonusDataBo = baseDataList.get(position);

            viewHolder.item_name.setText(gameBonusDataBo.getName() + "");

            // A fresh listener per bind captures the current item, so a recycled row reports the
            // option it now shows.
            viewHolder.item_layout.setOnClickListener(new OnForeignMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (onForeignBonusListener != null) {
                        // Type 3 is routed to OnListener, which receives only the name; types such
                        // as 1 or 2 reach OnIemListener together with the type.
                        if (gameBonusDataBo.getType() == 3) {
                            onForeignBonusListener.OnListener(gameBonusDataBo.getName());
                        } else {
                            onForeignBonusListener.OnIemListener(gameBonusDataBo.getName(), gameBonusDataBo.getType());
                        }

                        // Dismissal runs after the callback and only inside the listener check.
                        if (bonusPopupWindow != null) {
                            bonusPopupWindow.dismiss();
                        }

                    }
                }
            });

        }
    }


    public void setBaseDataList(List<GameBonusDataBo> baseDataList) {
        this.baseDataList = baseDataList;
        // Rebinds every row with the new options.
        notifyDataSetChanged();
    }

    public List<GameBonusDataBo> getBaseDataList() {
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

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView item_name;
        /**
         * The whole-row tap target, so a tap anywhere on the row counts, not only on the name.
         */
        private RelativeLayout item_layout;

        public ViewHolder(View itemView) {
            super(itemView);


            item_name = itemView.findViewById(R.id.item_name);
            item_layout = itemView.findViewById(R.id.item_layout);

        }
    }

    @Override
    public int getItemViewType(int position) {
        return adapterType;
    }
}
