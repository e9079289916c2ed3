/*
 * Names the two fullscreen transitions a FullscreenCommand can carry.
 */
package it.mtv.app.music.videoplayer;

public enum FullscreenType {
	GOTO_FULLSCREEN,
	EXIT_FULLSCREEN
}
