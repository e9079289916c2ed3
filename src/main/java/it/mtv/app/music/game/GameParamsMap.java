/*
 * Raw HashMap of request parameters for the game list. It holds the given id, a fixed paging start
 * of 0 with 100 rows, and the stage and endpoint taken from AppConfig.
 */
package it.mtv.app.music.game;

import it.mtv.app.music.utils.AppConfig;

import java.util.HashMap;

class GameParamsMap extends HashMap
{

	final GameApi api;
	final String mtviId;

	GameParamsMap(GameApi gameApi, String mtviId)
	{
        api = gameApi;
        this.mtviId = mtviId;
        put("mtvi_id", this.mtviId);
        put("start", "0");
        put("rows", "100");
        put("stage", AppConfig.getProperty("stage"));
        put("endpoint", AppConfig.getProperty("endpoint"));
	}
}
