/*
 * Posted to the main looper once the prerolls are fetched. It hides the interstitial video view
 * and starts the first preroll through playNextPreroll.
 */
package it.mtv.app.music.main;

import android.view.View;

class HideVideoTask implements Runnable {

    final MainActivity activity;

    HideVideoTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.interstitialVideoView.setVisibility(View.GONE);
        activity.playNextPreroll();
    }
}
