/*
 * Turns the text reply of a metadata request into exactly one VideoMetadataListener call: parsed
 * data, not available, or error.
 */
package it.mtv.app.music.game;

import it.mtv.app.music.error.MusicException;
import it.mtv.app.music.models.KeyedData;
import it.mtv.app.music.utils.TextListener;
import it.mtv.app.music.utils.VideoXmlParser;
import it.mtv.app.music.utils.log.Logger;

class VideoMetadataResponseAdapter
		implements TextListener {

	final GameApi api;
	final VideoMetadataListener listener;
	final String url;

	VideoMetadataResponseAdapter(GameApi gameApi, VideoMetadataListener videoMetadataListener, String url) {
		api = gameApi;
		listener = videoMetadataListener;
		this.url = url;
	}

	@Override
	public void onError(int statusCode, String message) {
		Logger.error("Technical error[" + message + "]");
		listener.onVideoError("Unexpected error: [" + message + "]");
	}

	@Override
	public void onSuccess(String text) {
		// A MusicException from parsing means the video is not available. Any other exception,
		// including one thrown by onVideoLoaded itself, becomes onVideoError with its message.
		try {
			KeyedData data = VideoXmlParser.parseVideo(text);
			listener.onVideoLoaded(data);
		} catch (MusicException e) {
			Logger.error("Video URL not available in url[" + url + "]");
			listener.onVideoNotAvailable("Video not available");
		} catch (Exception ex) {
			Logger.logException("Unexpected exception: ", ex);
			listener.onVideoError("Unexpected error: [" + ex.getMessage() + "]");
		}
	}
}
