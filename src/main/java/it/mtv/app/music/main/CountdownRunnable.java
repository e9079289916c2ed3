/*
 * Background loop that posts a CountdownTextUpdater to the UI thread once a second until its
 * thread is interrupted. The template and placeholder strings are read once, before the loop
 * starts.
 */
package it.mtv.app.music.main;

import android.widget.TextView;

import it.mtv.mtvmusic.R;

class CountdownRunnable implements Runnable {

    final MainActivity activity;
    final app.video.ads.AdSlot slot;
    final TextView textView;

    CountdownRunnable(MainActivity activity, app.video.ads.AdSlot slot, TextView textView) {
        this.activity = activity;
        this.slot = slot;
        this.textView = textView;
    }

    @Override
    public void run() {
        String text = activity.getResources().getString(R.string.interstitialCountdownText);
        String placeholder = activity.getResources().getString(R.string.few_placeholder);
        // An interrupt that arrives during sleep also ends the loop, through the catch, so
        // MainActivity's interrupt stops it either way.
        while (!Thread.interrupted()) {
            this.activity.runOnUiThread(new CountdownTextUpdater(this, text, placeholder));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
