/*
 * Fills in the coming-next title and subtitle and fades the banner in over 500 ms, but only when
 * it is GONE or INVISIBLE. If the banner is already VISIBLE nothing changes, including the texts;
 * setComingNextText updates those instead. Visibility becomes VISIBLE as the animation starts, so
 * a repeated show is ignored.
 */
package it.mtv.app.music.videoplayer;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class ShowComingNextTask implements Runnable {
	final VideoPlayerView playerView;
	final private String title;
	final private String subtitle;
	
	ShowComingNextTask(VideoPlayerView playerView, String title, String subtitle) {
		this.playerView = playerView;
		this.title = title;
		this.subtitle = subtitle;
	}
	
	@Override
	public void run() {
		if (playerView.comingNextContainer.getVisibility() == View.GONE || playerView.comingNextContainer.getVisibility() == View.INVISIBLE) {
			playerView.comingNextTitle.setText(title);
			playerView.comingNextSubtitle.setText(subtitle);
			Animation animFadeIn = new AlphaAnimation(0, 1);
			animFadeIn.setDuration(500);
			animFadeIn.setFillBefore(false);
			animFadeIn.setFillAfter(true);
			playerView.comingNextContainer.startAnimation(animFadeIn);
			playerView.comingNextContainer.setVisibility(View.VISIBLE);
			animFadeIn.setAnimationListener(new ShowComingNextAnimationListener(this));
		}
	}
}
