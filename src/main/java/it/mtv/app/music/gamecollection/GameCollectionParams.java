/*
 * Query parameters for a game collection load: the id under mtvi_id, fixed start 0 and rows 100,
 * plus stage and endpoint read from AppConfig. The request and the id are also kept as fields.
 */
package it.mtv.app.music.gamecollection;

import it.mtv.app.music.utils.AppConfig;

import java.util.HashMap;

class GameCollectionParams extends HashMap {

    final GameCollectionRequest request;
    final String mtviId;

    GameCollectionParams(GameCollectionRequest request, String mtviId) {
        super();

        this.request = request;
        this.mtviId = mtviId;

        this.put("mtvi_id", mtviId);
        this.put("start", "0");
        this.put("rows", "100");
        this.put("stage", AppConfig.getProperty("stage"));
        this.put("endpoint", AppConfig.getProperty("endpoint"));
    }

}
