/*
 * Adapts ApiClient's JSON callbacks to GameDataListener: parsed objects go to onJsonLoaded, and
 * error messages go to onTextLoaded, which that interface uses for errors.
 */
package it.mtv.app.music.game;

import it.mtv.app.music.utils.JsonListener;

import org.json.JSONObject;

class GameListResponseAdapter
		implements JsonListener {

	final GameApi api;
	final GameDataListener listener;

	GameListResponseAdapter(GameApi gameApi, GameDataListener gameDataListener) {
		api = gameApi;
		listener = gameDataListener;
	}

	@Override
	public void onError(String message) {
		listener.onTextLoaded(message);
	}

	@Override
	public void onSuccess(JSONObject json) {
		listener.onJsonLoaded(json);
	}
}
