/*
 * Gets media player error codes via ErrorForwarder; its return becomes the handled flag.
 */
package it.mtv.app.music.videoplayer;

public interface PlayerErrorListener {
	public boolean onPlayerError(int what, int extra);
}
