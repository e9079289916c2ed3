// Stand-in for Google Play services (ads, games, sign-in), not rebuilt: the ad request builder
// (obfuscated name d_2).
package com.google.android.gms.ads;

import java.util.ArrayList;

/**
 * Builds a plain ad request: a() returns it.
 */
public final class d_2 {
    public b_2 a() {
        return new b_2(new ArrayList<String>());
    }
}
