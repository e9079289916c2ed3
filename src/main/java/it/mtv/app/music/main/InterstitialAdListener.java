/*
 * Callback given to the activity's interstitialAd. When its overridden method a runs, it calls the
 * superclass version first, then calls interstitialAd.b() only if interstitialAd.a() returns true.
 */
package it.mtv.app.music.main;

class InterstitialAdListener extends  com.google.android.gms.ads.a_2 {

    final MainActivity activity;

    InterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        super.a();
        if (activity.interstitialAd.a()) {
            activity.interstitialAd.b();
        }
    }
}
