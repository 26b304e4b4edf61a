/*
 * Shows withdrawal options in a RecyclerView: a header row with the total withdrawable amount, and
 * method rows that expand to show input fields drawn by a nested SdkWithdrawlInfoItemAdapter.
 * Tapping a method row's header stores its position in selectIndex and flips its open flag, and
 * the rebind collapses every other row. Tapping a row's button first asks the server for the last
 * withdrawal status, and only status 0 goes on. The fields are then checked by isWithdrawCreate,
 * and an ext JSON holding actualAmount and orderId is obtained, either built locally or from
 * GameManager.withdrawCreate. withdrawCreate checks the fields again, builds the field JSON and
 * posts the request, reporting the outcome through GameManager.withdrawCreateListener. The context
 * is cast to Activity for toasts and requests, so it must be one.
 */
package com.game.forever.lib.widget.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.game.forever.lib.R;
import com.game.forever.lib.base.DealInfoDataBo;
import com.game.forever.lib.base.GameCheckLastXXDATAUUWithdrawalStatusResult;
import com.game.forever.lib.base.PublicBaseDealBo;
import com.game.forever.lib.listener.OnForeignCheckLastWithdrawalStatusLLTTUXUXListener;
import com.game.forever.lib.listener.OnForeignMultiClickListener;
import com.game.forever.lib.listener.OnForeignXXDATAUUWithdrawinfoCreateListener;
import com.game.forever.lib.listener.kys.OnForeignPostKYCListener;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClient;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClientFinal;
import com.game.forever.lib.util.AppInfoUtils;
import com.game.forever.lib.util.LanguageUtil;
import com.game.forever.lib.util.LogUtil;
import com.game.forever.lib.util.ToastUtils;
import com.game.forever.lib.widget.CollectMoneyActivity;
import com.game.forever.lib.widget.WithdrawInfoActivity;
import com.game.sdk.GameManager;
import com.game.sdk.GameRRS58RRXSConfigure;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现信息适配器
 */
public class SdkWithdrawlInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static String TAG = "WithdrawlInfoAdapter";
    private Context context;
    private List<PublicBaseDealBo> baseDataList;
    private LinearLayoutManager linearLayoutManager;
    private SdkWithdrawlInfoItemAdapter sdkWithdrawlInfoItemAdapter;
    /**
     * Position of the last tapped method row; -1 means none, so at first every row binds collapsed
     * and any open flag already set on an item is cleared during binding.
     */
    private int selectIndex = -1;
    /**
     * View type values compared with PublicBaseDealBo.getType(): 0 is the balance header row and 1
     * a withdrawal method row; any other type gets no layout in onCreateViewHolder, so such items
     * must not be in the list.
     */
    public static final int blance = 0;
    public static final int withdraw = 1;
    /**
     * withdrawalAllAmount is only shown in the header row; withdrawalAmount is sent to
     * GameManager.withdrawCreate and the server and echoed in the success JSON.
     */
    private BigDecimal withdrawalAllAmount, withdrawalAmount;
    /**
     * currencyId stays 0 until setCurrencyId is called and is read only when the request is sent;
     * withdrawalType goes to GameManager.withdrawCreate, the request and the success JSON.
     */
    private int currencyId, withdrawalType;
    /**
     * Only echoed back in the success JSON; no request sends it.
     */
    private String withdrawalId;
    /**
     * The list is kept by reference, so the open flags set here and the set() calls below change
     * the caller's list as well.
     */
    public SdkWithdrawlInfoAdapter(Context context, List<PublicBaseDealBo> baseDataList, BigDecimal withdrawalAllAmount,
                                          BigDecimal amount, int type, String withdrawalId) {
        this.context = context;
        this.baseDataList = baseDataList;
        this.withdrawalAllAmount = withdrawalAllAmount;
        this.withdrawalAmount = amount;
        this.withdrawalType = type;
        this.withdrawalId = withdrawalId;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from each item, so header and method rows can sit at any positions in
        // the list.
        return baseDataList.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case blance:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rds5t_laayout_pj_withdrwal_balance_item, parent, false);
                return new BlanceViewHolder(view);

            case withdraw:
                View viewGetRecharge = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pj_withdrwal_rds5t_laayout_get_info_item, parent, false);
                return new ViewHolder(viewGetRecharge);

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BlanceViewHolder) {
            BlanceViewHolder viewHolder = (BlanceViewHolder) holder;
            // Header row: the currency mark is written directly before the total, e.g. mark "M"
            // and 120.50 give "M120.50".
            viewHolder.item_name.setText("" + LanguageUtil.getString(context, R.string.rddkk_ssstring_game_record_withdrawal_amount_end));
            viewHolder.item_tips.setText(ReqGGSSUXXURetrofitClientFinal.getMark() + "" + withdrawalAllAmount);
        } else if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            PublicBaseDealBo publicBaseDealBo = baseDataList.get(position);
            AppInfoUtils.loadFrescoPic(publicBaseDealBo.getIcon(), viewHolder.item_image);
            viewHolder.item_name.setText("" + publicBaseDealBo.getName());
            viewHolder.item_tips.setText("" + publicBaseDealBo.getDescription());
            // A new nested adapter and layout manager are made on every bind; the two fields keep
            // only the last ones created, so they belong to whichever row bound last, not to a
            // fixed row.
            sdkWithdrawlInfoItemAdapter = new SdkWithdrawlInfoItemAdapter(context, publicBaseDealBo.getDealInfoList());
            linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            viewHolder.recycler_view.setLayoutManager(linearLayoutManager);
            viewHolder.recycler_view.setAdapter(sdkWithdrawlInfoItemAdapter);
            // Only the selected row follows its open flag. For every other row the flag is forced
            // to false, which makes the rows behave as an accordion. Tap row 1: it opens. Tap row
            // 2: selectIndex becomes 2, row 2 opens, and the rebind clears row 1. Tap row 1 again:
            // its flag is now false, so it flips to true and opens.
            if (selectIndex == position) {
                if (publicBaseDealBo.isOpen()) {
                    viewHolder.info_layout.setVisibility(View.VISIBLE);
                    viewHolder.imps_back.setBackgroundResource(R.drawable.res_tt_dre_rr_imps_back_down);
                } else {
                    viewHolder.info_layout.setVisibility(View.GONE);
                    viewHolder.imps_back.setBackgroundResource(R.drawable.res_tt_dre_rr_imps_back_up);
                }
            } else {
                if (publicBaseDealBo.isOpen()) {
                    publicBaseDealBo.setOpen(false);

                    baseDataList.set(position, publicBaseDealBo);
                }
                viewHolder.info_layout.setVisibility(View.GONE);
                viewHolder.imps_back.setBackgroundResource(R.drawable.res_tt_dre_rr_imps_back_up);
            }
            // The listener captures this bind's position and item; notifyDataSetChanged rebinds
            // every row, which replaces these captures after each change.
            viewHolder.info_layout_w.setOnClickListener(new OnForeignMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    selectIndex = position;
                    boolean isOpen = publicBaseDealBo.isOpen();
                    publicBaseDealBo.setOpen(!isOpen);
                    baseDataList.set(position, publicBaseDealBo);
                    notifyDataSetChanged();
                }
            });
            viewHolder.withdrawal_bottom.setText("" + LanguageUtil.getString(context, R.string.rddkk_ssstring_game_collect_money_end));
            viewHolder.withdrawal_bottom.setOnClickListener(new OnForeignMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // The server's last-withdrawal status is checked before any input is
                    // validated; only a non-null result with status 0 lets the flow go on.
                    ReqGGSSUXXURetrofitClient.getInstance().checkLastWithdrawalStatus((Activity) context, new OnForeignCheckLastWithdrawalStatusLLTTUXUXListener() {
                        @Override
                        public void onSuccess(GameCheckLastXXDATAUUWithdrawalStatusResult result) {
                            if (result != null && result.getLastWithdrawalStatus() == 0) {
                                // Two ways to get the ext JSON for withdrawCreate. When isOpenTest
                                // is set it is built here, otherwise GameManager.withdrawCreate
                                // supplies it.
                                if (GameRRS58RRXSConfigure.isOpenTest) {
                                    boolean isWithdrawCreate = isWithdrawCreate(publicBaseDealBo);
                                    if (isWithdrawCreate) {
                                        // Local ext: orderId is the current time in milliseconds
                                        // and actualAmount is the fixed withdrawal_expense_test
                                        // value, so it has the same keys withdrawCreate reads.
                                        String gameOrderNum = System.currentTimeMillis() + "";
                                        String orderMoney = ReqGGSSUXXURetrofitClientFinal.withdrawal_expense_test;
                                        JSONObject object = new JSONObject();
                                        try {
                                            object.put("actualAmount", orderMoney);
                                            object.put("orderId", gameOrderNum);
                                        } catch (Exception e) {
                                        }
                                        withdrawCreate(publicBaseDealBo, object.toString());
                                    }

                                } else {
                                    // The fields are validated before GameManager.withdrawCreate
                                    // is called, so invalid input never starts that call;
                                    // withdrawCreate validates them once more after the ext
                                    // arrives.
                                    boolean isWithdrawCreate = isWithdrawCreate(publicBaseDealBo);
                                    if (isWithdrawCreate) {
                                        GameManager.getInstance().withdrawCreate(
                                                withdrawalAmount,
                                                withdrawalType,
                                                new OnForeignXXDATAUUWithdrawinfoCreateListener() {
                                                    @Override
                                                    public void onSuccess(String ext) {
                                                        Log.d("withdrawCreate:", "onSuccess");
                                                        withdrawCreate(publicBaseDealBo, ext);
                                                    }

                                                    @Override
                                                    public void onError(int code, String errorMsg) {
                                                        // A failure from GameManager.withdrawCreate only
                                                        // shows its message; withdrawCreate is not called
                                                        // and nothing is reported to withdrawCreateListener.
                                                        ToastUtils.show((Activity) context, errorMsg);
                                                    }
                                                });
                                    }
                                }
                            } else {
                                // A null result or any nonzero status shows the
                                // last-withdrawal-status message and stops.
                                ToastUtils.show((Activity) context, LanguageUtil.getString(context,  R.string.rddkk_ssstring_game_last_withdrawal_status_end));
                            }

                        }

                        @Override
                        public void onError(int code, String errorMsg) {
                            ToastUtils.show((Activity) context, "" + errorMsg);
                        }
                    });

                }
            });
        }
    }

    /**
     * Returns true only when every field passes, and false for a null item. At the first failing
     * field it shows a toast naming that field and stops. It applies the same rules as the first
     * half of withdrawCreate.
     */
    public boolean isWithdrawCreate(PublicBaseDealBo publicBaseDealBo) {
        Log.d("withdrawCreate:", "withdrawCreate withdrawCreate");
        if (publicBaseDealBo == null) {
            return false;
        }
        boolean mustPass = true;//用来记录这个的必填项是否通过
        JSONObject jsonObject = new JSONObject();

        try {
            List<DealInfoDataBo> dealInfoList = publicBaseDealBo.getDealInfoList();
            for (int i = 0; i < dealInfoList.size(); i++) {
                DealInfoDataBo dealInfoDataBo = dealInfoList.get(i);

                // A types value of 0 marks the field's data as required; null counts as empty.
                if (dealInfoDataBo.getTypes() != null && dealInfoDataBo.getTypes() == 0 && (dealInfoDataBo.getData() == null || dealInfoDataBo.getData().equals(""))) {
                    mustPass = false;
                    ToastUtils.show((Activity) context, LanguageUtil.getString(context,  R.string.rddkk_ssstring_game_recharge_edit_toast_end) + " " + dealInfoDataBo.getNames());
                    break;
                }
                if (dealInfoDataBo.getPreType() != null && dealInfoDataBo.getPreType() == 0 && (dealInfoDataBo.getPreData() == null || dealInfoDataBo.getPreData().equals(""))) {
                    mustPass = false;
                    ToastUtils.show((Activity) context, LanguageUtil.getString(context,  R.string.rddkk_ssstring_game_recharge_edit_toast_end) + " " + dealInfoDataBo.getNames());
                    break;
                }
                // Value sent for a field: preType null or 1 sends data alone, preType 0 sends
                // preData + data, and any other preType sends "". Example: preType 0, preData "AB"
                // and data "123" give "AB123".
                String submitParams = "";
                if (dealInfoDataBo.getPreType() == null) {
                    submitParams = "" + dealInfoDataBo.getData();
                } else if (dealInfoDataBo.getPreType() == 0) {
                    submitParams = dealInfoDataBo.getPreData() + dealInfoDataBo.getData();
                } else if (dealInfoDataBo.getPreType() == 1) {
                    submitParams = "" + dealInfoDataBo.getData();
                }
                // A null or empty pattern accepts any non-empty value. Otherwise, and also for an
                // empty value, AppInfoUtils.regexCorrect decides, and a rejection fails the field.
                if (dealInfoDataBo.getRegularExpression() == null && !submitParams.equals("")) {
                    jsonObject.put(dealInfoDataBo.getOneParam(), submitParams);
                } else if (dealInfoDataBo.getRegularExpression() != null && dealInfoDataBo.getRegularExpression().equals("") && !submitParams.equals("")) {
                    jsonObject.put(dealInfoDataBo.getOneParam(), submitParams);
                } else if (AppInfoUtils.regexCorrect(submitParams, dealInfoDataBo.getRegularExpression())) {
                    jsonObject.put(dealInfoDataBo.getOneParam(), submitParams);
                } else {
                    mustPass = false;
                    ToastUtils.show((Activity) context,  LanguageUtil.getString(context,  R.string.rddkk_ssstring_game_recharge_edit_toast_end) + " " + dealInfoDataBo.getNames());
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("withdrawCreate:", "mustPass start");
        if (!mustPass) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Re-checks the fields with the same rules as isWithdrawCreate, this time keeping the accepted
     * values in a JSON object keyed by each field's getOneParam(). It then reads the ext JSON and
     * sends the create request. Passing validation here is what allows the request to be sent.
     */
    public void withdrawCreate(PublicBaseDealBo publicBaseDealBo, String thirdJson) {
        Log.d("withdrawCreate:", "withdrawCreate withdrawCreate");
        if (publicBaseDealBo == null) {
            return;
        }

        boolean mustPass = true;//用来记录这个的必填项是否通过
        JSONObject jsonObject = new JSONObject();

        try {
            List<DealInfoDataBo> dealInfoList = publicBaseDealBo.getDealInfoList();
            for (int i = 0; i < dealInfoList.size(); i++) {
                DealInfoDataBo dealInfoDataBo = dealInfoList.get(i);

                if (dealInfoDataBo.getTypes() != null && dealInfoDataBo.getTypes() == 0 && (dealInfoDataBo.getData() == null || dealInfoDataBo.getData().equals(""))) {
                    mustPass = false;
                    ToastUtils.show((Activity) context,  LanguageUtil.getString(context,  R.string.rddkk_ssstring_game_recharge_edit_toast_end) + " " + dealInfoDataBo.getNames());
                    break;
                }
                if (dealInfoDataBo.getPreType() != null && dealInfoDataBo.getPreType() == 0 && (dealInfoDataBo.getPreData() == null || dealInfoDataBo.getPreData().equals(""))) {
                    mustPass = false;
                    ToastUtils.show((Activity) context,   LanguageUtil.getString(context,  R.string.rddkk_ssstring_game_recharge_edit_toast_end) + " " + dealInfoDataBo.getNames());
                    break;
                }
                String submitParams = "";
                if (dealInfoDataBo.getPreType() == null) {
                    submitParams = "" + dealInfoDataBo.getData();
                } else if (dealInfoDataBo.getPreType() == 0) {
                    submitParams = dealInfoDataBo.getPreData() + dealInfoDataBo.getData();
                } else if (dealInfoDataBo.getPreType() == 1) {
                    submitParams = "" + dealInfoDataBo.getData();
                }
                if (dealInfoDataBo.getRegularExpression() == null && !submitParams.equals("")) {
                    jsonObject.put(dealInfoDataBo.getOneParam(), submitParams);
                } else if (dealInfoDataBo.getRegularExpression() != null && dealInfoDataBo.getRegularExpression().equals("") && !submitParams.equals("")) {
                    jsonObject.put(dealInfoDataBo.getOneParam(), submitParams);
                } else if (AppInfoUtils.regexCorrect(submitParams, dealInfoDataBo.getRegularExpression())) {
                    jsonObject.put(dealInfoDataBo.getOneParam(), submitParams);
                } else {
                    mustPass = false;
                    ToastUtils.show((Activity) context,  LanguageUtil.getString(context,  R.string.rddkk_ssstring_game_recharge_edit_toast_end)+ " " + dealInfoDataBo.getNames());
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("withdrawCreate:", "mustPass start");
        if (!mustPass) {
            return;
        }
        // Both stay "" when the ext JSON has no such key, has null for it, or cannot be parsed,
        // and the request is then sent with empty strings.
        String gameOrderNum = "";
        String orderMoney = "";
        try {
            JSONObject thirdObject = new JSONObject(thirdJson);
            if (!thirdObject.isNull("actualAmount")) {
                orderMoney = thirdObject.getString("actualAmount");
            }
            if (!thirdObject.isNull("orderId")) {
                gameOrderNum = thirdObject.getString("orderId");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String finalGameOrderNum = gameOrderNum;
        String finalActualAmount = orderMoney;

        // For example, fields with oneParam "a" and "b" accepted as "AB123" and "x" give
        // {"a":"AB123","b":"x"}; currencyId, amount, type and getIdent() go alongside it.
        String infor = jsonObject.toString();
        BigDecimal withdrawalAmountNew = withdrawalAmount;
        String identification = publicBaseDealBo.getIdent();
        Log.d("withdrawCreate:", "withdrawCreate call");

        ReqGGSSUXXURetrofitClient.getInstance().withdrawCreate((Activity) context, currencyId,
                finalGameOrderNum, finalActualAmount, infor, withdrawalAmountNew, withdrawalType, identification,
                new OnForeignPostKYCListener() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.e("payCreate", "" + response);
                        // The success payload reports the order number and actualAmount (as
                        // serviceCharge) taken from the ext JSON, together with this adapter's
                        // amount, type and withdrawalId, all as strings, with code 200.
                        JSONObject object = new JSONObject();
                        try {
                            object.put("gameOrderNum", "" + finalGameOrderNum);
                            object.put("message", "成功");
                            object.put("withdrawalAmount", "" + String.valueOf(withdrawalAmount));
                            object.put("serviceCharge", "" + finalActualAmount);
                            object.put("withdrawalType", "" + withdrawalType);
                            object.put("withdrawalId", "" + withdrawalId);
                        } catch (Exception e2) {
                        }
                        GameManager.getInstance().withdrawCreateListener(200, object.toString());
                        // Moves on only when the host is WithdrawInfoActivity; finishing it
                        // removes the form from the back stack once CollectMoneyActivity starts.
                        if (context instanceof WithdrawInfoActivity) {
                            ((WithdrawInfoActivity) context).startActivity(new Intent(context, CollectMoneyActivity.class));
                            ((WithdrawInfoActivity) context).finish();
                        }
                    }


                    @Override
                    public void onError(int code, String msg) {
                        // The server's code and message are passed on unchanged. The toast is
                        // posted through runOnUiThread so it is shown on the UI thread whichever
                        // thread delivers this callback.
                        GameManager.getInstance().withdrawCreateListener(code, msg);
                        Activity activity = (Activity) context;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "" + msg, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                });
    }

    /**
     * The value is only read when withdrawCreate builds the request; the full rebind also rebuilds
     * every row's nested adapter.
     */
    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
        notifyDataSetChanged();
    }

    public int getCurrencyId() {
        return this.currencyId;
    }

    /**
     * Replaces the list without resetting selectIndex, so an item in the new list at that position
     * keeps its own open flag and shows expanded if the flag is set.
     */
    public void setBaseDataList(List<PublicBaseDealBo> publicBaseList) {
        this.baseDataList = publicBaseList;
        notifyDataSetChanged();
    }


    public List<PublicBaseDealBo> getBaseDataList() {
        return baseDataList;
    }


    /**
     * Holder for method rows: the header area (info_layout_w) toggles the fields panel
     * (info_layout), imps_back shows the arrow state, and withdrawal_bottom is the view with id
     * withdrawal_bottom_okay that starts submission.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView item_image;
        private TextView item_name;
        private TextView item_tips;
        private View item_line;
        private TextView item_withdraw;
        private ImageView imps_back;
        private RecyclerView recycler_view;
        private LinearLayout info_layout;
        private TextView withdrawal_bottom;
        private RelativeLayout info_layout_w;

        public ViewHolder(View v) {
            super(v);
            item_image = v.findViewById(R.id.item_image);
            item_name = v.findViewById(R.id.item_name);
            item_tips = v.findViewById(R.id.item_tips);
            item_line = v.findViewById(R.id.item_line);
            item_withdraw = v.findViewById(R.id.item_withdraw);
            imps_back = v.findViewById(R.id.imps_back);
            recycler_view = v.findViewById(R.id.recycler_view);
            info_layout = v.findViewById(R.id.info_layout);
            withdrawal_bottom = v.findViewById(R.id.withdrawal_bottom_okay);
            info_layout_w = v.findViewById(R.id.info_layout_w);
        }
    }

    /**
     * Holder for the balance header row, which only shows a label and the total amount.
     */
    public class BlanceViewHolder extends RecyclerView.ViewHolder {
        private TextView item_name;
        private TextView item_tips;

        public BlanceViewHolder(View v) {
            super(v);
            item_name = v.findViewById(R.id.item_name);
            item_tips = v.findViewById(R.id.item_tips);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no binding or view-type lookup runs for it.
        if (baseDataList != null)
            return baseDataList.size();
        else
            return 0;
    }
}
