/*
 * Query parameters for the guide feed, held in a HashMap: the channel id, the start and end of the
 * window, paging values, and the stage and endpoint read from AppConfig.
 */
package it.mtv.app.music.epg;

import it.mtv.app.music.utils.AppConfig;

import java.util.HashMap;

class RequestParams extends HashMap {
    final EpgRequest owner;
    final String channelId;
    final String endDate;
    final String startDate;

    RequestParams(EpgRequest owner, String channelId, String startDate, String endDate) {
        super();
        this.owner = owner;
        this.channelId = channelId;
        this.endDate = endDate;
        this.startDate = startDate;
        put("epg_channel_mtvi_id", this.channelId);
        put("epg_end_date", this.endDate);
        put("epg_start_date", this.startDate);
        put("start", "0");
        // Asks for the first page of up to 100 rows; no later page is requested.
        put("rows", "100");
        put("stage", AppConfig.getProperty("stage"));
        put("endpoint", AppConfig.getProperty("endpoint"));
    }


}
