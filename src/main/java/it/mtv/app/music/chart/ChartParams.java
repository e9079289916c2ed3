/*
 * Query map for one chart request: the feed id, two rows from 0 (the current and previous charts
 * that ChartFragment reads), and stage and endpoint from AppConfig.
 */
package it.mtv.app.music.chart;

import it.mtv.app.music.utils.AppConfig;

import java.util.HashMap;

class ChartParams extends HashMap {
    final ChartInteractor owner;
    final String itemId;

    ChartParams(ChartInteractor owner, String itemId) {
        this.owner = owner;
        this.itemId = itemId;
        put("mtvi_id", itemId);
        put("start", "0");
        put("rows", "2");
        put("stage", AppConfig.getProperty("stage"));
        put("endpoint", AppConfig.getProperty("endpoint"));
    }

}
