/*
 * Receives whether the game video became ready or failed.
 */
package it.mtv.app.music.game;

public interface VideoPlaybackListener {

	public void onVideoPrepared();
	public void onVideoError();
}
