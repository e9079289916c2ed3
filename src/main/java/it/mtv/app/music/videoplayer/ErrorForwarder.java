/*
 * Hands media player errors to a PlayerErrorListener and returns its answer. Under the Android
 * contract, false makes the player go on to call its completion listener.
 */
package it.mtv.app.music.videoplayer;

import android.media.MediaPlayer;

class ErrorForwarder implements MediaPlayer.OnErrorListener {
	
	private final VideoPlayerView	playerView;
	private final PlayerErrorListener listener;

	ErrorForwarder(VideoPlayerView playerView, PlayerErrorListener listener) {
		this.playerView = playerView;
		this.listener = listener;
	}
	
	@Override
	public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		return listener.onPlayerError(what, extra);
	}
}
