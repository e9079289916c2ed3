/*
 * Callback the player view fires from release, after playback is suspended.
 */
package it.mtv.app.music.videoplayer;

public interface CloseButtonListener {
	public void onCloseClicked();
}
