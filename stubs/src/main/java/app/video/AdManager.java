// Stand-in for the FreeWheel ad server SDK: the ad manager, which makes the ad contexts.
package app.video;

import android.content.Context;

import app.video.ads.AdContext;

public class AdManager {
	private String serverUrl;
	private int networkId;

	/** A new ad manager. */
	public static AdManager create(Context context) {
		return new AdManager();
	}

	/** The ad server's URL; here the path of the response file (setting fwAdsURL). */
	public void setServer(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public void setNetwork(int networkId) {
		this.networkId = networkId;
	}

	/** A new ad context for one request. */
	public AdContext newContext() {
		return new VideoPlayer(serverUrl, networkId);
	}
}
