/* Stand-in for the LINE SDK's LineLoginApi (not served by any registry here). There is no LINE
 * sign-in screen behind it: getLoginIntent only packs the request into an Intent (action
 * ACTION_LOGIN, which no screen answers), and getLoginResultFromIntent only reads back the result
 * extras below, which whoever answers the request (a test, say) must put into the result Intent.
 * No login succeeds by itself. */
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.Scope;

import java.util.ArrayList;
import java.util.List;

public final class LineLoginApi {

    /** Action of the login request Intent. */
    public static final String ACTION_LOGIN = "com.linecorp.linesdk.auth.action.LOGIN";

    /** Request extra: the LINE channel id (String). */
    public static final String EXTRA_CHANNEL_ID = "com.linecorp.linesdk.auth.extra.CHANNEL_ID";
    /** Request and result extra: the scope codes (ArrayList of String). */
    public static final String EXTRA_SCOPES = "com.linecorp.linesdk.auth.extra.SCOPES";

    /** Result extra: a LineApiResponseCode name, e.g. "SUCCESS" (String). */
    public static final String EXTRA_RESPONSE_CODE = "com.linecorp.linesdk.auth.extra.RESPONSE_CODE";
    /** Result extra: the access token of a successful login (String). */
    public static final String EXTRA_ACCESS_TOKEN = "com.linecorp.linesdk.auth.extra.ACCESS_TOKEN";
    /** Result extra: the error message of a failed login (String). */
    public static final String EXTRA_ERROR_MESSAGE = "com.linecorp.linesdk.auth.extra.ERROR_MESSAGE";
    /** Result extra: the HTTP code behind a failed login (int). */
    public static final String EXTRA_ERROR_HTTP_CODE = "com.linecorp.linesdk.auth.extra.ERROR_HTTP_CODE";

    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (channelId == null || channelId.trim().isEmpty()) {
            throw new IllegalArgumentException("channel id is empty");
        }
        if (params == null) {
            throw new IllegalArgumentException("params is null");
        }
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        intent.putStringArrayListExtra(EXTRA_SCOPES, Scope.toCodes(params.getScopes()));
        return intent;
    }

    /**
     * Null data (the screen closed without an answer) is CANCEL. Data without a response code, with
     * an unknown one, or SUCCESS without an access token is INTERNAL_ERROR.
     */
    public static LineLoginResult getLoginResultFromIntent(Intent data) {
        if (data == null) {
            return LineLoginResult.canceled();
        }
        String codeName = data.getStringExtra(EXTRA_RESPONSE_CODE);
        if (codeName == null) {
            return internalError("result carries no response code");
        }
        LineApiResponseCode code;
        try {
            code = LineApiResponseCode.valueOf(codeName);
        } catch (IllegalArgumentException e) {
            return internalError("unknown response code: " + codeName);
        }
        switch (code) {
            case SUCCESS:
                String token = data.getStringExtra(EXTRA_ACCESS_TOKEN);
                if (token == null || token.isEmpty()) {
                    return internalError("success without access token");
                }
                List<Scope> scopes = new ArrayList<>();
                ArrayList<String> codes = data.getStringArrayListExtra(EXTRA_SCOPES);
                if (codes != null) {
                    for (String scopeCode : codes) {
                        if (scopeCode != null && !scopeCode.isEmpty()) {
                            scopes.add(new Scope(scopeCode));
                        }
                    }
                }
                return LineLoginResult.success(new LineCredential(new LineAccessToken(token), scopes));
            case CANCEL:
                return LineLoginResult.canceled();
            default:
                return LineLoginResult.error(code, new LineApiError(
                        data.getIntExtra(EXTRA_ERROR_HTTP_CODE, LineApiError.NO_HTTP_CODE),
                        data.getStringExtra(EXTRA_ERROR_MESSAGE)));
        }
    }

    private static LineLoginResult internalError(String message) {
        return LineLoginResult.error(LineApiResponseCode.INTERNAL_ERROR, new LineApiError(message));
    }
}
