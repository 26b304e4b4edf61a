/* Stand-in for the LINE SDK's credential (not served by any registry here): what a successful
 * login yields, read by the SDK as getLineCredential().getAccessToken().getTokenString(). */
package com.linecorp.linesdk;

import java.util.Collections;
import java.util.List;

public final class LineCredential {

    private final LineAccessToken accessToken;
    private final List<Scope> scopes;

    public LineCredential(LineAccessToken accessToken, List<Scope> scopes) {
        if (accessToken == null) {
            throw new IllegalArgumentException("access token is null");
        }
        this.accessToken = accessToken;
        this.scopes = scopes == null ? Collections.<Scope>emptyList() : Collections.unmodifiableList(scopes);
    }

    public LineAccessToken getAccessToken() {
        return accessToken;
    }

    public List<Scope> getScopes() {
        return scopes;
    }
}
