/* Stand-in for the LINE SDK's LineAuthenticationParams (not served by any registry here): the
 * scopes a login asks for, built with new Builder().scopes(...).build() as the SDK does. */
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LineAuthenticationParams {

    private final List<Scope> scopes;

    private LineAuthenticationParams(List<Scope> scopes) {
        this.scopes = Collections.unmodifiableList(new ArrayList<>(scopes));
    }

    public List<Scope> getScopes() {
        return scopes;
    }

    public static final class Builder {

        private final List<Scope> scopes = new ArrayList<>();

        public Builder scopes(List<Scope> scopes) {
            this.scopes.clear();
            if (scopes != null) {
                for (Scope scope : scopes) {
                    if (scope != null && !this.scopes.contains(scope)) {
                        this.scopes.add(scope);
                    }
                }
            }
            return this;
        }

        /** A login without any scope would grant nothing, so it is refused. */
        public LineAuthenticationParams build() {
            if (scopes.isEmpty()) {
                throw new IllegalStateException("no scope given");
            }
            return new LineAuthenticationParams(scopes);
        }
    }
}
