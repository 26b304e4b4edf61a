/*
 * Builds one row per DealInfoDataBo, each with a label, a main input and a second input called
 * pre, and keeps the item's data and preData in step with what those inputs show. Binding removes
 * the row's previous watchers, sets each field's text or hint from the item's shows and preShow
 * codes, then attaches new watchers that copy every edit, trimmed, into the item. A further label
 * in every row shows temp, the longest name that setBaseDataList has seen.
 */
package com.game.forever.lib.widget.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.game.forever.lib.R;
import com.game.forever.lib.base.DealInfoDataBo;
import com.game.forever.lib.util.LogUtil;

import java.util.List;

/**
 * This adapter builds rows of input fields from DealInfoDataBo. Typed values are written
 * into the item objects held in baseDataList, which getBaseDataList hands back to the caller.
 */
public class GameRechargeInfoDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static String TAG = "RechargeInfoDialogAdapter";

    public final int adapterRecordType = 0;

    private Context context;
    private List<DealInfoDataBo> baseDataList;
    private int selectIndex = 0;
    /**
     * Longest item name seen so far; it stays empty until setBaseDataList runs, since the
     * constructor does not scan its list.
     */
    String temp = "";

    public GameRechargeInfoDialogAdapter(Context context, List<DealInfoDataBo> baseDataList) {
        this.context = context;
        this.baseDataList = baseDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case adapterRecordType:
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.pj_recharge_rds5t_laayout_dialog_info_item, parent, false);
                return new ViewHolder(item);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Declared final so the watchers below can capture it; both watchers write into this
            // one item.
            final DealInfoDataBo DealInfoDataBo = baseDataList.get(position);
            viewHolder.item_name.setText(DealInfoDataBo.getNames() + "");
            // For shows: null clears the field; 0 puts getParams() in as a hint and shows the item's
            // data; 2 fills it in and also stores it as the item's data, so it counts as entered
            // without typing; 1 clears the field. Any other value leaves the field as it was.
            // The watcher of this holder's last bind goes first, so that no text set or typed from
            // here on reaches the item that the recycled row showed before.
            viewHolder.item_edit.removeTextChangedListener(viewHolder.itemWatcher);
            if (DealInfoDataBo.getShows() == null) {
                viewHolder.item_edit.setText("");
            } else {
                if (DealInfoDataBo.getShows() == 0) {
                    //提示内容
                    viewHolder.item_edit.setHint(DealInfoDataBo.getParams() + "");
                    viewHolder.item_edit.setText(DealInfoDataBo.getData() == null ? "" : DealInfoDataBo.getData());
                } else if (DealInfoDataBo.getShows() == 2) {
                    //预成功
                    viewHolder.item_edit.setText(DealInfoDataBo.getParams() + "");
                    //赋值
                    DealInfoDataBo.setData(DealInfoDataBo.getParams());
                    baseDataList.set(position, DealInfoDataBo);
                } else if (DealInfoDataBo.getShows() == 1) {
                    //显示默认值
                    viewHolder.item_edit.setText("");
                }
            }
            // The watcher is attached only after the text above is set, so this bind's own setText
            // calls are not written back as input; it is kept in the holder so the next bind of
            // this row can remove it.
            viewHolder.item_edit.addTextChangedListener(viewHolder.itemWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    LogUtil.d(TAG, "onTextChanged() returned: ");
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    LogUtil.d(TAG, "onTextChanged() returned: 2222");
                    //传值更改
                    DealInfoDataBo.setData(editable.toString().trim());
                    baseDataList.set(position, DealInfoDataBo);
                }
            });

            // Every row gets the same text, so all rows show the same label content.
            viewHolder.item_temp_name.setText(temp+"");
            // preType decides only whether the pre field is visible: null or 1 hides it, 0 shows
            // it, and any other value keeps the visibility the recycled view had.
            if (DealInfoDataBo.getPreType() == null) {
                viewHolder.pre_edit.setVisibility(View.GONE);
            } else {
                if (DealInfoDataBo.getPreType() == 0) {
                    viewHolder.pre_edit.setVisibility(View.VISIBLE);
                } else if (DealInfoDataBo.getPreType() == 1) {
                    viewHolder.pre_edit.setVisibility(View.GONE);
                }
            }

            // The pre field follows the same rules as shows, using getPreParams, getPreData and
            // setPreData.
            viewHolder.pre_edit.removeTextChangedListener(viewHolder.preWatcher);
            if (DealInfoDataBo.getPreShow() == null) {
                viewHolder.pre_edit.setText("");
            } else {
                if (DealInfoDataBo.getPreShow() == 0) {
                    //提示内容
                    viewHolder.pre_edit.setHint(DealInfoDataBo.getPreParams() + "");
                    viewHolder.pre_edit.setText(DealInfoDataBo.getPreData() == null ? "" : DealInfoDataBo.getPreData());
                } else if (DealInfoDataBo.getPreShow() == 2) {
                    //预成功
                    viewHolder.pre_edit.setText(DealInfoDataBo.getPreParams() + "");
                    //赋值
                    DealInfoDataBo.setPreData(DealInfoDataBo.getPreParams());
                    baseDataList.set(position, DealInfoDataBo);
                } else if (DealInfoDataBo.getPreShow() == 1) {
                    //显示默认值
                    viewHolder.pre_edit.setText("");
                }
            }
            // As with the main field, this watcher is attached after the text is set and kept in
            // the holder for removal on the next bind.
            viewHolder.pre_edit.addTextChangedListener(viewHolder.preWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    LogUtil.d(TAG, "onTextChanged() returned: ");
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    LogUtil.d(TAG, "onTextChanged() returned: 2222");
                    //传值更改
                    DealInfoDataBo.setPreData(editable.toString().trim());
                    baseDataList.set(position, DealInfoDataBo);
                }
            });
        }
    }

    /**
     * Swaps in the list and grows temp to the longest name in it by character count; for names
     * "Bank" and "Account No", 10 beats 4 and temp becomes "Account No". A shorter name never
     * replaces a longer one, so a name from an earlier list can remain.
     */
    public void setBaseDataList(List<DealInfoDataBo> baseDataList) {
        this.baseDataList = baseDataList;
        for (int i = 0; i < baseDataList.size(); ++i) {
            DealInfoDataBo bo = baseDataList.get(i);
            if (bo.getNames().length() > temp.length()) {
                temp = bo.getNames();
            }

        }
        notifyDataSetChanged();
    }

    /**
     * Returns the same list the rows write into, so it holds the values filled in for shows 2 and
     * every edit made so far.
     */
    public List<DealInfoDataBo> getBaseDataList() {
        return baseDataList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView item_name;
        private EditText item_edit;
        private EditText pre_edit;
        private TextView item_temp_name;
        /**
         * Watchers from the latest bind, kept so onBindViewHolder can detach them before
         * rebinding; both are null before the first bind.
         */
        private TextWatcher itemWatcher, preWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            item_name = itemView.findViewById(R.id.item_name);
            item_edit = itemView.findViewById(R.id.item_edit);
            pre_edit = itemView.findViewById(R.id.pre_edit);
            item_temp_name = itemView.findViewById(R.id.item_temp_name);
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
     * One type, 0, for all rows, so onCreateViewHolder always inflates the info item layout.
     */
    @Override
    public int getItemViewType(int position) {
        return adapterRecordType;
    }
}
