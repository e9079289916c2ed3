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
	 * If isShuffling is true it calls stopShuffle and shows the off icon. Otherwise it calls
	 * startShuffle and shows the on icon.
	 */
	@Override
    public void onClick(View v) {
		if (controller.player.isShuffling()) {
			controller.player.stopShuffle();
			controller.shuffleButton.setImageResource(R.drawable.icon_shuffle_off);
		} else {
			controller.player.startShuffle();
			controller.shuffleButton.setImageResource(R.drawable.icon_shuffle_on);
		}
    }
}
