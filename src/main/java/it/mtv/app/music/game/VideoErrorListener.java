/*
 * Forwards a media error to the VideoPlaybackListener without the error codes; returning false
 * reports it as unhandled, so MediaPlayer then calls its completion listener.
 */
package it.mtv.app.music.game;

import android.media.MediaPlayer;

class VideoErrorListener
		implements MediaPlayer.OnErrorListener {

	final GameView view;
	final VideoPlaybackListener listener;

	VideoErrorListener(GameView gameView, VideoPlaybackListener videoPlaybackListener) {
		view = gameView;
		listener = videoPlaybackListener;
	}

	@Override
	public boolean onError(MediaPlayer mediaplayer, int what, int extra) {
		listener.onVideoError();
		return false;
	}

}
