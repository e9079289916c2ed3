package it.mtv.app.music.videoplayer;

import android.media.MediaPlayer;

import it.mtv.app.music.utils.log.Logger;

/**
 * Forwards completion to the view's own listener first, then marks the ad context completed when
 * one is attached.
 */
class FreeWheelCompletionListener implements
		MediaPlayer.OnCompletionListener {
	
	final private FWVideoView view;

	FreeWheelCompletionListener(FWVideoView view) {
		this.view = view;
	}
	      
	/**
	 * Called when the media file is at the end of playback. 
	 * @param mp Player receiving the event.
	 */
	public void onCompletion(MediaPlayer mp) {
		if (view.completionListener != null) view.completionListener.onCompletion(mp);
		if (view.adContext != null) {
			Logger.debug("Setting video state to completed");
			view.adContext.setVideoState(view.adConstants.videoStateCompleted());
		}
	}
	
}
