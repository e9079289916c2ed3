/*
 * Query map for a chart collection request: the feed id, up to 100 rows starting at 0, and stage
 * and endpoint read from AppConfig. The owner and itemId are kept as fields.
 */
package it.mtv.app.music.chartcollection;

import it.mtv.app.music.utils.AppConfig;

import java.util.HashMap;

class ChartCollectionParams extends HashMap {
    final ChartCollectionInteractor owner;
    final String itemId;

    ChartCollectionParams(ChartCollectionInteractor owner, String itemId) {
        this.owner = owner;
        this.itemId = itemId;
        put("mtvi_id", itemId);
        put("start", "0");
        put("rows", "100");
        put("stage", AppConfig.getProperty("stage"));
        put("endpoint", AppConfig.getProperty("endpoint"));

    }
}
