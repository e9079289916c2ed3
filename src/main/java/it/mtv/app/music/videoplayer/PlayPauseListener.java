/*
 * Handles the play/pause button: it toggles playback through the controller view, which also
 * updates the button icon, then re-arms the 3-second auto-hide.
 */
package it.mtv.app.music.videoplayer;

import android.view.View;

class PlayPauseListener implements View.OnClickListener {
	final VideoControllerView controller;
	
	PlayPauseListener(VideoControllerView controller) {
		super();
		this.controller = controller;
	}
	
	@Override
    public void onClick(View v) {
        controller.togglePlayPause();
        controller.show(3000);
    }
}
