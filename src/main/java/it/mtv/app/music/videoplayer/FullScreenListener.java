/*
 * Receives the player view's full-screen enter and exit notifications.
 */
package it.mtv.app.music.videoplayer;

public interface FullScreenListener {
	public void onEnterFullScreen();
	public void onExitFullScreen();
}
