/*
 * When the fade-out started by HideComingNextTask ends, keeps the coming-next banner GONE and
 * detaches the finished animation from the view; start and repeat events need no handling.
 */
package it.mtv.app.music.videoplayer;

import android.view.View;
import android.view.animation.Animation;

class HideComingNextAnimationListener implements
		Animation.AnimationListener {
	
	private final HideComingNextTask owner;
	
	HideComingNextAnimationListener(HideComingNextTask owner) {
		this.owner = owner;
	}
	
	public void onAnimationEnd(Animation animation) {
		owner.playerView.comingNextContainer.setVisibility(View.GONE);
		owner.playerView.comingNextContainer.setAnimation(null);
	}

	public void onAnimationRepeat(Animation animation) {
	}
	
	public void onAnimationStart(Animation animation) {
	}	
}
