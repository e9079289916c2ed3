/*
 * Posted at the start of submitAdRequest to make the interstitial video view visible on the main
 * thread.
 */
package it.mtv.app.music.main;

import android.view.View;

class ShowVideoTask implements Runnable {

    final MainActivity activity;

    ShowVideoTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.interstitialVideoView.setVisibility(View.VISIBLE);
    }
}
