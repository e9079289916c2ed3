/*
 * Handles the close button: it releases the player through the controller view, then records a
 * watch/video/close analytics event using the view's context.
 */
package it.mtv.app.music.videoplayer;

import android.view.View;

import it.mtv.app.music.utils.analytics.AnalyticsTracker;

class CloseClickListener implements View.OnClickListener {
	final VideoControllerView controller;
	
	CloseClickListener(VideoControllerView controller) {
		super();
		this.controller = controller;
	}
	
	@Override
    public void onClick(View v) {
        controller.closePlayer();
    	AnalyticsTracker.getInstance(controller.getContext())
			.trackEvent("watch", "video", "close");
    }
}
