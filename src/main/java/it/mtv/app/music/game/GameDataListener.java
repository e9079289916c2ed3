package it.mtv.app.music.game;

import org.json.JSONObject;

/**
 * Receives the outcome of a game list fetch.
 */
public interface GameDataListener {
	/** 
	 * Called when JSON data has been loaded.
	 * 
	 * @param jsonData the loaded data
	 */
	public void onJsonLoaded(JSONObject jsonData);
	
	/**
	 * Called when there has been an error. Text is the error message.
	 * 
	 * @param onError the error message
	 */
	public void onTextLoaded(String onError);

}
