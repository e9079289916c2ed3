/*
 * Handles skip-ahead: it moves playback 15 seconds past the current position, refreshes the
 * progress display and keeps the controls visible for 3 seconds. Nothing happens before a player
 * is set.
 */
package it.mtv.app.music.videoplayer;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
	final VideoControllerView controller;
	
	ForwardClickListener(VideoControllerView controller) {
		super();
		this.controller = controller;
	}
	
	@Override
    public void onClick(View v) {
        if (controller.player == null) {
            return;
        }

        int pos = controller.player.getCurrentPosition();
        pos += 15000; // milliseconds
        controller.player.seekTo(pos);
        controller.updateProgress();

        controller.show(3000);
    }
}
