/*
 * Loads the game list as JSON and a video's metadata as text through ApiClient. Each caller's
 * listener is wrapped in an adapter that converts the client's callbacks into that listener's
 * methods.
 */
package it.mtv.app.music.game;

import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.utils.ApiClient;
import it.mtv.app.music.utils.AppConfig;
import it.mtv.app.music.utils.log.Logger;

import java.util.Map;

public class GameApi {

	protected String getGamesUrl() {
		return BaseActivity.getFeedUrl() + "/gix7h9";
	}

	/**
	 * Builds the query map from the username; GameParamsMap adds fixed paging values and config
	 * entries.
	 */
	protected Map buildParams(String username, String... params) {
		return new GameParamsMap(this, username);
	}

	public void loadGames(String username, GameDataListener listener) {
		ApiClient.fetchJson(getGamesUrl(), buildParams(username), new GameListResponseAdapter(this, listener));
	}

	public void loadVideoMetadata(String mtviId, VideoMetadataListener listener) {
		// Each __NAME__ token is swapped for a config or device value, and the OS version is
		// turned into a string by appending "".
		String url = "http://mediagen.example/mediagen/mgid:arc:video:__DOMAIN_KEY__:__MTVI_ID__/?device=__VIDEO_DEVICE__&deviceOsVersion=__VERSION__"
				.replace("__MTVI_ID__", mtviId).replace("__DOMAIN_KEY__", AppConfig.getProperty("domain"))
				.replace("__STAGE_KEY__", AppConfig.getProperty("stage"))
				.replace("__VIDEO_DEVICE__", BaseActivity.getVideoDevice())
				.replace("__VERSION__", BaseActivity.getOsVersion() + "");
		
		Logger.debug("Games: Downloading metadata from url... [" + url + "]");
		// The URL is also handed to the adapter, which logs it when the video is not available.
		ApiClient.fetchTextWithParams(url, null, new VideoMetadataResponseAdapter(this, listener, url));
	}
}
