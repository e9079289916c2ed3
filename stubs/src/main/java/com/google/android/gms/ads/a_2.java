// Stand-in for Google Play services (ads, games, sign-in), not rebuilt: the ad listener
// (obfuscated name a_2) with the one callback the app overrides.
package com.google.android.gms.ads;

/**
 * Ad listener. a() is called when an ad has loaded.
 */
public abstract class a_2 {
    /**
     * Only the loaded callback exists in this stub; the real listener also has failure, open and
     * close callbacks.
     */
    public void a() {
    }
}
