// Stand-in for Google Play services (ads, games, sign-in), not rebuilt: the games log
// (obfuscated name games.internal.k).
package com.google.android.gms.games.internal;

import android.util.Log;

/**
 * a(tag, message) logs an error.
 */
public final class k {
    private k() {
    }

    public static void a(String tag, String message) {
        Log.e(tag, message);
    }
}
