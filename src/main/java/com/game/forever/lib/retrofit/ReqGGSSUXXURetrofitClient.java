/*
 * Sends the SDK's account, payment, wallet, KYC and withdrawal requests to the server whose
 * address is held in the static url prefix, and turns the replies into model objects or raw
 * strings for caller-supplied listeners. Each request method follows one pattern. On the calling
 * thread it builds a JSON body or a query map and often shows the shared ProgressDialog. It then
 * starts a new Thread that hands the request to HttpurlTools.postMethod or doGet and relays
 * onSuccess or onError to the listener. Login, password edit and registration write the returned
 * token, user id and mark into ReqGGSSUXXURetrofitClientFinal and persist the token and login type
 * through SPUtils. smsCodeSend reads that token to choose its endpoint, so a successful login
 * changes how later SMS requests are built.
 */
package com.game.forever.lib.retrofit;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.game.forever.lib.GameRRS58RRXSAPI;
import com.game.forever.lib.base.AmountEnEnd;
import com.game.forever.lib.base.DataCurrencyGameBo;
import com.game.forever.lib.base.DrawConfigDataBo;
import com.game.forever.lib.base.GameAccountXXDATAUUCurrencyBo;
import com.game.forever.lib.base.GameCheckLastXXDATAUUWithdrawalStatusResult;
import com.game.forever.lib.base.GameCheckXXDATAUUWithdrawalStatusResult;
import com.game.forever.lib.base.KycItemTypeBo;
import com.game.forever.lib.base.PaginationResult;
import com.game.forever.lib.base.PayDataXXDATAChannelBO;
import com.game.forever.lib.base.PayDataPo;
import com.game.forever.lib.base.RecordGameBaeBo;
import com.game.forever.lib.base.WithdrawalDataBo;
import com.game.forever.lib.listener.OnForeignAddCashAmountListener;
import com.game.forever.lib.listener.OnForeignBindShareListener;
import com.game.forever.lib.listener.OnForeignCheckLastWithdrawalStatusLLTTUXUXListener;
import com.game.forever.lib.listener.OnForeignCheckWithdrawalStatusListener;
import com.game.forever.lib.listener.OnForeignGetChannelListener;
import com.game.forever.lib.listener.OnForeignGetCodeLLTTUXUXListener;
import com.game.forever.lib.listener.OnForeignGetDealWayListener;
import com.game.forever.lib.listener.OnForeignGetMethodListener;
import com.game.forever.lib.listener.OnForeignLLTTUXUXCheckListener;
import com.game.forever.lib.listener.OnForeignListWithdrawalListener;
import com.game.forever.lib.listener.OnForeignLoginXXDATAUUListener;
import com.game.forever.lib.listener.OnForeignPaymentListener;
import com.game.forever.lib.listener.OnForeignPostMethodListener;
import com.game.forever.lib.listener.OnForeignXXDATAUURegisteredListener;
import com.game.forever.lib.listener.OnForeignShipListener;
import com.game.forever.lib.listener.kys.OnForeignKYCTListener;
import com.game.forever.lib.listener.kys.OnForeignKysListener;
import com.game.forever.lib.listener.kys.OnForeignPostKYCListener;
import com.game.forever.lib.listener.recharge.OnForeignPayAmountListener;
import com.game.forever.lib.listener.record.OnCustomConfigListener;
import com.game.forever.lib.listener.record.OnForeignPayRecordListener;
import com.game.forever.lib.listener.wallet.OnForeignQueryUserCurrencyListener;
import com.game.forever.lib.listener.wallet.OnForeignQueryAccountLLTTUXUXUserListener;
import com.game.forever.lib.retrofit.model.bo.LoginDataGGSSUXXUBO;
import com.game.forever.lib.retrofit.model.bo.PayDataBO;
import com.game.forever.lib.retrofit.model.bo.RegionDataBo;
import com.game.forever.lib.retrofit.model.bo.TemDataBO;
import com.game.forever.lib.retrofit.model.bo.TempDataBO;
import com.game.forever.lib.retrofit.model.po.CheckCodeEmailGGSSUXXUDataPO;
import com.game.forever.lib.retrofit.model.po.CodePassGGSSUXXUEmailDataPO;
import com.game.forever.lib.retrofit.model.po.LoginGGSSUXXUDataPO;
import com.game.forever.lib.retrofit.model.po.PassGGSSUXXUEditEmailDataPO;
import com.game.forever.lib.retrofit.model.po.RegisterEmailGGSSUXXUDataPO;
import com.game.forever.lib.retrofit.model.po.pay.PayParamBase;
import com.game.forever.lib.util.HttpurlTools;
import com.game.forever.lib.util.IToast;
import com.game.forever.lib.util.LogUtil;
import com.game.forever.lib.util.SPUtils;
import com.game.forever.lib.widget.ProgressDialog;
import com.game.sdk.GameRRS58RRXSConfigure;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class has no instance fields; every request method reads only static fields and outside
 * helpers. The single object from getInstance is therefore just the entry point for these calls.
 */
public class ReqGGSSUXXURetrofitClient {

    /**
     * Lazily created singleton. Being volatile lets the double-checked locking in getInstance
     * publish a fully constructed object to every thread that reads it.
     */
    private static volatile ReqGGSSUXXURetrofitClient instance = null;
    /**
     * Default tag for the LogUtil calls in this class. A few calls pass their own method name as
     * the tag instead.
     */
    public static String TAG = "RetrofitClient";

    /**
     * Base address prepended to every endpoint path in this class. It is public and mutable, so
     * reassigning it changes the target of any request started afterwards. Requests already under
     * way keep the requestUrl they built on the calling thread.
     */
    public static String url = "http://192.168.1.125";

    public static String reportUrl = "http://report.example/custom/common/log_report_unified/";


    /**
     * Double-checked locking. The first, unsynchronized test skips the class lock once the
     * instance exists. The second test inside the lock stops two threads that both saw null from
     * creating two instances.
     */
    public static ReqGGSSUXXURetrofitClient getInstance() {
        if (instance == null) {
            synchronized (ReqGGSSUXXURetrofitClient.class) {
                if (instance == null) {
                    instance = new ReqGGSSUXXURetrofitClient();
                }
            }
        }
        return instance;
    }

    //获取短信验证码
    public void smsCodeSend(String phone, OnForeignGetCodeLLTTUXUXListener onForeignGetCodeListener) {
        // The endpoint depends on the in-memory token. An empty token sends to send1 and also adds
        // gameId to the body; a non-empty token sends to send without gameId.
        String requestUrl;
        if (ReqGGSSUXXURetrofitClientFinal.getToken().equals("")) {
            requestUrl = url + "/sms/code/send1";
        } else {
            requestUrl = url + "/sms/code/send";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Appending an empty string turns a null phone into the text null rather than leaving
            // the key out. The same concatenation is used for most fields in this class, so null
            // inputs generally reach the server as that text.
            jsonObject.put("phone", phone + "");
            if (ReqGGSSUXXURetrofitClientFinal.getToken().equals("")) {
                jsonObject.put("gameId", GameRRS58RRXSAPI.getInstance().getGameId() + "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The dialog is shown on the caller's thread before the worker starts, and both callbacks
        // dismiss it. Any new success or error branch must keep a dismiss call, or the dialog
        // stays on screen.
        ProgressDialog.getInstance().show(GameRRS58RRXSAPI.getInstance().getContext());
        LogUtil.d(TAG, "smsCodeSend jsonObject:" + jsonObject.toString());
        // Each request gets a fresh Thread, with no pool, queue or cancellation. Overlapping calls
        // run side by side, and their listeners can be called in any order.
        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpurlTools.postMethod(requestUrl, jsonObject.toString(), new OnForeignPostMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        // Dismisses with the same SDK-wide context that show used, then forwards
                        // the reply text unchanged.
                        ProgressDialog.getInstance().dismiss(GameRRS58RRXSAPI.getInstance().getContext());
                        onForeignGetCodeListener.onSuccess("" + resultInfo);
                    }

                    @Override
                    public void onError(int code, String s) {
                        ProgressDialog.getInstance().dismiss(GameRRS58RRXSAPI.getInstance().getContext());
                        onForeignGetCodeListener.onError(code, s);
                    }
                });
            }
        }.start();
    }


    //获取邮箱验证码
    public void getCode(CodePassGGSSUXXUEmailDataPO codePO, OnForeignGetCodeLLTTUXUXListener onForeignGetCodeListener) {
        // Sends a GET to the getCode path, with parameters in a query map instead of a JSON body.
        // No progress dialog is shown for this request.
        String requestUrl = url + "/account/abroad/getCode";
        Map<Object, Object> params = new HashMap<Object, Object>();
        // bind is concatenated into the text true or false. The email goes under the key eamil
        // exactly as spelled, and only when it is non-null and non-empty. gameId is always added.
        params.put("bind", codePO.isBind() + "");
        if (codePO.getEamil() != null && !codePO.getEamil().equals("")) {
            params.put("eamil", codePO.getEamil() + "");
        }
        params.put("gameId", codePO.getGameId() + "");
        new Thread() {
            @Override
            public void run() {
                super.run();

                // Both callbacks only forward to the listener; this method does not parse the
                // reply.
                HttpurlTools.doGet(requestUrl, params, new OnForeignGetMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        onForeignGetCodeListener.onSuccess(resultInfo);
                    }


                    @Override
                    public void onError(int code, String s) {
                        LogUtil.d(TAG, "getCode onError:");
                        onForeignGetCodeListener.onError(code, s);
                    }
                });
            }
        }.start();
    }


    //登陆
    public void login(LoginGGSSUXXUDataPO loginDataPO, OnForeignLoginXXDATAUUListener onForeignLoginListener) {
        // GameRRS58RRXSConfigure.loginLoading controls both this show and the dismiss calls in the
        // callbacks. Keep the three checks under the same flag so a dialog shown here is also
        // closed.
        if (GameRRS58RRXSConfigure.loginLoading) {
            ProgressDialog.getInstance().show(GameRRS58RRXSAPI.getInstance().getContext());
        }
        String requestUrl = url + "/account/account/login";
        JSONObject jsonObject = new JSONObject();
        try {
            // loginType is always sent, as a string. Each optional credential below is added only
            // when non-null and non-empty, so the body carries only the fields the caller filled
            // in for that login type.
            jsonObject.put("loginType", loginDataPO.getLoginType() + "");
            if (loginDataPO.getExtension() != null && !loginDataPO.getExtension().equals("")) {
                jsonObject.put("extension", loginDataPO.getExtension() + "");
            }

            if (loginDataPO.getOpenId() != null && !loginDataPO.getOpenId().equals("")) {
                jsonObject.put("openId", loginDataPO.getOpenId() + "");
            }

            if (loginDataPO.getCode() != null && !loginDataPO.getCode().equals("")) {
                jsonObject.put("code", loginDataPO.getCode() + "");
            }


            if (loginDataPO.getGameId() != null && !loginDataPO.getGameId().equals("")) {
                jsonObject.put("gameId", loginDataPO.getGameId() + "");
            }

            if (loginDataPO.getUserName() != null && !loginDataPO.getUserName().equals("")) {
                jsonObject.put("userName", loginDataPO.getUserName() + "");
            }

            if (loginDataPO.getPassWord() != null && !loginDataPO.getPassWord().equals("")) {
                jsonObject.put("passWord", loginDataPO.getPassWord() + "");
            }

            if (loginDataPO.getUserToken() != null && !loginDataPO.getUserToken().equals("")) {
                jsonObject.put("userToken", loginDataPO.getUserToken() + "");
            }

            if (loginDataPO.getAccessToken() != null && !loginDataPO.getAccessToken().equals("")) {
                jsonObject.put("accessToken", loginDataPO.getAccessToken() + "");
            }

            if (loginDataPO.getAccessToken() != null && !loginDataPO.getAccessToken().equals("")) {
                jsonObject.put("accessToken", loginDataPO.getAccessToken() + "");
            }
            // channel, channelId, bind and mac are sent unconditionally. A null in any of them
            // arrives as the text null.
            jsonObject.put("channel", GameRRS58RRXSAPI.getInstance().getChannel() + "");
            jsonObject.put("channelId", loginDataPO.getChannelId() + "");
            jsonObject.put("bind", loginDataPO.isBind() + "");
            jsonObject.put("mac", GameRRS58RRXSConfigure.macAddress+ "");
            // pid is added only when it is non-null and non-empty. Both branches log the pid value
            // under different tags.
            if (GameRRS58RRXSConfigure.pid != null && !GameRRS58RRXSConfigure.pid.equals("")) {
                jsonObject.put("pid", GameRRS58RRXSConfigure.pid + "");
                LogUtil.d("readApkComment login pid", GameRRS58RRXSConfigure.pid+"");
            } else {
                LogUtil.d("readApkComment login pid data", GameRRS58RRXSConfigure.pid + "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "login loginType:" + loginDataPO.getLoginType());

        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpurlTools.postMethod(requestUrl, jsonObject.toString(), new OnForeignPostMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        // The reply is read key by key; an absent or JSON-null key leaves that
                        // field of the result at its default. uid and mark are also copied into
                        // ReqGGSSUXXURetrofitClientFinal so other code can read them without this
                        // result object.
                        LoginDataGGSSUXXUBO loginDataBO = new LoginDataGGSSUXXUBO();
                        try {
                            // This local jsonObject shadows the request body of the same name. It
                            // holds the parsed reply, and new JSONObject throws JSONException when
                            // the reply is not a JSON object.
                            JSONObject jsonObject = new JSONObject(resultInfo);
                            if (!jsonObject.isNull("uid")) {
                                int uid = jsonObject.getInt("uid");
                                loginDataBO.setUid(uid);
                                ReqGGSSUXXURetrofitClientFinal.setUserId(uid);
                            }


                            if (!jsonObject.isNull("channelData")) {
                                loginDataBO.setChannelData(jsonObject.getString("channelData"));
                            }


                            if (!jsonObject.isNull("userToken")) {
                                loginDataBO.setUserToken(jsonObject.getString("userToken"));
                            }

                            if (!jsonObject.isNull("sdkToken")) {
                                loginDataBO.setSdkToken(jsonObject.getString("sdkToken"));
                            }


                            if (!jsonObject.isNull("lastLoginType")) {
                                loginDataBO.setLastLoginType(jsonObject.getInt("lastLoginType"));
                            }

                            if (!jsonObject.isNull("mark")) {
                                String nickName = jsonObject.getString("mark");
                                loginDataBO.setMark(nickName);
                                ReqGGSSUXXURetrofitClientFinal.setMark(nickName);
                            }

                            // All SPUtils writes and setToken come after every parse step. A parse
                            // failure therefore persists nothing and leaves the in-memory token
                            // unchanged, though a uid read before the failure may already have
                            // been stored through setUserId.
                            SPUtils.getInstance(GameRRS58RRXSAPI.getInstance().getContext()).putUserInfo("token", loginDataBO.getUserToken());
                            SPUtils.getInstance(GameRRS58RRXSAPI.getInstance().getContext()).putUserInfo("loginType", loginDataPO.getLoginType());
                            // The stored loginType is decided here, overwriting the write just
                            // above. loginType 1000 stores the server's lastLoginType; any other
                            // type stores itself. Example: a request with type 1000 whose reply
                            // has lastLoginType 3 leaves 3 in SPUtils, while a request with type
                            // 1002 leaves 1002.
                            if (loginDataPO.getLoginType() == 1000) {
                                SPUtils.getInstance(GameRRS58RRXSAPI.getInstance().getContext()).putUserInfo("loginType", loginDataBO.getLastLoginType());
                            } else {
                                SPUtils.getInstance(GameRRS58RRXSAPI.getInstance().getContext()).putUserInfo("loginType", loginDataPO.getLoginType());
                            }
                            //判断是否是邮箱绑定登陆
                            if (loginDataPO.getLoginType() == 1001) {
                                // For this type, the userName that was sent in the request is kept
                                // under the key bindEmial.
                                SPUtils.getInstance(GameRRS58RRXSAPI.getInstance().getContext()).putUserInfo("bindEmial", loginDataPO.getUserName());
                            }
                            // This sets the in-memory token that smsCodeSend checks when choosing
                            // between send and send1.
                            ReqGGSSUXXURetrofitClientFinal.setToken(loginDataBO.getUserToken());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse failures go through this listener's own onError with code -1.
                            // The caller sees them like a network error, including the dialog
                            // dismissal and the possible toast.
                            onError(-1, e.getMessage());
                            return;
                        }
                        if (GameRRS58RRXSConfigure.loginLoading) {
                            ProgressDialog.getInstance().dismiss(GameRRS58RRXSAPI.getInstance().getContext());
                        }
                        // On success the dialog is dismissed first and the listener is called
                        // afterwards.
                        onForeignLoginListener.onSuccess(loginDataBO);

                        LogUtil.d(TAG, "login postMethod onSuccess:");
                    }

                    @Override
                    public void onError(int code, String s) {
                        LogUtil.d(TAG, "login postMethod onError:" + s);

                        // On error the order is reversed: the listener is told first, then the
                        // dialog is dismissed.
                        onForeignLoginListener.onError(code, s);
                        if (GameRRS58RRXSConfigure.loginLoading) {
                            ProgressDialog.getInstance().dismiss(GameRRS58RRXSAPI.getInstance().getContext());
                        }
                        // Errors for loginType 1001 produce no toast. For other types the server
                        // message is shown through a Handler bound to the context's main looper,
                        // so the toast runs on the main thread whichever thread delivered onError.
                        if (loginDataPO.getLoginType() != 1001) {
                            new Handler(GameRRS58RRXSAPI.getInstance().getContext().getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    IToast.showLong("" + s);

                                }
                            });
                        }


                    }

                });
            }
        }.start();
    }


    //发货
    public void shipPay(String purchase_json, String orderId, String purchase_signature, OnForeignShipListener onForeignShipListener) {
        // Posts the purchase JSON, order id and signature to the google callback path. All three
        // are always sent, and a null becomes the text null. No dialog is shown.
        String requestUrl = url + "/account/google/callback";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("signature", purchase_signature + "");
            jsonObject.put("orderId", orderId + "");
            jsonObject.put("purchaseData", purchase_json + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The three values are logged in full before sending.
        LogUtil.d(TAG, "shipPay signature:" + purchase_signature);
        LogUtil.d(TAG, "shipPay orderId:" + orderId);
        LogUtil.d(TAG, "shipPay purchaseData:" + purchase_json);
        new Thread() {
            @Override
            public void run() {
                super.run();

                HttpurlTools.postMethod(requestUrl, jsonObject.toString(), new OnForeignPostMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        onForeignShipListener.onSuccess("" + resultInfo);
                    }

                    @Override
                    public void onError(int code, String s) {
                        // Only the message reaches this listener; the numeric code is not passed
                        // on.
                        onForeignShipListener.onError(s);
                    }
                });
            }
        }.start();
    }


    //确认验证码
    public void checkCode(CheckCodeEmailGGSSUXXUDataPO codeEmailDataPO, OnForeignLLTTUXUXCheckListener onForeignCheckListener) {
        // bind is always sent as text. code, eamil and gameId are added only when non-null and
        // non-empty, and the key eamil is used as spelled.
        String requestUrl = url + "/account/abroad/checkCode";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bind", codeEmailDataPO.isBind() + "");
            if (codeEmailDataPO.getCode() != null && !codeEmailDataPO.getCode().equals("")) {
                jsonObject.put("code", codeEmailDataPO.getCode() + "");
            }

            if (codeEmailDataPO.getEamil() != null && !codeEmailDataPO.getEamil().equals("")) {
                jsonObject.put("eamil", codeEmailDataPO.getEamil() + "");
            }


            if (codeEmailDataPO.getGameId() != null && !codeEmailDataPO.getGameId().equals("")) {
                jsonObject.put("gameId", codeEmailDataPO.getGameId() + "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        new Thread() {
            @Override
            public void run() {
                super.run();

                HttpurlTools.postMethod(requestUrl, jsonObject.toString(), new OnForeignPostMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        // The reply is forwarded as raw text; any meaning in it is up to the
                        // listener.
                        onForeignCheckListener.onSuccess("" + resultInfo);
                    }

                    @Override
                    public void onError(int code, String s) {

                        onForeignCheckListener.onError(code, s);
                    }
                });
            }
        }.start();
    }

    //邮箱密码
    public void passEdit(PassGGSSUXXUEditEmailDataPO passEditEmailDataPO, OnForeignLoginXXDATAUUListener onForeignLoginListener) {
        // Posts the email, code and new password pair. The reply is handled like a login reply, so
        // a success replaces the stored token, user id and mark.
        String requestUrl = url + "/account/abroad/passEdit";
        JSONObject jsonObject = new JSONObject();
        try {
            // bind is always sent. Every other field, including both password strings, is added
            // only when non-null and non-empty. An empty password therefore leaves the key out
            // instead of sending an empty value.
            jsonObject.put("bind", passEditEmailDataPO.isBind() + "");

            if (passEditEmailDataPO.getCode() != null && !passEditEmailDataPO.getCode().equals("")) {
                jsonObject.put("code", passEditEmailDataPO.getCode() + "");
            }

            if (passEditEmailDataPO.getEamil() != null && !passEditEmailDataPO.getEamil().equals("")) {
                jsonObject.put("eamil", passEditEmailDataPO.getEamil() + "");
            }


            if (passEditEmailDataPO.getGameId() != null && !passEditEmailDataPO.getGameId().equals("")) {
                jsonObject.put("gameId", passEditEmailDataPO.getGameId() + "");
            }


            if (passEditEmailDataPO.getPassWord() != null && !passEditEmailDataPO.getPassWord().equals("")) {
                jsonObject.put("passWord", passEditEmailDataPO.getPassWord() + "");
            }


            if (passEditEmailDataPO.getRePassWord() != null && !passEditEmailDataPO.getRePassWord().equals("")) {
                jsonObject.put("rePassWord", passEditEmailDataPO.getRePassWord() + "");
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        new Thread() {
            @Override
            public void run() {
                super.run();

                HttpurlTools.postMethod(requestUrl, jsonObject.toString(), new OnForeignPostMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {

                        LoginDataGGSSUXXUBO loginDataBO = new LoginDataGGSSUXXUBO();
                        try {
                            JSONObject jsonObject = new JSONObject(resultInfo);
                            if (!jsonObject.isNull("uid")) {
                                int uid = jsonObject.getInt("uid");
                                loginDataBO.setUid(uid);
                                ReqGGSSUXXURetrofitClientFinal.setUserId(uid);
                            }


                            if (!jsonObject.isNull("channelData")) {
                                loginDataBO.setChannelData(jsonObject.getString("channelData"));
                            }


                            if (!jsonObject.isNull("userToken")) {
                                loginDataBO.setUserToken(jsonObject.getString("userToken"));
                            }

                            if (!jsonObject.isNull("sdkToken")) {
                                loginDataBO.setSdkToken(jsonObject.getString("sdkToken"));
                            }


                            if (!jsonObject.isNull("lastLoginType")) {
                                int lastLoginType = jsonObject.getInt("lastLoginType");
                                loginDataBO.setLastLoginType(lastLoginType);
                                // Unlike login, the lastLoginType from the reply is persisted as
                                // soon as it is read. It is stored even if the mark read after it
                                // fails to parse.
                                SPUtils.getInstance(GameRRS58RRXSAPI.getInstance().getContext()).putUserInfo("loginType", lastLoginType);
                            }

                            if (!jsonObject.isNull("mark")) {
                                String nickName = jsonObject.getString("mark");
                                loginDataBO.setMark(nickName);
                                ReqGGSSUXXURetrofitClientFinal.setMark(nickName);
                            }

                            // The token is persisted and then set in memory, in the same order as
                            // in login.
                            SPUtils.getInstance(GameRRS58RRXSAPI.getInstance().getContext()).putUserInfo("token", loginDataBO.getUserToken());
                            ReqGGSSUXXURetrofitClientFinal.setToken(loginDataBO.getUserToken());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(-1, e.getMessage());
                            return;
                        }
                        ProgressDialog.getInstance().dismiss(GameRRS58RRXSAPI.getInstance().getContext());
                        onForeignLoginListener.onSuccess(loginDataBO);

                        LogUtil.d(TAG, "passEdit onSuccess:");
                    }

                    @Override
                    public void onError(int code, String s) {
                        LogUtil.d(TAG, "passEdit onError:");
                        ProgressDialog.getInstance().dismiss(GameRRS58RRXSAPI.getInstance().getContext());
                        onForeignLoginListener.onError(code, s);
                    }
                });
            }
        }.start();
    }

    //谷歌验证
    public void checkpay(String purchase_json, String orderId, String purchase_signature, OnForeignLLTTUXUXCheckListener onForeignCheckListener) {
        // Builds the same signature, orderId and purchaseData body as shipPay, but for the google
        // check path. The listener here receives the error code as well as the message.
        String requestUrl = url + "/account/google/check";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("signature", purchase_signature + "");
            jsonObject.put("orderId", orderId + "");
            jsonObject.put("purchaseData", purchase_json + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "signature:" + purchase_signature);
        LogUtil.d(TAG, "orderId:" + orderId);
        LogUtil.d(TAG, "purchaseData:" + purchase_json);
        new Thread() {
            @Override
            public void run() {
                super.run();

                HttpurlTools.postMethod(requestUrl, jsonObject.toString(), new OnForeignPostMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        onForeignCheckListener.onSuccess("" + resultInfo);
                    }

                    @Override
                    public void onError(int code, String s) {

                        onForeignCheckListener.onError(code, s);
                    }
                });
            }
        }.start();
    }


    //价格列表
    public void getChannelList(String price, String currency, OnForeignGetChannelListener onForeignGetChannelListener) {
        // GET with price and currency as query parameters. Prepending an empty string turns a null
        // argument into the text null.
        String requestUrl = url + "/account/channel/list";

        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("price", "" + price);
        params.put("currency", "" + currency);
        new Thread() {
            @Override
            public void run() {
                super.run();

                HttpurlTools.doGet(requestUrl, params, new OnForeignGetMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        // Each array element becomes one PayDataXXDATAChannelBO. A reply that is
                        // not an array, or an element that is not an object, throws JSONException;
                        // the partly built list is then dropped and onError(-1, message) is
                        // reported.
                        List<PayDataXXDATAChannelBO> dataBOS = new ArrayList<>();
                        try {
                            JSONArray jsonArray = new JSONArray(resultInfo);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                PayDataXXDATAChannelBO tokenInfo = new PayDataXXDATAChannelBO();
                                JSONObject obj = jsonArray.getJSONObject(i);
                                // Every key is optional. Missing or JSON-null keys leave the
                                // matching field unset, so listeners must handle unset ids, names
                                // and prices.
                                if (!obj.isNull("id")) {
                                    tokenInfo.setId(obj.getLong("id"));
                                }
                                if (!obj.isNull("parentId")) {
                                    tokenInfo.setParentId(obj.getLong("parentId"));
                                }
                                if (!obj.isNull("channelName")) {
                                    tokenInfo.setChannelName(obj.getString("channelName"));
                                }
                                if (!obj.isNull("isLeaf")) {
                                    tokenInfo.setIsLeaf(obj.getInt("isLeaf"));
                                }
                                if (!obj.isNull("logo")) {
                                    tokenInfo.setLogo(obj.getString("logo"));
                                }
                                if (!obj.isNull("status")) {
                                    tokenInfo.setStatus(obj.getInt("status"));
                                }
                                if (!obj.isNull("remark")) {
                                    tokenInfo.setRemark(obj.getString("remark"));
                                }

                                if (!obj.isNull("createTime")) {
                                    tokenInfo.setCreateTime(obj.getString("createTime"));
                                }


                                if (!obj.isNull("price")) {
                                    tokenInfo.setPrice(obj.getString("price"));
                                }

                                // children is read as a string and parsed by getChannelListJson,
                                // which never reads children itself. The tree is filled to two
                                // levels only: top entries and their direct children.
                                if (!obj.isNull("children")) {
                                    String children = obj.getString("children");
                                    tokenInfo.setChildren(getChannelListJson(children));
                                }
                                dataBOS.add(tokenInfo);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(-1, e.getMessage());
                            return;
                        }
                        // An empty array reply reaches the listener as an empty list, not as an
                        // error.
                        onForeignGetChannelListener.onSuccess(dataBOS);

                    }

                    @Override
                    public void onError(int code, String s) {

                        LogUtil.d(TAG, "getChannelList onError:");
                        onForeignGetChannelListener.onError(code, s);
                    }
                });
            }
        }.start();

    }

    /**
     * Parses a JSON array string into channel entries using the same keys as the top level,
     * without children. On a JSONException it keeps the entries added before the failure and
     * returns them. An unparsable string gives an empty list, and no exception reaches the caller.
     */
    public List<PayDataXXDATAChannelBO> getChannelListJson(String key) {
        List<PayDataXXDATAChannelBO> dataBOS = new ArrayList<>();
        try {
            // A null or non-array key throws inside the try, so the method returns the empty list
            // created above.
            JSONArray jsonArray = new JSONArray(key);

            for (int i = 0; i < jsonArray.length(); i++) {
                PayDataXXDATAChannelBO tokenInfo = new PayDataXXDATAChannelBO();
                JSONObject obj = jsonArray.getJSONObject(i);
                if (!obj.isNull("id")) {
                    tokenInfo.setId(obj.getLong("id"));
                }
                if (!obj.isNull("parentId")) {
                    tokenInfo.setParentId(obj.getLong("parentId"));
                }
                if (!obj.isNull("channelName")) {
                    tokenInfo.setChannelName(obj.getString("channelName"));
                }
                if (!obj.isNull("isLeaf")) {
                    tokenInfo.setIsLeaf(obj.getInt("isLeaf"));
                }
                if (!obj.isNull("logo")) {
                    tokenInfo.setLogo(obj.getString("logo"));
                }
                if (!obj.isNull("status")) {
                    tokenInfo.setStatus(obj.getInt("status"));
                }
                if (!obj.isNull("remark")) {
                    tokenInfo.setRemark(obj.getString("remark"));
                }
                if (!obj.isNull("price")) {
                    tokenInfo.setPrice(obj.getString("price"));
                }
                if (!obj.isNull("createTime")) {
                    tokenInfo.setCreateTime(obj.getString("createTime"));
                }
                dataBOS.add(tokenInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataBOS;
    }

    //发起支付
    public void pay(PayParamBase payParamBase, OnForeignPaymentListener onForeignPaymentListener) {
        // gameId, goodsId, mchOrderId and payType are always sent as strings. amount is added only
        // when non-null and non-empty.
        String requestUrl = url + "/account/pay/sdk";
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("gameId", payParamBase.getGameId() + "");
            LogUtil.e("paypay", "gameId:" + payParamBase.getGameId());
            jsonObject.put("goodsId", payParamBase.getGoodsId() + "");
            LogUtil.e("paypay", "goodsId:" + payParamBase.getGoodsId());
            jsonObject.put("mchOrderId", payParamBase.getMchOrderId() + "");
            LogUtil.e("paypay", "mchOrderId:" + payParamBase.getMchOrderId());
            jsonObject.put("payType", payParamBase.getPayType() + "");
            LogUtil.e("payType", "payType:" + payParamBase.getPayType());
            if (payParamBase.getAmount() != null && !payParamBase.getAmount().equals("")) {
                jsonObject.put("amount", payParamBase.getAmount() + "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "pay url1:" + requestUrl);

        LogUtil.d(TAG, "pay jsonObject:" + jsonObject.toString());
        // The dialog is shown with the SDK context after the body is built and stays up until one
        // of the callbacks dismisses it.
        ProgressDialog.getInstance().show(GameRRS58RRXSAPI.getInstance().getContext());
        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpurlTools.postMethod(requestUrl, jsonObject.toString(), new OnForeignPostMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        // Only goodsId, goodsName and orderId are taken from the reply; any other
                        // keys are ignored.
                        PayDataBO payDataBO = new PayDataBO();
                        try {
                            JSONObject jsonObject = new JSONObject(resultInfo);
                            if (!jsonObject.isNull("goodsId")) {
                                payDataBO.setGoodsId(jsonObject.getString("goodsId"));
                            }
                            if (!jsonObject.isNull("goodsName")) {
                                payDataBO.setGoodsName(jsonObject.getString("goodsName"));
                            }

                            if (!jsonObject.isNull("orderId")) {
                                payDataBO.setOrderId(jsonObject.getString("orderId"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(-1, e.getMessage());
                            return;
                        }

                        // Dismissal waits until parsing has succeeded. A parse failure reaches
                        // onError instead, which also dismisses.
                        ProgressDialog.getInstance().dismiss(GameRRS58RRXSAPI.getInstance().getContext());

                        onForeignPaymentListener.onSuccess(payDataBO);
                    }

                    @Override
                    public void onError(int code, String s) {
                        ProgressDialog.getInstance().dismiss(GameRRS58RRXSAPI.getInstance().getContext());
                        // As in shipPay, only the message reaches this listener.
                        onForeignPaymentListener.onError(s);
                    }

                });
            }
        }.start();
    }

    //邮箱注册
    public void registered(RegisterEmailGGSSUXXUDataPO registerEmailDataPO, OnForeignXXDATAUURegisteredListener onForeignRegisteredListener) {
        // bind, email, gameId and both password fields are always sent. pid is added only when it
        // is not the empty string.
        String requestUrl = url + "/account/abroad/register";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bind", registerEmailDataPO.isBind() + "");
            jsonObject.put("email", registerEmailDataPO.getEmail() + "");
            jsonObject.put("gameId", registerEmailDataPO.getGameId() + "");
            jsonObject.put("passWord", registerEmailDataPO.getPassWord() + "");
            jsonObject.put("rePassWord", registerEmailDataPO.getRePassWord() + "");
            // Unlike login, pid is compared with equals directly, with no null test first.
            if (!GameRRS58RRXSConfigure.pid.equals("")) {
                jsonObject.put("pid", GameRRS58RRXSConfigure.pid + "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d(TAG, "registered gameId:" + registerEmailDataPO.getGameId());
        new Thread() {
            @Override
            public void run() {
                super.run();

                HttpurlTools.postMethod(requestUrl, jsonObject.toString(), new OnForeignPostMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        LoginDataGGSSUXXUBO loginDataBO = new LoginDataGGSSUXXUBO();
                        try {
                            JSONObject jsonObject = new JSONObject(resultInfo);
                            if (!jsonObject.isNull("uid")) {
                                int uid = jsonObject.getInt("uid");
                                loginDataBO.setUid(uid);
                                ReqGGSSUXXURetrofitClientFinal.setUserId(uid);
                            }


                            if (!jsonObject.isNull("channelData")) {
                                loginDataBO.setChannelData(jsonObject.getString("channelData"));
                            }


                            if (!jsonObject.isNull("userToken")) {
                                loginDataBO.setUserToken(jsonObject.getString("userToken"));
                            }

                            if (!jsonObject.isNull("sdkToken")) {
                                loginDataBO.setSdkToken(jsonObject.getString("sdkToken"));
                            }


                            if (!jsonObject.isNull("lastLoginType")) {
                                loginDataBO.setLastLoginType(jsonObject.getInt("lastLoginType"));
                            }

                            if (!jsonObject.isNull("mark")) {
                                String nickName = jsonObject.getString("mark");
                                loginDataBO.setMark(nickName);
                                ReqGGSSUXXURetrofitClientFinal.setMark(nickName);
                            }

                            SPUtils.getInstance(GameRRS58RRXSAPI.getInstance().getContext()).putUserInfo("token", loginDataBO.getUserToken());
                            // Registration always records loginType 1001, whatever lastLoginType
                            // the reply carries. That value is still copied into the result
                            // object.
                            SPUtils.getInstance(GameRRS58RRXSAPI.getInstance().getContext()).putUserInfo("loginType", 1001);
                            // After this, smsCodeSend uses the send path, because the in-memory
                            // token is now the one returned by registration.
                            ReqGGSSUXXURetrofitClientFinal.setToken(loginDataBO.getUserToken());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(-1, e.getMessage());
                            return;
                        }
                        ProgressDialog.getInstance().dismiss(GameRRS58RRXSAPI.getInstance().getContext());
                        onForeignRegisteredListener.onSuccess(loginDataBO);

                        LogUtil.d(TAG, "registered onSuccess:");
                    }

                    @Override
                    public void onError(int code, String s) {
                        LogUtil.d(TAG, "registered onError:");
                        ProgressDialog.getInstance().dismiss(GameRRS58RRXSAPI.getInstance().getContext());
                        onForeignRegisteredListener.onError(code, s);
                    }
                });
            }
        }.start();
    }


    //查询用户账户币种
    public void queryAccountUser(Activity activity, OnForeignQueryAccountLLTTUXUXUserListener onForeignQueryAccountUserListener) {
        // GET with no parameters. The dialog is tied to the given activity instead of the SDK
        // context.
        String requestUrl = url + "/currency/account/queryUser";
        ProgressDialog.getInstance().show(activity);
        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpurlTools.doGet(requestUrl, new OnForeignGetMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {

                        LogUtil.d(TAG, "queryAccountUser success:" + resultInfo);

                        // Gson's JsonParser is used here, not org.json. getAsJsonArray needs the
                        // reply to be a top-level JSON array, and nothing in this callback catches
                        // the exception it throws otherwise.
                        JsonParser parser = new JsonParser();
                        JsonArray array = parser.parse(resultInfo).getAsJsonArray();
                        Gson gson = new Gson();
                        ArrayList<GameAccountXXDATAUUCurrencyBo> list = new ArrayList<>();

                        // count starts at 0.00 and adds every entry's currency as a BigDecimal, so
                        // no precision is lost. The sum's scale is the largest scale among the
                        // terms. Example: entries 10.5 and 2.25 give 0.00 + 10.5 = 10.50, then
                        // 12.75.
                        BigDecimal count = new BigDecimal("0.00");
                        int currencyId = 0;
                        for (final JsonElement elem : array) {
                            GameAccountXXDATAUUCurrencyBo gameAccountCurrencyBo = gson.fromJson(elem, GameAccountXXDATAUUCurrencyBo.class);
                            LogUtil.d("count :" + count);
                            LogUtil.d("gameAccountCurrencyBo :" + gameAccountCurrencyBo);
                            // currencyId is overwritten by each entry whose recharge flag is 1, so
                            // the last such entry wins, and it stays 0 when none has the flag.
                            // Example: ids 5 and 7 both flagged leave 7.
                            if (gameAccountCurrencyBo.getRecharge() == 1) {
                                currencyId = gameAccountCurrencyBo.getCurrencyId();
                            }
                            list.add(gameAccountCurrencyBo);
                            LogUtil.d("gameAccountCurrencyBo getCurrency:" + gameAccountCurrencyBo.getCurrency());

                            count = count.add(gameAccountCurrencyBo.getCurrency());
                        }

                        // The dialog closes only after the whole array has been read. The listener
                        // then gets the full list, the total and the chosen id together.
                        ProgressDialog.getInstance().dismiss(activity);
                        if (onForeignQueryAccountUserListener != null) {
                            onForeignQueryAccountUserListener.onSuccess(list, count, currencyId);
                        }
                    }

                    @Override
                    public void onError(int code, String s) {
                        LogUtil.d(TAG, "queryAccountUser onError: errorCode:" + code + " errorMessage:" + s);
                        ProgressDialog.getInstance().dismiss(activity);
                        if (onForeignQueryAccountUserListener != null) {
                            onForeignQueryAccountUserListener.onError(code, s);
                        }
                    }
                });
            }
        }.start();
    }

    //查询兑现资金
    public void configCustomConfig(Activity activity, int configCode, OnForeignAddCashAmountListener onForeignAddCashAmountListener) {
        // All four configCustomConfig overloads query the same customConfig path with configCode
        // sent as temId, and they differ only in how the reply is handled. The overload is chosen
        // at compile time by the listener's type, so a bare null listener argument is ambiguous
        // and needs a cast. This overload passes the raw reply text through.
        String requestUrl = url + "/account/config/customConfig";
        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("temId", configCode + "");
        ProgressDialog.getInstance().show(activity);

        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpurlTools.doGet(requestUrl, params, new OnForeignGetMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {

                        // The dialog is dismissed before the listener runs, so a listener that
                        // opens new UI does not have the progress dialog on top.
                        ProgressDialog.getInstance().dismiss(activity);
                        if (onForeignAddCashAmountListener != null) {
                            onForeignAddCashAmountListener.onSuccess(resultInfo);
                        }
                    }

                    @Override
                    public void onError(int code, String s) {
                        LogUtil.d(TAG, "configCustomConfig onError:");
                        ProgressDialog.getInstance().dismiss(activity);
                        if (onForeignAddCashAmountListener != null) {
                            onForeignAddCashAmountListener.onError(code, s);
                        }
                    }
                });
            }
        }.start();
    }

    //查询配置字段
    public void configCustomConfig(Activity activity, int configCode, OnForeignKYCTListener onForeignKYCTListener) {
        // Same request as the overload above, but the reply is turned into a TemDataBO of
        // KycItemTypeBo items.
        String requestUrl = url + "/account/config/customConfig";
        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("temId", configCode + "");
        Log.d("configCustomConfig:", "" + configCode);
        ProgressDialog.getInstance().show(activity);

        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpurlTools.doGet(requestUrl, params, new OnForeignGetMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        ProgressDialog.getInstance().dismiss(activity);
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic argument at runtime.
                        // A plain class literal could not carry it because of type erasure, and
                        // Gson would not know the item type of the inner list.
                        Type beanType = new TypeToken<TemDataBO<KycItemTypeBo>>() {
                        }.getType();
                        TemDataBO<KycItemTypeBo> temDataBO = gson.fromJson(resultInfo, beanType);
                        if (onForeignKYCTListener != null) {
                            onForeignKYCTListener.onSuccess(temDataBO);
                        }
                    }

                    @Override
                    public void onError(int code, String s) {
                        LogUtil.d(TAG, "configCustomConfig onError:" + code);
                        ProgressDialog.getInstance().dismiss(activity);
                        if (onForeignKYCTListener != null) {
                            onForeignKYCTListener.onError(code, s);
                        }
                    }
                });
            }
        }.start();
    }

    //查询配置字段
    public void configCustomConfig(Activity activity, int configCode, OnForeignKysListener onForeignKysListener) {
        // Same request again, but the reply is turned into a TemDataBO of RegionDataBo items.
        String requestUrl = url + "/account/config/customConfig";
        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("temId", configCode + "");
        ProgressDialog.getInstance().show(activity);

        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpurlTools.doGet(requestUrl, params, new OnForeignGetMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        ProgressDialog.getInstance().dismiss(activity);
                        Gson gson = new Gson();
                        // As in the KYC overload, the TypeToken carries the RegionDataBo item type
                        // for Gson.
                        Type beanType = new TypeToken<TemDataBO<RegionDataBo>>() {
                        }.getType();
                        TemDataBO<RegionDataBo> temDataBO = gson.fromJson(resultInfo, beanType);
                        if (onForeignKysListener != null) {
                            onForeignKysListener.onSuccess(temDataBO);
                        }
                    }

                    @Override
                    public void onError(int code, String s) {
                        LogUtil.d(TAG, "configCustomConfig onError:" + code);
                        ProgressDialog.getInstance().dismiss(activity);
                        if (onForeignKysListener != null) {
                            onForeignKysListener.onError(code, s);
                        }
                    }
                });
            }
        }.start();
    }

    //查询配置字段
    public void configCustomConfig(Activity activity, int configCode, OnCustomConfigListener onCustomConfigListener) {
        // Same request, but only one time value from the reply is reported.
        String requestUrl = url + "/account/config/customConfig";
        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("temId", configCode + "");
        ProgressDialog.getInstance().show(activity);

        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpurlTools.doGet(requestUrl, params, new OnForeignGetMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        // The reply maps to a TempDataBO through its class. Only the time of the
                        // first temDatas entry is passed to onSuccess.
                        TempDataBO configBOO = new Gson().fromJson(resultInfo, TempDataBO.class);

                        ProgressDialog.getInstance().dismiss(activity);
                        // A null or empty temDatas list is reported as onError(-1, ""). The dialog
                        // was already dismissed above, so both outcomes leave it closed.
                        if (configBOO.getTemDatas() != null) {
                            if (configBOO.getTemDatas().size() > 0) {
                                onCustomConfigListener.onSuccess(configBOO.getTemDatas().get(0).getTime());
                                return;
                            }
                        }
                        onCustomConfigListener.onError(-1, "");
                    }

                    @Override
                    public void onError(int code, String s) {
                        LogUtil.d(TAG, "configCustomConfig onError:");
                        ProgressDialog.getInstance().dismiss(activity);
                        if (onCustomConfigListener != null) {
                            onCustomConfigListener.onError(code, s);
                        }
                    }
                });
            }
        }.start();
    }

    //查询游戏代币余额
    public void queryUserCurrency(Activity activity, int count, String createTime, boolean resultType, boolean haveFilter, int offset, OnForeignQueryUserCurrencyListener onForeignQueryUserCurrencyListener) {
        // Body shape is {"count", "offset", "filter": {"createTime", optional "resultType"}}, with
        // resultType present only when haveFilter is true. Example: count 20, offset 0, haveFilter
        // true, resultType false gives
        // {"count":20,"offset":0,"filter":{"resultType":false,"createTime":...}}.
        String requestUrl = url + "/currency/account/userCurrency";
        JSONObject jsonObject = new JSONObject();

        JSONObject filterObj = new JSONObject();
        try {
            if (haveFilter) {
                filterObj.put("resultType", resultType);
            }
            // JSONObject.put with a null value removes the key, so a null createTime leaves the
            // filter without it.
            filterObj.put("createTime", createTime);
            jsonObject.put("count", count);
            jsonObject.put("offset", offset);
            jsonObject.put("filter",filterObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ProgressDialog.getInstance().show(activity);

        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpurlTools.postMethod(requestUrl, jsonObject.toString(), new OnForeignPostMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        ProgressDialog.getInstance().dismiss(activity);
                        // Gson maps the whole reply onto DataCurrencyGameBo; fields it does not
                        // find stay at their defaults.
                        DataCurrencyGameBo dataCurrencyGameBO = new Gson().fromJson(resultInfo, DataCurrencyGameBo.class);
                        onForeignQueryUserCurrencyListener.onSuccess(dataCurrencyGameBO);
                    }

                    @Override
                    public void onError(int code, String s) {
                        ProgressDialog.getInstance().dismiss(activity);
                        LogUtil.d(TAG, "queryUserCurrency onError:");
                        if (onForeignQueryUserCurrencyListener != null) {
                            onForeignQueryUserCurrencyListener.onError(code, s);
                        }
                    }
                });
            }
        }.start();
    }


    //查询充值金额列表
    public void queryPayAmount(Activity activity, OnForeignPayAmountListener onForeignPayAmountListener) {
        // GET with no parameters. The reply must be a top-level JSON array of amount entries.
        String requestUrl = url + "/account/pay/payAmount";
        ProgressDialog.getInstance().show(activity);
        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpurlTools.doGet(requestUrl, new OnForeignGetMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        // The dialog is dismissed before parsing, so it is closed even if the
                        // array conversion below throws.
                        ProgressDialog.getInstance().dismiss(activity);
                        JsonParser parser = new JsonParser();
                        JsonArray array = parser.parse(resultInfo).getAsJsonArray();
                        Gson gson = new Gson();
                        ArrayList<AmountEnEnd> list = new ArrayList<>();
                        // Each element is mapped on its own through Gson and added in reply order.
                        for (final JsonElement elem : array) {
                            AmountEnEnd amountEnEnd = gson.fromJson(elem, AmountEnEnd.class);
                            list.add(amountEnEnd);
                        }
                        if (onForeignPayAmountListener != null) {
                            onForeignPayAmountListener.onSuccess(list);
                        }
                    }

                    @Override
                    public void onError(int code, String s) {
                        ProgressDialog.getInstance().dismiss(activity);
                        LogUtil.d(TAG, "queryPayAmount onError:");
                        if (onForeignPayAmountListener != null) {
                            onForeignPayAmountListener.onError(code, s);
                        }
                    }
                });
            }
        }.start();
    }


    //发起充值
    public void payCreate(Activity activity, PayDataPo payPO, OnForeignPostKYCListener onForeignPostKYCListener) {
        // currencyId and goodsId are always put, with their own types rather than as strings.
        // amount is added whenever it is non-null. transactionWay, mchOrderId, userInfo and payKey
        // are added only when non-null and non-empty.
        String requestUrl = url + "/account/pay/create";
        JSONObject jsonObject = new JSONObject();
        try {

            if (payPO.getTransactionWay() != null && !payPO.getTransactionWay().equals("")) {
                jsonObject.put("transactionWay", payPO.getTransactionWay() + "");
            }
            if (payPO.getMchOrderId() != null && !payPO.getMchOrderId().equals("")) {
                jsonObject.put("mchOrderId", payPO.getMchOrderId() + "");
            }
            jsonObject.put("currencyId", payPO.getCurrencyId());
            jsonObject.put("goodsId", payPO.getGoodsId());
            if (payPO.getAmount() != null) {
                jsonObject.put("amount", payPO.getAmount() + "");
            }
            if (payPO.getUserInfo() != null && !payPO.getUserInfo().equals("")) {
                jsonObject.put("userInfo", payPO.getUserInfo() + "");
            }
            if (payPO.getPayKey() != null && !payPO.getPayKey().equals("")) {
                jsonObject.put("payKey", payPO.getPayKey() + "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        ProgressDialog.getInstance().show(activity);
        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpurlTools.postMethod(requestUrl, jsonObject.toString(), new OnForeignPostMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        // The reply text goes to the listener unparsed, together with the dialog
                        // dismissal.
                        ProgressDialog.getInstance().dismiss(activity);
                        if (onForeignPostKYCListener != null) {
                            onForeignPostKYCListener.onSuccess(resultInfo);
                        }
                    }

                    @Override
                    public void onError(int code, String s) {
                        LogUtil.d(TAG, "payCreate onError:");
                        ProgressDialog.getInstance().dismiss(activity);
                        if (onForeignPostKYCListener != null) {
                            onForeignPostKYCListener.onError(code, s);
                        }
                    }
                });
            }
        }.start();
    }

    //发起充值
    public void payCreate(Activity activity, PayDataPo payPO, String paySignResult, OnForeignPostKYCListener onForeignPostKYCListener) {
        // Builds the same body as the overload above, except payKey comes from paySignResult and
        // not from payPO. Any payKey set on payPO is ignored here.
        String requestUrl = url + "/account/pay/create";
        JSONObject jsonObject = new JSONObject();
        try {

            if (payPO.getTransactionWay() != null && !payPO.getTransactionWay().equals("")) {
                jsonObject.put("transactionWay", payPO.getTransactionWay() + "");
            }
            if (payPO.getMchOrderId() != null && !payPO.getMchOrderId().equals("")) {
                jsonObject.put("mchOrderId", payPO.getMchOrderId() + "");
            }
            jsonObject.put("currencyId", payPO.getCurrencyId());
            jsonObject.put("goodsId", payPO.getGoodsId());
            if (payPO.getAmount() != null) {
                jsonObject.put("amount", payPO.getAmount() + "");
            }
            if (payPO.getUserInfo() != null&&!payPO.getUserInfo().equals("")) {
                jsonObject.put("userInfo", payPO.getUserInfo() + "");
            }
            // payKey is omitted when paySignResult is null or empty, so the server then gets no
            // key rather than an empty one.
            if (paySignResult != null&&!paySignResult.equals("")) {
                jsonObject.put("payKey", paySignResult + "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        ProgressDialog.getInstance().show(activity);
        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpurlTools.postMethod(requestUrl, jsonObject.toString(), new OnForeignPostMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        ProgressDialog.getInstance().dismiss(activity);
                        if (onForeignPostKYCListener != null) {
                            onForeignPostKYCListener.onSuccess(resultInfo);
                        }
                    }

                    @Override
                    public void onError(int code, String s) {
                        LogUtil.d(TAG, "payCreate onError:");
                        ProgressDialog.getInstance().dismiss(activity);
                        if (onForeignPostKYCListener != null) {
                            onForeignPostKYCListener.onError(code, s);
                        }
                    }
                });
            }
        }.start();
    }


    //查询提现记录

    public void queryPayWithdrawal(Activity activity, int offset, int count, OnForeignListWithdrawalListener onForeignListWithdrawalListener) {
        // Sends count and offset as given, with an empty filter object. Example: offset 10 and
        // count 10 give {"count":10,"offset":10,"filter":{}}.
        String requestUrl = url + "/proxy/withdrawal/listWithdrawalHistory";
        JSONObject jsonObject = new JSONObject();
        JSONObject object = new JSONObject();
        try {
            jsonObject.put("count", count);
            jsonObject.put("offset", offset);
            jsonObject.put("filter", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ProgressDialog.getInstance().show(activity);
        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpurlTools.postMethod(requestUrl, jsonObject.toString(), new OnForeignPostMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        Gson gson = new Gson();
                        // The TypeToken lets Gson fill the generic PaginationResult with
                        // WithdrawalDataBo items instead of untyped maps.
                        Type beanType = new TypeToken<PaginationResult<WithdrawalDataBo>>() {
                        }.getType();
                        PaginationResult<WithdrawalDataBo> result = gson.fromJson(resultInfo, beanType);

                        // Here the dialog closes only after Gson has parsed the reply, unlike
                        // queryPayRecord, which closes it first.
                        ProgressDialog.getInstance().dismiss(activity);
                        if (onForeignListWithdrawalListener != null) {
                            onForeignListWithdrawalListener.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(int code, String s) {
                        LogUtil.d(TAG, "queryPayWithdrawal onError:" + code + " errorMessage" + s);
                        ProgressDialog.getInstance().dismiss(activity);
                        if (onForeignListWithdrawalListener != null) {
                            onForeignListWithdrawalListener.onError(code, s);
                        }
                    }
                });
            }
        }.start();
    }
    //查询充值记录

    public void queryPayRecord(Activity activity, int offset, int count, OnForeignPayRecordListener onForeignPayRecordListener) {
        // Same paging body as queryPayWithdrawal, count and offset with an empty filter, but sent
        // to the pay record path.
        String requestUrl = url + "/account/pay/record";
        JSONObject jsonObject = new JSONObject();
        JSONObject object = new JSONObject();
        try {
            jsonObject.put("count", count);
            jsonObject.put("offset", offset);
            jsonObject.put("filter", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ProgressDialog.getInstance().show(activity);
        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpurlTools.postMethod(requestUrl, jsonObject.toString(), new OnForeignPostMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        ProgressDialog.getInstance().dismiss(activity);
                        Gson gson = new Gson();
                        Type beanType = new TypeToken<PaginationResult<RecordGameBaeBo>>() {
                        }.getType();
                        // The reply becomes a PaginationResult of RecordGameBaeBo items through
                        // the generic type above.
                        PaginationResult<RecordGameBaeBo> result = gson.fromJson(resultInfo, beanType);
                        if (onForeignPayRecordListener != null) {
                            onForeignPayRecordListener.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(int code, String s) {
                        LogUtil.d(TAG, "queryPayRecord onError:");
                        ProgressDialog.getInstance().dismiss(activity);
                        if (onForeignPayRecordListener != null) {
                            onForeignPayRecordListener.onError(code, s);
                        }
                    }
                });
            }
        }.start();
    }


    //提交KYC信息
    public void kycInfoStore(Activity activity, String requestJson, OnForeignPostKYCListener onForeignPostKYCListener) {
        // requestJson is posted unchanged, so the caller is responsible for building a valid JSON
        // body with the fields the server expects.
        String requestUrl = url + "/proxy/kycInfo/store";
        ProgressDialog.getInstance().show(activity);

        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpurlTools.postMethod(requestUrl, requestJson, new OnForeignPostMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        ProgressDialog.getInstance().dismiss(activity);
                        if (onForeignPostKYCListener != null) {
                            onForeignPostKYCListener.onSuccess(resultInfo);
                        }
                    }

                    @Override
                    public void onError(int code, String s) {
                        LogUtil.d(TAG, "kycInfoStore onError:");
                        ProgressDialog.getInstance().dismiss(activity);
                        if (onForeignPostKYCListener != null) {
                            onForeignPostKYCListener.onError(code, s);
                        }
                    }
                });
            }
        }.start();
    }

    //获取用户认证信息
    public void getAuthenticationStatus(Activity activity, OnForeignPostKYCListener onForeignPostKYCListener) {
        // GET with no parameters. The reply is logged and passed to the listener as raw text.
        String requestUrl = url + "/proxy/kycInfo/getAuthenticationStatus";
        ProgressDialog.getInstance().show(activity);
        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpurlTools.doGet(requestUrl, new OnForeignGetMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        ProgressDialog.getInstance().dismiss(activity);
                        LogUtil.e("getAuthenticationStatus", "onSuccess:" + resultInfo);
                        if (onForeignPostKYCListener != null) {
                            onForeignPostKYCListener.onSuccess(resultInfo);
                        }

                    }

                    @Override
                    public void onError(int code, String s) {
                        ProgressDialog.getInstance().dismiss(activity);
                        LogUtil.d(TAG, "getAuthenticationStatus onError:");
                        if (onForeignPostKYCListener != null) {
                            onForeignPostKYCListener.onError(code, s);
                        }
                    }
                });
            }
        }.start();
    }

    //查询提现可提现的金额
    public void getWithdrawalAmount(Activity activity, OnForeignPostKYCListener onForeignPostKYCListener) {
        // GET with no parameters. The raw reply, which holds the withdrawable amount, is logged
        // and passed through as text without parsing.
        String requestUrl = url + "/proxy/withdrawal/getWithdrawalAmount";
        ProgressDialog.getInstance().show(activity);
        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpurlTools.doGet(requestUrl, new OnForeignGetMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        ProgressDialog.getInstance().dismiss(activity);
                        LogUtil.e("getWithdrawalAmount", "onSuccess:" + resultInfo);
                        if (onForeignPostKYCListener != null) {
                            onForeignPostKYCListener.onSuccess(resultInfo);
                        }

                    }

                    @Override
                    public void onError(int code, String s) {
                        ProgressDialog.getInstance().dismiss(activity);
                        LogUtil.d(TAG, "getWithdrawalAmount onError:" + s);
                        if (onForeignPostKYCListener != null) {
                            onForeignPostKYCListener.onError(code, s);
                        }
                    }
                });
            }
        }.start();
    }

    //查询提现的所有方式
    public void getDealWay(Activity activity, OnForeignGetDealWayListener onForeignGetDealWayListener) {
        // GET with no parameters. The reply is mapped onto DrawConfigDataBo, which describes the
        // available withdrawal methods.
        String requestUrl = url + "/proxy/withdrawal/getDealWay";
        ProgressDialog.getInstance().show(activity);
        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpurlTools.doGet(requestUrl, new OnForeignGetMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        LogUtil.e("getDealWay", "onSuccess:" + resultInfo);
                        Gson gson = new Gson();
                        // The dialog is dismissed between creating Gson and parsing, so it is
                        // already closed if the parse throws.
                        ProgressDialog.getInstance().dismiss(activity);
                        DrawConfigDataBo drawConfigDataBo = gson.fromJson(resultInfo, DrawConfigDataBo.class);
                        if (onForeignGetDealWayListener != null) {
                            onForeignGetDealWayListener.onSuccess(drawConfigDataBo);
                        }

                    }

                    @Override
                    public void onError(int code, String s) {
                        LogUtil.d(TAG, "getDealWay onError:");
                        ProgressDialog.getInstance().dismiss(activity);
                        if (onForeignGetDealWayListener != null) {
                            onForeignGetDealWayListener.onError(code, s);
                        }
                    }
                });
            }
        }.start();
    }

    //发起提现
    public void withdrawCreate(Activity activity, int currencyId, String gameOrderNum, String actualAmount, String userInfo, BigDecimal withdrawalAccount, int withdrawalType, String withdrawalWay, OnForeignPostKYCListener onForeignPostKYCListener) {
        // currencyId and withdrawalType are always put as numbers. gameOrderNum, actualAmount,
        // userInfo and withdrawalWay are added only when non-null and non-empty.
        String requestUrl = url + "/proxy/withdrawal/apply";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("currencyId", currencyId);
            if (gameOrderNum != null && !gameOrderNum.equals("")) {
                jsonObject.put("gameOrderNum", gameOrderNum + "");
            }
            if (actualAmount != null && !actualAmount.equals("")) {
                jsonObject.put("actualAmount", actualAmount + "");
            }
            if (userInfo != null && !userInfo.equals("")) {
                jsonObject.put("userInfo", userInfo + "");
            }
            // withdrawalAccount is a BigDecimal, so comparing it with an empty string does not
            // filter anything. Any non-null value is sent as the text of its toString.
            if (withdrawalAccount != null && !withdrawalAccount.equals("")) {
                jsonObject.put("withdrawalAccount", withdrawalAccount + "");
            }
            jsonObject.put("withdrawalType", withdrawalType);
            if (withdrawalWay != null && !withdrawalWay.equals("")) {
                jsonObject.put("withdrawalWay", withdrawalWay + "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        ProgressDialog.getInstance().show(activity);

        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpurlTools.postMethod(requestUrl, jsonObject.toString(), new OnForeignPostMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        ProgressDialog.getInstance().dismiss(activity);
                        // The raw reply is logged and then forwarded to the listener without
                        // parsing.
                        LogUtil.d(TAG, "withdrawCreate String:" + resultInfo);

                        if (onForeignPostKYCListener != null) {
                            onForeignPostKYCListener.onSuccess(resultInfo);
                        }
                    }

                    @Override
                    public void onError(int code, String s) {
                        ProgressDialog.getInstance().dismiss(activity);
                        LogUtil.d(TAG, "withdrawCreate onError:" + code + "errorMessage:" + s);
                        if (onForeignPostKYCListener != null) {
                            onForeignPostKYCListener.onError(code, s);
                        }
                    }
                });
            }
        }.start();
    }

    //查询提现可提现的账号
    public void queryAccountWithdrawId(Activity activity, OnForeignQueryAccountLLTTUXUXUserListener onForeignQueryAccountUserListener) {
        // Reads the same queryUser endpoint as queryAccountUser, but picks currencyId by the
        // withdraw flag instead of the recharge flag.
        String requestUrl = url + "/currency/account/queryUser";
        ProgressDialog.getInstance().show(activity);
        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpurlTools.doGet(requestUrl, new OnForeignGetMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        // Unlike queryAccountUser, the dialog is dismissed before the array is
                        // parsed.
                        ProgressDialog.getInstance().dismiss(activity);
                        LogUtil.d(TAG, "queryAccountUser success:" + resultInfo);

                        JsonParser parser = new JsonParser();
                        JsonArray array = parser.parse(resultInfo).getAsJsonArray();
                        Gson gson = new Gson();
                        ArrayList<GameAccountXXDATAUUCurrencyBo> list = new ArrayList<>();

                        // count starts at plain 0, so the sum's scale follows the entries.
                        // Example: 10.5 and 2.25 give 0 + 10.5 = 10.5, then 12.75.
                        BigDecimal count = new BigDecimal("0");
                        int currencyId = 0;
                        for (final JsonElement elem : array) {
                            GameAccountXXDATAUUCurrencyBo gameAccountCurrencyBo = gson.fromJson(elem, GameAccountXXDATAUUCurrencyBo.class);
                            // The last entry with withdraw equal to 1 sets currencyId; if none has
                            // it, the listener receives 0.
                            if (gameAccountCurrencyBo.getWithdraw() == 1) {
                                currencyId = gameAccountCurrencyBo.getCurrencyId();
                            }
                            list.add(gameAccountCurrencyBo);
                            count = count.add(gameAccountCurrencyBo.getCurrency());
                        }

                        if (onForeignQueryAccountUserListener != null) {
                            onForeignQueryAccountUserListener.onSuccess(list, count, currencyId);
                        }
                    }

                    @Override
                    public void onError(int code, String s) {
                        LogUtil.d(TAG, "queryAccountWithdrawId onError:");
                        ProgressDialog.getInstance().dismiss(activity);
                        if (onForeignQueryAccountUserListener != null) {
                            onForeignQueryAccountUserListener.onError(code, s);
                        }
                    }
                });
            }
        }.start();
    }


    //查询提现审核状态
    public void checkWithdrawalStatus(Activity activity, int withdrawalType, OnForeignCheckWithdrawalStatusListener onForeignCheckWithdrawalStatusListener) {
        // The body carries only withdrawalType. The empty catch means a failed put silently sends
        // an empty object.
        String requestUrl = url + "/proxy/withdrawal/checkWithdrawalStatus";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("withdrawalType", withdrawalType);
        } catch (Exception e) {
        }
        ProgressDialog.getInstance().show(activity);

        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpurlTools.postMethod(requestUrl, jsonObject.toString(), new OnForeignPostMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        LogUtil.d(TAG, "checkWithdrawalStatus success:" + resultInfo);
                        ProgressDialog.getInstance().dismiss(activity);
                        // The reply is mapped onto GameCheckXXDATAUUWithdrawalStatusResult after
                        // the dialog has been dismissed.
                        GameCheckXXDATAUUWithdrawalStatusResult checkWithdrawalStatusResult = new Gson().fromJson(resultInfo, GameCheckXXDATAUUWithdrawalStatusResult.class);
                        if (onForeignCheckWithdrawalStatusListener != null) {
                            onForeignCheckWithdrawalStatusListener.onSuccess(checkWithdrawalStatusResult);
                        }
                    }

                    @Override
                    public void onError(int code, String s) {
                        LogUtil.d(TAG, "checkWithdrawalStatus onError:");
                        ProgressDialog.getInstance().dismiss(activity);
                        if (onForeignCheckWithdrawalStatusListener != null) {
                            onForeignCheckWithdrawalStatusListener.onError(code, s);
                        }
                    }
                });
            }
        }.start();
    }


    //绑定推荐码
    public void bindShare(Activity activity, String code, OnForeignBindShareListener onForeignBindShareListener) {
        // Posts the referral code as the only field. A null code removes the key, so the body
        // becomes {}.
        String requestUrl = url + "/proxy/user/bindShare";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
        } catch (Exception e) {
        }
        ProgressDialog.getInstance().show(activity);
        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpurlTools.postMethod(requestUrl, jsonObject.toString(), new OnForeignPostMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        LogUtil.d(TAG, "checkWithdrawalStatus success:" + resultInfo);
                        // The reply is forwarded as raw text once the dialog is dismissed.
                        ProgressDialog.getInstance().dismiss(activity);
                        if (onForeignBindShareListener != null) {
                            onForeignBindShareListener.onSuccess(resultInfo);
                        }
                    }

                    @Override
                    public void onError(int code, String s) {
                        LogUtil.d(TAG, "checkWithdrawalStatus onError:");
                        ProgressDialog.getInstance().dismiss(activity);
                        if (onForeignBindShareListener != null) {
                            onForeignBindShareListener.onError(code, s);
                        }
                    }
                });
            }
        }.start();
    }

    //查询上次提现状态
    public void checkLastWithdrawalStatus(Activity activity, OnForeignCheckLastWithdrawalStatusLLTTUXUXListener checkLastWithdrawalStatusListener) {
        // GET with no parameters that asks for the status of the most recent withdrawal.
        String requestUrl = url + "/proxy/withdrawal/lastWithdrawalStatus";
        ProgressDialog.getInstance().show(activity);
        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpurlTools.doGet(requestUrl, new OnForeignGetMethodListener() {
                    @Override
                    public void onSuccess(String resultInfo) {
                        LogUtil.d(TAG, "checkWithdrawalStatus success:" + resultInfo);
                        ProgressDialog.getInstance().dismiss(activity);
                        // The reply is mapped onto GameCheckLastXXDATAUUWithdrawalStatusResult.
                        // The listener gets the parsed object, or nothing if it is null.
                        GameCheckLastXXDATAUUWithdrawalStatusResult checkWithdrawalStatusResult = new Gson().fromJson(resultInfo, GameCheckLastXXDATAUUWithdrawalStatusResult.class);
                        if (checkLastWithdrawalStatusListener != null) {
                            checkLastWithdrawalStatusListener.onSuccess(checkWithdrawalStatusResult);
                        }
                    }

                    @Override
                    public void onError(int code, String s) {
                        LogUtil.d(TAG, "checkWithdrawalStatus onError:");
                        ProgressDialog.getInstance().dismiss(activity);
                        if (checkLastWithdrawalStatusListener != null) {
                            checkLastWithdrawalStatusListener.onError(code, s);
                        }
                    }
                });
            }
        }.start();
    }
}
