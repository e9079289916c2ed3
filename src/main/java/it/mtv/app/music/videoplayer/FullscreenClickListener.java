/*
 * Handles the fullscreen button: it asks the controller view to toggle fullscreen through the
 * player, then re-arms the 3-second auto-hide.
 */
package it.mtv.app.music.videoplayer;

import android.view.View;

class FullscreenClickListener implements View.OnClickListener {
	final VideoControllerView controller;
	
	FullscreenClickListener(VideoControllerView controller) {
		super();
		this.controller = controller;
	}
	
	@Override
    public void onClick(View v) {
        controller.toggleFullscreen();
        controller.show(3000);
    }
}
