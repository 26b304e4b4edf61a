/* Stand-in for the LINE SDK's response code (not served by any registry here): the outcome of a
 * login. The SDK switches on SUCCESS and CANCEL and treats every other value as an error. */
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS,
    CANCEL,
    NETWORK_ERROR,
    SERVER_ERROR,
    INTERNAL_ERROR
}
