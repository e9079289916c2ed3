/*
 * Loads a playlist's JSON. A subclass supplies the base URL and parameters, and
 * ApiClient.fetchJson relays the result to the callback.
 */
package it.mtv.app.music.common.playlist;

import it.mtv.app.music.utils.ApiClient;

import java.util.Map;

public abstract class BaseInteractor {
	protected abstract String getBaseUrl();

	protected abstract Map buildParams(String mtvId, String... index);

	public void load(String mtvId, PlaylistLoadListener callback) {
		String base = getBaseUrl();
		// Only mtvId is passed, so the index varargs arrive as an empty array.
		Map params = buildParams(mtvId);
		ApiClient.fetchJson(base, params, new LoaderCallbackAdapter(this,
				callback));
	}
}
