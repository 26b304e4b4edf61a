/*
 * Process-wide static holder for the request layer: it keeps constant request path strings, key
 * names and numeric ids, plus mutable session values (mark, token, language, user id) that any
 * code can read or overwrite through the static setters and getters. Nothing here is instance
 * state, so every caller shares one copy of each value. A value read before its setter runs is the
 * field's initial value: an empty string for the String fields and 0 for userId.
 */
package com.game.forever.lib.retrofit;

import com.yalantis.ucrop.Configure;

public class ReqGGSSUXXURetrofitClientFinal {

     public static final String REGISTER_NAME = "register_name";
     public static final String REGISTER_PASSWORD = "register_password";

    public static final String BINDEMIAL = "bindEmial";
    public static final String LOGINTYPE = "loginType";

    /**
     * Starts empty; setMark replaces it for every reader, and getMark returns whatever was set
     * last.
     */
    private static String mark = "";

    public static void setMark(String mark) {
        ReqGGSSUXXURetrofitClientFinal.mark = mark;
    }

    public static String getMark() {
        return mark;
    }


    /**
     * Unlike the ids below this is not final, so any code may reassign it at run time.
     */
    public static int AutoLogin = 4;


    /**
     * Fixed integer ids; changing a value here changes it for every user of this class.
     */
    public static final int AgentWithdrawal = 0;
    public static final int NoAgentWithdrawal = 1;
    public static final int AddCashAmount = 88;
    public static final int CardGameDetailsTimeTemid = 86;
    public static final int KYCTemid = 87;
    public static final int WithdrawalTips = 89;
    public static final int WithdrawalAmount = 90;
    public static final int WithdrawalAmountTips = 91;
    public static final int AddCashAmountBanner = 92;
    public static final int CollectMoney = 93;
    public static final int KYCType = 95;
    /**
     * A multi-character delimiter kept as one constant so every user of it shares the exact same
     * text.
     */
    public static final String tips_separator = "$%$#";

    /**
     * 应用版本号
     *
     * @return
     */
    public static String getVersion() {
        return "";
    }

    /** 测试提现amount **/
    public static String withdrawal_expense_test = "";

    /**
     * Request paths begin with a slash and hold no host, so they are path parts, not full URLs.
     */
    public static final String channelList = "/account/channel/list";
    public static final String getCodeUrl = "/account/abroad/getCode";
    public static final String smsCodeSend = "/sms/code/send1";
    public static final String smsCodeSendBind = "/sms/code/send";
    public static final String checkCodeUrl = "/account/abroad/checkCode";
    public static final String passEditUrl = "/account/abroad/passEdit";
    public static final String loginUrl = "/account/account/login";
    public static final String registerUrl = "/account/abroad/register";
    public static final String queryAccountUser = "/currency/account/queryUser";
    public static final String queryUserCurrency = "/currency/account/userCurrency";
    public static final String getDealWay = "/proxy/withdrawal/getDealWay";
    public static final String getWithdrawalAmount = "/proxy/withdrawal/getWithdrawalAmount";
    public static final String withdrawalApply = "/proxy/withdrawal/apply";
    public static final String awsFileSDK = "/proxy/upload/awsFileSDK";
    public static final String getAuthenticationStatus = "/proxy/kycInfo/getAuthenticationStatus";
    public static final String kycInfoStore = "/proxy/kycInfo/store";
    public static final String bindShare = "/proxy/user/bindShare";
    public static final String configCustomConfig = "/account/config/customConfig";
    public static final String lastWithdrawalStatus = "/proxy/withdrawal/lastWithdrawalStatus";
    public static final String checkWithdrawalStatus = "/proxy/withdrawal/checkWithdrawalStatus";

    /** google支付接口 **/
    public static final String shipGooglePlay = "/account/google/callback";
    public static final String callbackGooglePayUrl = "/account/google/check";

    /** 支付金额接口 **/
    public static final String payAmount = "/account/pay/payAmount";
    /** 提现记录 **/
    public static final String listWithdrawalHistory = "/proxy/withdrawal/listWithdrawalHistory";
    public static final String payUrl = "/account/pay/sdk";
    public static final String payRecord = "/account/pay/record";
    public static final String payCreate = "/account/pay/create";

    /**
     * 用户Token
     */
    public static final String SDKTOKEN = "token";


    /**
     * token and language are public as well as having setters, so they can also be written
     * directly, which for language skips the Configure update done in setLanguage.
     */
    public static String token = "";
    public static String language = "";
    public static int userId;

    public static void setToken(String token) {
        ReqGGSSUXXURetrofitClientFinal.token = token;
    }

    public static String getToken() {
        return token;
    }

    /**
     * 设置语言
     *
     * @param language
     */
    public static void setLanguage(String language) {
        ReqGGSSUXXURetrofitClientFinal.language = language;
        // Also passes the same language to Configure, keeping that component in step with the
        // value stored here.
        Configure.setLanguage(language);
    }

    public static String getLanguage() {
        return language;
    }

    public static void setUserId(int uid){
    	userId = uid;
    }
    public static int getUserId(){
    	return userId;
    }
    
	public static String getReportUrl(){
		// Returns ReqGGSSUXXURetrofitClient.reportUrl as read at the time of each call, not a copy
		// stored in this class.
		return ReqGGSSUXXURetrofitClient.reportUrl;
	}
}
