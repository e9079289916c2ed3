/*
 * Adapts the media player's completion callback to a PlayerCompletionListener. It first stops and
 * suspends the video view if the view still reports playing, then always notifies the listener.
 */
package it.mtv.app.music.videoplayer;

import android.media.MediaPlayer;

class CompletionForwarder implements MediaPlayer.OnCompletionListener {
	
	private final VideoPlayerView	playerView;
	private final PlayerCompletionListener listener;

	CompletionForwarder(VideoPlayerView playerView, PlayerCompletionListener listener) {
		this.playerView = playerView;
		this.listener = listener;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		if (playerView.videoView.isPlaying()) {
			playerView.videoView.stopPlayback();
			playerView.videoView.suspend();
		}
		listener.onPlayerCompleted();
	}
}
