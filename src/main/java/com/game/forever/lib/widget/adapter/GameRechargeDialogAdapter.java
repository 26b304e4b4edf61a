/*
 * Lists the payment methods inside a ReRechargeDialog and keeps one of them selected by index.
 * When the adapter is built, and on each tap, the selected item's deal info list is handed to the
 * dialog through its updatedealInfo method, so the dialog's details follow the choice. Each row's
 * selection image is chosen by comparing its position with selectIndex. getPublicBaseDealBo gives
 * the caller the item currently chosen.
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
import com.game.forever.lib.base.PublicBaseDealBo;
import com.game.forever.lib.listener.OnForeignMultiClickListener;
import com.game.forever.lib.widget.dialog.ReRechargeDialog;

import java.util.List;

/**
 * 在ReRechargeDialog中支付方式列表adapter
 */
public class GameRechargeDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static String TAG = "WalletAdapter";

    public final int adapterRecordType = 0;

    private Context context;
    private List<PublicBaseDealBo> baseDataList;
    private ReRechargeDialog reRechargeDialog;
    /**
     * Index of the chosen method; it starts at 0, so the first item is chosen until a tap or the
     * two-argument setBaseDataList changes it.
     */
    private int selectIndex = 0;

    public GameRechargeDialogAdapter(Context context, List<PublicBaseDealBo> baseDataList, ReRechargeDialog reRechargeDialog) {
        this.context = context;
        this.baseDataList = baseDataList;
        this.reRechargeDialog = reRechargeDialog;
        // Gives the dialog the first item's deal info at construction, provided the list has an
        // item and a dialog was passed, so it has content before any tap.
        updatedealInfo(selectIndex);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case adapterRecordType:
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.pj_recharge_rds5t_laayout_dialog_item, parent, false);
                return new ViewHolder(item);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final PublicBaseDealBo PublicBaseDealBo = baseDataList.get(position);
            // With a single method there is nothing to choose, so its name and selection image are
            // hidden; with two or more both are made visible again, which recycled rows need.
            if(baseDataList !=null &&baseDataList.size() ==1){
                viewHolder.item_name.setVisibility(View.GONE);
                viewHolder.item_image_select.setVisibility(View.GONE);
            }else{
                viewHolder.item_name.setVisibility(View.VISIBLE);
                viewHolder.item_image_select.setVisibility(View.VISIBLE);
            }
            viewHolder.item_name.setText(PublicBaseDealBo.getName() + "");
            if (selectIndex == position) {
                viewHolder.item_image_select.setBackgroundResource(R.drawable.res_recharge_tt_dre_rr_dialog_img_2);
            } else {
                viewHolder.item_image_select.setBackgroundResource(R.drawable.res_tt_dre_rr_recharge_dialog_img_1);
            }

            viewHolder.item_layout.setOnClickListener(new OnForeignMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    // The new index is stored and all rows are rebound to move the selection
                    // image, then the tapped item's deal info goes to the dialog.
                    selectIndex = position;
                    notifyDataSetChanged();
                    reRechargeDialog.updatedealInfo(PublicBaseDealBo.getDealInfoList());
                }
            });
        }
    }

    /**
     * Reads the item at selectIndex and sends its deal info list to the dialog; nothing happens
     * when selectIndex is at or past the end of the list or there is no dialog.
     */
    public void updatedealInfo(int index) {
        if (selectIndex < baseDataList.size() && reRechargeDialog != null) {
            reRechargeDialog.updatedealInfo(baseDataList.get(selectIndex).getDealInfoList());
        }
    }

    /**
     * Returns the chosen item, or null when selectIndex is not below the size; for example,
     * selectIndex 2 with a two-item list gives null.
     */
    public PublicBaseDealBo getPublicBaseDealBo() {
        if (selectIndex < baseDataList.size()) {
            return baseDataList.get(selectIndex);
        }
        return null;
    }

    /**
     * Keeps selectIndex and does not update the dialog, so after a shorter list
     * getPublicBaseDealBo can return null.
     */
    public void setBaseDataList(List<PublicBaseDealBo> baseDataList) {
        this.baseDataList = baseDataList;
        notifyDataSetChanged();
    }

    public void setBaseDataList(List<PublicBaseDealBo> baseDataList, int selectIndex) {
        this.baseDataList = baseDataList;
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    public List<PublicBaseDealBo> getBaseDataList() {
        return baseDataList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView item_name;
        private ImageView item_image_select;
        private RelativeLayout item_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            item_name = itemView.findViewById(R.id.item_name);
            item_image_select = itemView.findViewById(R.id.item_image_select);
            item_layout = itemView.findViewById(R.id.item_layout);
        }
    }

    public int getItemCount() {
        if (baseDataList != null) {
            return baseDataList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share type 0, so onCreateViewHolder always inflates the dialog item layout.
        return adapterRecordType;
    }
}
