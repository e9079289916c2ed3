/*
 * Turns the text response of a video metadata request into exactly one VideoListener callback. A
 * parsed video goes to onVideoLoaded, a MusicException from parsing becomes onUnavailable, and any
 * other failure or request error becomes onError. The request URL is kept only for the log
 * message.
 */
package it.mtv.app.music.videoplayer;

import it.mtv.app.music.error.MusicException;
import it.mtv.app.music.models.KeyedData;
import it.mtv.app.music.utils.TextListener;
import it.mtv.app.music.utils.VideoXmlParser;
import it.mtv.app.music.utils.log.Logger;

class MetadataCallback implements TextListener {
	final VideoMetadataLoader loader;
	final VideoListener listener;
	final String url;

	MetadataCallback(VideoMetadataLoader loader, VideoListener videoListener, String url) {
		this.loader = loader;
		this.listener = videoListener;
		this.url = url;
	}

	@Override
	public void onError(int statusCode, String message) {
		Logger.warn("Technical error[" + message + "]");
		// The incoming status code is passed on unchanged; only the message is wrapped.
		this.listener.onError(statusCode, "Unexpected error: [" + message + "]");
	}

	@Override
	public void onSuccess(String text) {
		try {
			KeyedData video = VideoXmlParser.parseVideo(text);
			this.listener.onVideoLoaded(video);
		} catch (MusicException exc) {
			Logger.warn("Video URL not available in url[" + url + "]");
			this.listener.onUnavailable("Video not available");
		} catch (Exception exc) {
			Logger.error("Unexpected exception: ", exc);
			// Unexpected failures while parsing or delivering are reported with a fixed status of
			// 500.
			this.listener.onError(500, "Unexpected error: [" + exc.getMessage() + "]");
		}
	}
}
