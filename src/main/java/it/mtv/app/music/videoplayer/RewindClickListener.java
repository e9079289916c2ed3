/*
 * Handles rewind: it moves playback 5 seconds before the current position, refreshes the progress
 * display and re-arms the 3-second auto-hide. Nothing happens before a player is set.
 */
package it.mtv.app.music.videoplayer;

import android.view.View;

class RewindClickListener implements View.OnClickListener {
	final VideoControllerView controller;
	
	RewindClickListener(VideoControllerView controller) {
		super();
		this.controller = controller;
	}
	
	@Override
    public void onClick(View v) {
        if (controller.player == null) {
            return;
        }

        int pos = controller.player.getCurrentPosition();
        pos -= 5000; // milliseconds
        controller.player.seekTo(pos);
        controller.updateProgress();

        controller.show(3000);
    }
}
