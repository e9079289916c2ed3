// Stand-in for Google Play services (ads, games, sign-in), not rebuilt: the Google+ entry point
// (obfuscated name plus.d).
package com.google.android.gms.plus;

/**
 * c is the Plus API and d its sign-in scope, for the client builder.
 */
public final class d {
    /**
     * A plain string in this stub, not an Api object.
     */
    public static final String c = "plus";
    public static final String d = "https://www.googleapis.com/auth/plus.login";

    private d() {
    }
}
