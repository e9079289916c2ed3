/*
 * Attaches the renderer display of the first ready media item with a source, then logs the
 * player's video view size.
 */
package app.video;

import app.video.media.MediaItem;

import java.util.Iterator;

class DisplayTask implements Runnable {
	final VideoPlayer player;

	DisplayTask(VideoPlayer videoPlayer) {
		this.player = videoPlayer;
	}

	public void run() {
		Iterator it = this.player.frameLoader.mediaItems.iterator();
		while (it.hasNext()) {
			MediaItem mediaItem = (MediaItem) it.next();
			if (mediaItem.isReady() && mediaItem.source != null) {
				mediaItem.source.renderer.attachDisplay();
				// Only the first match attaches; with no match the size is still logged.
				break;
			}
		}
		this.player.logger.log("registerVideoDisplay(" + this.player.videoView + "), width: " + this.player.videoView.getWidth() + ", height: " + this.player.videoView.getHeight());
	}
}
