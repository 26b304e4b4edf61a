/* Stand-in for the LINE SDK's Scope (not served by any registry here): a permission name that a
 * LINE login asks for. Written from what the SDK calls: only Scope.PROFILE is used. */
package com.linecorp.linesdk;

import java.util.ArrayList;
import java.util.List;

public final class Scope {

    /** Read access to the user's profile. */
    public static final Scope PROFILE = new Scope("profile");

    private final String code;

    public Scope(String code) {
        if (code == null || code.isEmpty()) {
            throw new IllegalArgumentException("scope code is empty");
        }
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /** The codes of the given scopes, in order; an empty list for null. */
    public static ArrayList<String> toCodes(List<Scope> scopes) {
        ArrayList<String> codes = new ArrayList<>();
        if (scopes != null) {
            for (Scope scope : scopes) {
                codes.add(scope.getCode());
            }
        }
        return codes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Scope && ((Scope) o).code.equals(code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }

    @Override
    public String toString() {
        return code;
    }
}
