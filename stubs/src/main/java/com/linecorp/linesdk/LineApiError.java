/* Stand-in for the LINE SDK's error data (not served by any registry here): an HTTP-like code and
 * a message, shown through toString() by the SDK's login error branch. */
package com.linecorp.linesdk;

public final class LineApiError {

    /** Code used when there is no HTTP response behind the error. */
    public static final int NO_HTTP_CODE = -1;

    /** The "no error" value that results other than errors carry. */
    public static final LineApiError DEFAULT = new LineApiError(NO_HTTP_CODE, "");

    private final int httpResponseCode;
    private final String message;

    public LineApiError(int httpResponseCode, String message) {
        this.httpResponseCode = httpResponseCode;
        this.message = message == null ? "" : message;
    }

    public LineApiError(String message) {
        this(NO_HTTP_CODE, message);
    }

    public int getHttpResponseCode() {
        return httpResponseCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LineApiError{httpResponseCode=" + httpResponseCode + ", message='" + message + "'}";
    }
}
