/*
 * The shown or hidden state carried by PlaylistVisibilityEvent.
 */
package it.mtv.app.music.common.playlist;

public enum PlaylistVisibility {
	SHOW, HIDE;
}
