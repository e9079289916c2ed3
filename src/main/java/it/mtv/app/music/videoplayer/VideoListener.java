/*
 * Receives the result of a metadata load: an error with a status code, a loaded video, or an
 * unavailability message.
 */
package it.mtv.app.music.videoplayer;

import it.mtv.app.music.models.KeyedData;

public interface VideoListener {
	public void onError(int statusCode, String message);
	public void onVideoLoaded(KeyedData video);
	public void onUnavailable(String message);
}
