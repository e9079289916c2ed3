/*
 * Handles the ad request's response. When the completion event reports success, the view plays its
 * preroll slots and enters full screen; any other response falls back to the main video.
 */
package it.mtv.app.music.videoplayer;

import java.util.Map;

import app.video.ads.AdResponseListener;
import app.video.ads.MediaSource;
import it.mtv.app.music.utils.log.Logger;

class BookingResponseHandler implements AdResponseListener {
	private final VideoPlayerView playerView;
				
	BookingResponseHandler(VideoPlayerView playerView) {
		this.playerView = playerView;
	}
	
	@Override
	public void onResponse(MediaSource mediaSource) {
		try {
			String eventType = mediaSource.getType();
			Map attr = mediaSource.getData();
			
			if (playerView.adRequest != null) {
				// String.valueOf turns a missing entry into "null", and Boolean.valueOf accepts
				// only "true" (any case), so a missing or other value counts as failure.
				String success = String.valueOf(attr.get(playerView.adRequest.successKey()));
				if (playerView.adRequest.requestCompleteEvent().equals(eventType) && Boolean.valueOf(success)) {
					Logger.debug("Request completed successfully");
					Logger.debug("Ads booked in placement PLACEMENT_ID are expected to return.");
								
					//  Inizia con i prerolls
					playerView.playPrerolls();
					playerView.onEnterFullScreen();
				} else {
					Logger.debug("Request failed. Playing main content.");
					playerView.playMainVideo(); // start the main video
				}
			}
		} catch (Exception ex) {
			Logger.error("Unexpected FreeWheel exception #2: ", ex);
		}
	}
}
