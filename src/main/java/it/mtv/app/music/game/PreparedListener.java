/*
 * Runs once the video can play: it makes the video background transparent and tells the
 * VideoPlaybackListener. It then makes the video view visible 200 ms later through
 * ShowVideoRunnable.
 */
package it.mtv.app.music.game;

import android.media.MediaPlayer;

import it.mtv.app.music.utils.log.Logger;
import it.mtv.mtvmusic.R;

class PreparedListener
		implements MediaPlayer.OnPreparedListener {

	final GameView view;
	final VideoPlaybackListener listener;

	PreparedListener(GameView gameView, VideoPlaybackListener videoPlaybackListener) {
		view = gameView;
		listener = videoPlaybackListener;
	}

	@Override
	public void onPrepared(MediaPlayer mediaplayer) {
		Logger.debug("In VideoView onPrepared");
		view.videoView.setBackgroundColor(view.getResources().getColor(R.color.transparent));
		listener.onVideoPrepared();
		view.handler.postDelayed(new ShowVideoRunnable(this), 200);
	}
}
