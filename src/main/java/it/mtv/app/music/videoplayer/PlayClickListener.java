package it.mtv.app.music.videoplayer;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
	final VideoControllerView controller;
	
	PlayClickListener(VideoControllerView controller) {
		super();
		this.controller = controller;
	}
	
	/**
	 * Bound to the share button. It pauses playback and shares the video.
	 */
	@Override
    public void onClick(View v) {
		controller.player.pause();
		controller.player.share();
    }
}
