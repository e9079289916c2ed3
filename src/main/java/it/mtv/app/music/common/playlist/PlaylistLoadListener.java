package it.mtv.app.music.common.playlist;

import org.json.JSONObject;

/**
 * Receives the result of BaseInteractor.load.
 */
public interface PlaylistLoadListener {
	public void onLoadError(String message);

	public void onLoadSuccess(JSONObject response);
}
