/*
 * Starts loading video metadata for an id. It fills a URL template with the id, configured domain,
 * video device and OS version, and fires a beacon for the video's image URL in the background. It
 * then fetches the filled URL as text and hands the reply to a MetadataCallback, which reports to
 * the given listener.
 */
package it.mtv.app.music.videoplayer;

import android.os.Build;

import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.utils.ApiClient;
import it.mtv.app.music.utils.AppConfig;
import it.mtv.app.music.utils.log.Logger;

public class VideoMetadataLoader {
	private void pingBeacon(String url) {
		BeaconTask task = new BeaconTask(this);
		task.execute(url);
	}

	public void loadMetadata(String mtviId, VideoListener videoListener) {
		String baseUrl = "http://video-service.example/mediagen/mgid:arc:video:__DOMAIN_KEY__:__MTVI_ID__/?device=__VIDEO_DEVICE__&deviceOsVersion=__VERSION__";
		final String url = baseUrl
			.replace("__MTVI_ID__", mtviId)
			.replace("__DOMAIN_KEY__", AppConfig.getProperty("domain"))
			.replace("__STAGE_KEY__", AppConfig.getProperty("stage"))
			.replace("__VIDEO_DEVICE__", BaseActivity.getVideoDevice())
			.replace("__VERSION__", BaseActivity.getOsVersion() + "");

		String model = Build.MODEL;
		String version = Build.VERSION.RELEASE;
		Logger.debug("MODEL is [" + model + "]");
		Logger.debug("Downloading metadata for [" + model + " - " + version + "] from [" + url + "]");
		
		// The beacon runs separately from the metadata request, and its result is never awaited.
		pingBeacon(BaseActivity.getImageUrl(mtviId));

		ApiClient.fetchTextWithParams(url, null, new MetadataCallback(this, videoListener, url));
	}
}
