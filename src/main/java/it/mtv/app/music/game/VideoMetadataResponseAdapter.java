package it.mtv.app.music.game;

import it.mtv.app.music.error.MusicException;
import it.mtv.app.music.models.KeyedData;
import it.mtv.app.music.utils.TextListener;
import it.mtv.app.music.utils.VideoXmlParser;
import it.mtv.app.music.utils.log.Logger;

/**
 * Turns the metadata response into a loaded, not-available or error outcome for the listener.
 */
class VideoMetadataResponseAdapter
		implements TextListener {

	final GameApi api;
	final VideoMetadataListener listener;
	final String url;

	VideoMetadataResponseAdapter(GameApi gameApi, VideoMetadataListener videoMetadataListener, String s) {
		api = gameApi;
		listener = videoMetadataListener;
		url = s;
	}

	@Override
	public void onError(int i, String s) {
		Logger.error("Technical error[" + s + "]");
		listener.onVideoError("Unexpected error: [" + s + "]");
	}

	/**
	 * A MusicException means no playable video and is reported as not available; any other
	 * exception is reported as an error with its message. Exceptions thrown by onVideoLoaded are
	 * caught the same way.
	 */
	@Override
	public void onSuccess(String s) {
		try {
			KeyedData data = VideoXmlParser.parseVideo(s);
			listener.onVideoLoaded(data);
		} catch (MusicException myex) {
			Logger.error((new StringBuilder("Video URL not available in url[")).append(url).append("]").toString());
			listener.onVideoNotAvailable("Video not available");
		} catch (Exception ex) {
			Logger.logException("Unexpected exception: ", ex);
			listener.onVideoError("Unexpected error: [" + ex.getMessage() + "]");
		}
	}
}
