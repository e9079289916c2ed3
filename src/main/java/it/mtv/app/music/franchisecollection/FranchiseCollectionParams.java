/*
 * Holds the query parameters for a franchise collection request: the id, the first page of up to
 * 100 rows from offset 0, and the stage and endpoint values read from AppConfig.
 */
package it.mtv.app.music.franchisecollection;

import it.mtv.app.music.utils.AppConfig;

import java.util.HashMap;

/**
 * Parameters for Franchise Collection Request
 */
class FranchiseCollectionParams extends HashMap{

    final FranchiseCollectionRequest request;
    final String mtviId;

    FranchiseCollectionParams(final FranchiseCollectionRequest request, final String mtviId) {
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
