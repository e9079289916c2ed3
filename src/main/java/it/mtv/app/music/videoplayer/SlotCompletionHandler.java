/*
 * Listens for the slot-ended event that playPrerolls registers. It looks up the finished slot by
 * the id in the event data. If that slot sits at the preroll time position, it advances to the
 * next preroll or the main video; other slots are ignored.
 */
package it.mtv.app.music.videoplayer;

import java.util.Map;

import app.video.ads.AdResponseListener;
import app.video.ads.AdSlot;
import app.video.ads.MediaSource;
import it.mtv.app.music.utils.log.Logger;

class SlotCompletionHandler implements AdResponseListener {
	
	private final VideoPlayerView playerView;
	
	SlotCompletionHandler(VideoPlayerView playerView) {
		this.playerView = playerView;
	}
		
	public void onResponse(MediaSource mediaSource) {
		Map map = mediaSource.getData();				
		String slotId = (String) map.get(playerView.adRequest.slotIdKey());
		AdSlot slot = playerView.adContext.getSlot(slotId);
		
		Logger.debug("Completed playing slot: " + slotId);
		
		//  Check whether it's a preroll slot 
		if (slot.getTimePosition() == playerView.adRequest.prerollTimePosition()) {
			playerView.playNextPreroll(); // Start the next (or main) video
		}
	}
}
