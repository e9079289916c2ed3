/*
 * Wraps VideoPlayer.handleSourceLoaded for one player and source in a Runnable, so the callback
 * runs whenever the task is executed.
 */
package app.video;

import app.video.source.MediaSource;

class LoadCompleteTask implements Runnable {
	final VideoPlayer player;
	final MediaSource mediaSource;

	LoadCompleteTask(VideoPlayer videoPlayer, MediaSource mediaSource) {
		this.player = videoPlayer;
		this.mediaSource = mediaSource;
	}

	public void run() {
		VideoPlayer.handleSourceLoaded(this.player, this.mediaSource);
	}
}
