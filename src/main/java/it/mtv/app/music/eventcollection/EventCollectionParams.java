/*
 * Holds the query parameters for an event collection request: the id, the first page of up to 100
 * rows from offset 0, and the stage and endpoint values read from AppConfig.
 */
package it.mtv.app.music.eventcollection;

import it.mtv.app.music.utils.AppConfig;

import java.util.HashMap;

/**
 * Parameters for Events Collection Request
 */
class EventCollectionParams extends HashMap{

    final EventCollectionRequest request;
    final String mtviId;

    EventCollectionParams(final EventCollectionRequest request, final String mtviId) {
        super();
        this.request= request;
        this.mtviId= mtviId;
        put("mtvi_id", mtviId);
        put("start", "0");
        put("rows", "100");
        put("stage", AppConfig.getProperty("stage"));
        put("endpoint", AppConfig.getProperty("endpoint"));
    }
}
