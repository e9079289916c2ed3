/*
 * Fetches the guide feed for a time window. It builds the feed URL and RequestParams for the
 * configured channel, and gives ApiClient a ResponseHandler that forwards the JSON result or the
 * error to the listener.
 */
package it.mtv.app.music.epg;

import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.utils.ApiClient;
import it.mtv.app.music.utils.AppConfig;

public class EpgRequest {
    public EpgRequest() {

    }
    public void requestEpg(String startDate, String endDate, EpgListener listener){
        final String url = BaseActivity.getFeedUrl() + "/3rrnfh";

        final String channelId = AppConfig.getProperty("epgChannelId");
        ApiClient.fetchJson(url, new RequestParams(this, channelId, startDate, endDate), new ResponseHandler(this, listener));
    }

}
