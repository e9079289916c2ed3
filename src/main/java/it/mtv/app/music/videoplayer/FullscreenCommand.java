/*
 * Wraps a FullscreenType in an object. Two shared static instances cover entering and leaving
 * fullscreen; neither the fields nor the statics are final.
 */
package it.mtv.app.music.videoplayer;

public class FullscreenCommand {
	public static FullscreenCommand gotoFullscreen = new FullscreenCommand(FullscreenType.GOTO_FULLSCREEN);
	public static FullscreenCommand exitFullscreen = new FullscreenCommand(FullscreenType.EXIT_FULLSCREEN);

	
	public FullscreenType type;
	
	public FullscreenCommand(FullscreenType type) {
		this.type = type;
	}
}
