// Stand-in for Google Play services (ads, games, sign-in), not rebuilt: the interstitial ad
// (obfuscated name g). There is no ad network here: a load always gives an empty ad, and showing
// it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Interstitial ad: a(String) sets the ad unit, a(a_2) the listener, a(b_2) loads, a() tells
 * whether an ad is loaded, b() shows it. As with the real ad, the listener hears of the load later
 * on the main thread, and a loaded ad can be shown once.
 */
public final class g {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private a_2 listener;
    private boolean loaded;
    private boolean shown;

    /**
     * The context is not kept in this stub, as nothing is shown; the real interstitial needs it to
     * open the ad.
     */
    public g(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /**
     * The request's contents are ignored in this stub and every load succeeds; the real
     * interstitial can fail to load.
     */
    public void a(b_2 request) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set before loading an ad.");
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        if (loaded) {
            loaded = false;
            shown = true;
        }
    }

    /**
     * The ad unit id set with a(String) (read by tests).
     */
    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * True once a loaded ad has been shown (read by tests).
     */
    public boolean isShown() {
        return shown;
    }
}
