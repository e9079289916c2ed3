/*
 * Receives one outcome of a metadata request: parsed data, an unavailable video, or an error.
 */
package it.mtv.app.music.game;

import it.mtv.app.music.models.KeyedData;

public interface VideoMetadataListener {

	public void onVideoLoaded(KeyedData videoMetadata);
	public void onVideoNotAvailable(String reason);
	public void onVideoError(String reason);
}
