/*
 * Shows a list of regions with one row at a time highlighted, tracked by selectIndex, which the
 * caller seeds in the constructor. Each bind paints its row as selected or not by comparing its
 * position with selectIndex. A tap stores that row's position, hands its region and index to the
 * listener, and then redraws every row so the old highlight goes away. setBaseDataList swaps the
 * list without touching selectIndex.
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
import com.game.forever.lib.listener.OnForeignMultiClickListener;
import com.game.forever.lib.listener.kys.OnForeignKysItemListener;
import com.game.forever.lib.retrofit.model.bo.RegionDataBo;

import java.util.List;

/**
 * 国家
 */
public class GameKYSItemAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static String TAG = "KYSItemAdapter";

    public final int adapterType = 1;

    private Context context;
    private List<RegionDataBo> baseDataList;
    private OnForeignKysItemListener onForeignKysItemListener;
    /**
     * Position of the highlighted row; it is not checked against the list size, so a value past
     * the end highlights no row.
     */
    private int selectIndex = 0;

    public GameKYSItemAdapter(Context context, List<RegionDataBo> baseDataList, int selectIndex, OnForeignKysItemListener onForeignKysItemListener) {
        this.context = context;
        this.baseDataList = baseDataList;
        this.selectIndex = selectIndex;
        this.onForeignKysItemListener = onForeignKysItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case adapterType:
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.pj_kyc_rds5t_laayout_popup_item, parent, false);
                return new ViewHolder(item);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final RegionDataBo regionDataBo = baseDataList.get(position);
            // Appending an empty string turns a null region into the text "null" rather than
            // passing null to setText.
            viewHolder.item_name.setText(regionDataBo.getRegion() + "");
            // Only the row at selectIndex gets the selected colours; every other row is repainted
            // with the unselected ones, since a recycled view may still carry the highlight.
            if(selectIndex == position){
                viewHolder.kcy_item.setBackgroundColor(context.getResources().getColor(R.color.kyc_select_color));
                viewHolder.item_name.setTextColor(context.getResources().getColor(R.color.item_selected));
            }else{
                viewHolder.kcy_item.setBackgroundColor(context.getResources().getColor(R.color.kyc_un_select_color));
                viewHolder.item_name.setTextColor(context.getResources().getColor(R.color.kyc_text_select_color));
            }
            viewHolder.kcy_item.setOnClickListener(new OnForeignMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    selectIndex = position;
                    if (onForeignKysItemListener != null) {
                        onForeignKysItemListener.onIemSuccess(regionDataBo.getRegion(), selectIndex);
                    }
                    // A full refresh is used because both the previously selected row and the new
                    // one must be repainted.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Replaces the list and rebinds all rows; selectIndex stays as it was, so the same position is
     * highlighted in the new list.
     */
    public void setBaseDataList(List<RegionDataBo> baseDataList) {
        this.baseDataList = baseDataList;
        notifyDataSetChanged();
    }

    public List<RegionDataBo> getBaseDataList() {
        return baseDataList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView item_name;
        private RelativeLayout kcy_item;

        public ViewHolder(View itemView) {
            super(itemView);
            item_name = itemView.findViewById(R.id.item_name);
            kcy_item = itemView.findViewById(R.id.kcy_item);
        }
    }

    /**
     * A null list counts as empty, giving zero rows.
     */
    public int getItemCount() {
        if (baseDataList != null) {
            return baseDataList.size();
        }
        return 0;
    }

    /**
     * Every row uses type 1, so onCreateViewHolder always takes its only case.
     */
    @Override
    public int getItemViewType(int position) {
        return adapterType;
    }
}
