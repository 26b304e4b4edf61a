/*
 * Renders one row per DealInfoDataBo, each with a name label, a main input and an optional prefix
 * input, and keeps those inputs tied to the list. onBindViewHolder fills each input from the
 * item's data or params according to its show mode. It then attaches a fresh TextWatcher per input
 * and stores it on the ViewHolder, so the next bind of that holder can detach it first. Each edit
 * is trimmed and written into the item at its position. setBaseDataList swaps the whole list and
 * redraws every row.
 */
package com.game.forever.lib.widget.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.game.forever.lib.R;
import com.game.forever.lib.base.DealInfoDataBo;
import com.game.forever.lib.util.LogUtil;

import java.util.List;

/**
 * Binds one editable row per DealInfoDataBo and writes what the user types back into the
 * same list, which callers read back through getBaseDataList.
 */
public class SdkWithdrawlInfoItemAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The only view type; getItemViewType returns it for every position, so case 0 in
     * onCreateViewHolder is the branch actually used.
     */
    public final int adapterRecordType = 0;
    public static String TAG = "WithdrawlInfoItemAdapter";
    private Context context;
    private List<DealInfoDataBo> baseDataList ;
    private int selectIndex = 0;


    /**
     * The list is kept by reference and its items are changed in place by the watchers, so a
     * caller holding the same list sees the typed values.
     */
    public SdkWithdrawlInfoItemAdapter(Context context, List<DealInfoDataBo> baseDataList) {
        this.context = context;
        this.baseDataList = baseDataList;
    }

    @Override
    public int getItemViewType(int position) {
        return adapterRecordType;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType){
            case 0:
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.rds5t_laayout_pj_withdrwal_configuration_item, parent,false);
                return new ViewHolder(inflate);
        }
        // Reached only for a view type other than 0, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder , int position) {
        if (holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            DealInfoDataBo baseData = baseDataList.get(position);

            // String concatenation turns a null name into the text "null" rather than throwing.
            viewHolder.name_title.setText(""+baseData.getNames());

            // getShows picks how the main field is filled: null or 1 shows the stored data, 0
            // shows params as a hint over the stored data, and 2 puts params in as the value. Any
            // other value leaves the field as the recycled view had it. The watcher of this
            // holder's last bind goes first, so that no text set or typed from here on reaches the
            // item that the recycled row showed before.
            viewHolder.item_edit.removeTextChangedListener(viewHolder.itemWatcher);
            if (baseData.getShows() == null){
                if(baseData.getData() == null || baseData.getData().equals("")){
                    viewHolder.item_edit.setText("");
                }else {
                    viewHolder.item_edit.setText(""+baseData.getData());
                }
            }else if(baseData.getShows().intValue() == 0){
                // For example, params "Enter account" appears as the grey hint while the field
                // holds the stored data, or stays empty when data is null.
                viewHolder.item_edit.setHint(""+baseData.getParams());
                viewHolder.item_edit.setText(baseData.getData() == null ? "" : baseData.getData());
            }else if(baseData.getShows().intValue() == 2){
                // Mode 2 copies params into data during the bind, so a row the user never edits
                // still carries params at submit time. The watcher is attached only afterwards, so
                // this setText does not fire it.
                viewHolder.item_edit.setText(""+baseData.getParams());
                baseData.setData(baseData.getParams());
                baseDataList.set(position,baseData);
            }else if(baseData.getShows().intValue() == 1){
                if(baseData.getData() == null || baseData.getData().equals("")){
                    viewHolder.item_edit.setText("");
                }else{
                    viewHolder.item_edit.setText(""+baseData.getData());
                }
            }

            // The new watcher captures this bind's baseData and position. Keeping it in
            // itemWatcher is what lets the removal at the top of the next bind detach it.
            viewHolder.item_edit.addTextChangedListener(viewHolder.itemWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    LogUtil.d(TAG, "onTextChanged() returned: ");
                }

                @Override
                public void afterTextChanged(Editable s) {
                    LogUtil.d(TAG, "onTextChanged() returned: 2222");
                    // Trimming means typing " 0912 " stores "0912", while the field itself still
                    // shows the spaces.
                    baseData.setData(s.toString().trim());
                    baseDataList.set(position,baseData);
                }
            });

            // A null or 1 preType hides both the prefix input and its layout, and 0 shows both.
            // Any other value keeps whatever visibility the recycled row had.
            if (baseData.getPreType() == null){
                viewHolder.pre_edit.setVisibility(View.GONE);
                viewHolder.pre_layout.setVisibility(View.GONE);
            }else if (baseData.getPreType() == 0){
                viewHolder.pre_edit.setVisibility(View.VISIBLE);
                viewHolder.pre_layout.setVisibility(View.VISIBLE);
            }else if (baseData.getPreType() == 1){
                viewHolder.pre_edit.setVisibility(View.GONE);
                viewHolder.pre_layout.setVisibility(View.GONE);
            }

            // Detaches this holder's previous prefix watcher for the same reason as the main
            // field, before the prefix text is set.
            viewHolder.pre_edit.removeTextChangedListener(viewHolder.preWatcher);
            // preShow drives the prefix input with the same four cases as getShows, using preData
            // and preParams.
            if (baseData.getPreShow() == null){
                if (baseData.getPreData() == null || baseData.getPreData().equals("")){
                    viewHolder.pre_edit.setText("");
                }else{
                    viewHolder.pre_edit.setText(""+baseData.getPreData());
                }
            }else if(baseData.getPreShow().intValue() == 0){
                viewHolder.pre_edit.setHint(""+baseData.getPreParams());
                viewHolder.pre_edit.setText(baseData.getPreData() == null ? "" : baseData.getPreData());
            }else if(baseData.getPreShow().intValue() == 2){
                viewHolder.pre_edit.setText(""+baseData.getPreParams());
                baseData.setPreData(baseData.getPreParams());
                baseDataList.set(position,baseData);
            }else if(baseData.getPreShow().intValue() == 1){
                if (baseData.getPreData() == null || baseData.getPreData().equals("")){
                    viewHolder.pre_edit.setText("");
                }else{
                    viewHolder.pre_edit.setText(""+baseData.getPreData());
                }
            }

            viewHolder.pre_edit.addTextChangedListener(viewHolder.preWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    LogUtil.d(TAG, "onTextChanged() returned: ");
                }

                @Override
                public void afterTextChanged(Editable s) {
                    LogUtil.d(TAG, "onTextChanged() returned: 2222");
                    baseData.setPreData(s.toString().trim());
                    baseDataList.set(position,baseData);
                }
            });


        }
    }

    /**
     * Replaces the list reference that the watchers and getBaseDataList use, then redraws every
     * row.
     */
    public void setBaseDataList(List<DealInfoDataBo> depositChannelsList) {
        this.baseDataList = depositChannelsList;
        notifyDataSetChanged();
    }
    public List<DealInfoDataBo> getBaseDataList() {
        return this.baseDataList;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        if (baseDataList != null ){
            return baseDataList.size();
        }
        return 0;
    }


    /**
     * Both watchers are stored here so that onBindViewHolder can remove the ones from the holder's
     * last bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView name_title;
        private TextView pre_edit;
        private TextView item_edit;
        private RelativeLayout pre_layout;
        private TextWatcher itemWatcher, preWatcher;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name_title = itemView.findViewById(R.id.name_title);
            pre_edit = itemView.findViewById(R.id.pre_edit);
            item_edit = itemView.findViewById(R.id.item_edit);
            pre_layout = itemView.findViewById(R.id.pre_layout);
        }
    }


}
