/* Stand-in for the LINE SDK's LineLoginResult (not served by any registry here): the response
 * code of a login plus, on success, the credential and, otherwise, the error data. */
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;

public final class LineLoginResult {

    private final LineApiResponseCode responseCode;
    private final LineCredential lineCredential;
    private final LineApiError errorData;

    private LineLoginResult(LineApiResponseCode responseCode, LineCredential lineCredential,
                            LineApiError errorData) {
        this.responseCode = responseCode;
        this.lineCredential = lineCredential;
        this.errorData = errorData;
    }

    public static LineLoginResult success(LineCredential credential) {
        if (credential == null) {
            throw new IllegalArgumentException("credential is null");
        }
        return new LineLoginResult(LineApiResponseCode.SUCCESS, credential, LineApiError.DEFAULT);
    }

    public static LineLoginResult canceled() {
        return new LineLoginResult(LineApiResponseCode.CANCEL, null, LineApiError.DEFAULT);
    }

    /** An error result; SUCCESS and CANCEL are not errors and are refused. */
    public static LineLoginResult error(LineApiResponseCode code, LineApiError error) {
        if (code == null || code == LineApiResponseCode.SUCCESS || code == LineApiResponseCode.CANCEL) {
            throw new IllegalArgumentException("not an error code: " + code);
        }
        return new LineLoginResult(code, null, error == null ? LineApiError.DEFAULT : error);
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    public boolean isSuccess() {
        return responseCode == LineApiResponseCode.SUCCESS;
    }

    /** The credential of a successful login; null for any other result. */
    public LineCredential getLineCredential() {
        return lineCredential;
    }

    /** Never null; LineApiError.DEFAULT when the result is not an error. */
    public LineApiError getErrorData() {
        return errorData;
    }

    @Override
    public String toString() {
        return "LineLoginResult{responseCode=" + responseCode + ", errorData=" + errorData + "}";
    }
}
