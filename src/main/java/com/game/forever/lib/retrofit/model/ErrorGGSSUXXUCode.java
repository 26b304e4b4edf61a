/*
 * Error codes paired with messages; a constant built without an explicit code gets its code from
 * its own name.
 */
package com.game.forever.lib.retrofit.model;

public enum ErrorGGSSUXXUCode {

    userToken_expiration(10001,"唯一标识过期"),
    ERROR_LOGIN_INVALID(10003, "登陆失效，请重新登陆"),
    ERROR_USER_EXP(10004,"登陆失败，账号异常"),

    ERROR_PARAM(99998, "请求参数出错"), ERROR_99999("服务器有异常，请稍后重试");

    public static final String PREFIX = "ERROR_";
    private String message;
    private int code;

    /**
     * Leaves message null; only the code is derived.
     */
    ErrorGGSSUXXUCode() {
        this.code = fetchCode();
    }

    ErrorGGSSUXXUCode(String message) {
        this.code = fetchCode();
        this.message = message;
    }

    ErrorGGSSUXXUCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    /**
     * 自动解析code，如ERROR_99999
     *
     * @return
     */
    private int fetchCode() {
        // Drops the six-character ERROR_ prefix and parses the rest, so ERROR_99999 yields 99999;
        // a name without that prefix followed by digits would throw during enum initialization.
        return Integer.parseInt(this.name().substring(PREFIX.length()));
    }

}
