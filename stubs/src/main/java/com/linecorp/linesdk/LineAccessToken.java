/* Stand-in for the LINE SDK's access token (not served by any registry here): the token string a
 * successful login hands back, which the SDK sends to its server. */
package com.linecorp.linesdk;

public final class LineAccessToken {

    private final String tokenString;

    public LineAccessToken(String tokenString) {
        if (tokenString == null || tokenString.isEmpty()) {
            throw new IllegalArgumentException("access token is empty");
        }
        this.tokenString = tokenString;
    }

    public String getTokenString() {
        return tokenString;
    }

    @Override
    public String toString() {
        // The token itself is a secret; only its length is shown.
        return "LineAccessToken{length=" + tokenString.length() + "}";
    }
}
