package it.mtv.app.music.videoplayer;

import android.view.View;

import it.mtv.mtvmusic.R;

class ShuffleClickListener implements View.OnClickListener {
	final VideoControllerView controller;
	
	ShuffleClickListener(VideoControllerView controller) {
		super();
		this.controller = controller;
	}
	
	/**
	 * If isFullScreen is true it calls stopPlayback and shows the off icon. Otherwise it calls
	 * reset and shows the on icon.
	 */
	@Override
    public void onClick(View v) {
		if (controller.player.isFullScreen()) {
			controller.player.stopPlayback();
			controller.shuffleButton.setImageResource(R.drawable.icon_shuffle_off);
		} else {
			controller.player.reset();
			controller.shuffleButton.setImageResource(R.drawable.icon_shuffle_on);
		}
    }
}
