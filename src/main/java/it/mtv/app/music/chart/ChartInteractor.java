/*
 * Chart feed interactor: requests go to the feed URL plus a fixed path, with ChartParams built
 * from the feed id, and any extra params are ignored.
 */
package it.mtv.app.music.chart;

import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.common.playlist.BaseInteractor;

import java.util.Map;

/**
 * Interactor for the chart feed.
 */
public class ChartInteractor extends BaseInteractor {

    @Override
    protected String getBaseUrl() {
        return BaseActivity.getFeedUrl() + "/8q7ye5";
    }

    @Override
    protected Map buildParams(String feedMtvId, String... params) {

        return new ChartParams(this, feedMtvId);
    }

}
