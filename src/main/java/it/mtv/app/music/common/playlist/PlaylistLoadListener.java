package it.mtv.app.music.common.playlist;

import org.json.JSONObject;

/**
 * Receives the result of BaseInteractor.load.
 */
public abstract interface PlaylistLoadListener {
	public abstract void onLoadError(String message);

	public abstract void onLoadSuccess(JSONObject response);
}
