/*
 * When the fade-in started by ShowComingNextTask ends, keeps the coming-next banner VISIBLE and
 * detaches the finished animation from the view; start and repeat events need no handling.
 */
package it.mtv.app.music.videoplayer;

import android.view.View;
import android.view.animation.Animation;

class ShowComingNextAnimationListener implements Animation.AnimationListener {
	final private ShowComingNextTask owner;
	
	ShowComingNextAnimationListener(ShowComingNextTask owner) {
		this.owner = owner;
	}
	
	public void onAnimationEnd(Animation animation) {
		owner.playerView.comingNextContainer.setVisibility(View.VISIBLE);
		owner.playerView.comingNextContainer.setAnimation(null);
	}

	public void onAnimationRepeat(Animation animation) {
	}
	
	public void onAnimationStart(Animation animation) {
	}	
}
