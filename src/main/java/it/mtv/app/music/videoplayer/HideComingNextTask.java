/*
 * Fades the coming-next banner out over 500 ms when it is VISIBLE, and does nothing otherwise.
 * Visibility is set to GONE right after the animation starts, so a second hide posted before the
 * fade ends does nothing. The attached listener clears the animation at the end.
 */
package it.mtv.app.music.videoplayer;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class HideComingNextTask implements Runnable {
	final VideoPlayerView playerView;
	
	HideComingNextTask(VideoPlayerView playerView) {
		this.playerView = playerView;
	}
	
	public void run() {
		if (playerView.comingNextContainer.getVisibility() == View.VISIBLE) {
			Animation animFadeOut = new AlphaAnimation(1, 0);
			animFadeOut.setDuration(500);
			animFadeOut.setFillBefore(false);
			animFadeOut.setFillAfter(true);
			playerView.comingNextContainer.startAnimation(animFadeOut);
			playerView.comingNextContainer.setVisibility(View.GONE);
			animFadeOut.setAnimationListener(new HideComingNextAnimationListener(this));
		}		
	}
}
