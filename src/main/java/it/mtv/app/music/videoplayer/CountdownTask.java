/*
 * Runs on its own thread during a preroll slot, posting a CountdownTextUpdater to the main handler
 * once a second until interrupted. The format strings are read once before the loop. An interrupt
 * during sleep ends the loop at once; playNextPreroll and playMainVideo send that interrupt.
 */
package it.mtv.app.music.videoplayer;

import android.widget.TextView;

import app.video.ads.AdSlot;
import it.mtv.mtvmusic.R;

class CountdownTask implements Runnable {
	
	final VideoPlayerView playerView;
	final AdSlot slot;
	final TextView countdownText;
	
	CountdownTask(VideoPlayerView playerView, AdSlot slot, TextView textView) {
		this.playerView = playerView;
		this.slot = slot;
		this.countdownText = textView;
	}
	
	public void run() {
		String fmt = playerView.getResources().getString(R.string.countdownText);
		String few = playerView.getResources().getString(R.string.few_placeholder);
		
		while(!Thread.interrupted()) {
			VideoPlayerView.mainHandler.post(new CountdownTextUpdater(this, fmt, few));
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
