/*
 * Relays ApiClient's JSON results to a PlaylistLoadListener. Errors go to onLoadError and
 * successful responses go unchanged to onLoadSuccess.
 */
package it.mtv.app.music.common.playlist;

import it.mtv.app.music.utils.JsonListener;

import org.json.JSONObject;

class LoaderCallbackAdapter implements JsonListener {
	final BaseInteractor loader;
	final PlaylistLoadListener callback;

	LoaderCallbackAdapter(BaseInteractor loader, PlaylistLoadListener callback) {
		this.loader = loader;
		this.callback = callback;
	}

	@Override
	public void onError(String message) {
		callback.onLoadError(message);
	}

	@Override
	public void onSuccess(JSONObject response) {
		callback.onLoadSuccess(response);
	}
}
