/*
 * Chart collection feed interactor: requests go to the feed URL plus a fixed path, with
 * ChartCollectionParams built from the feed id, and any extra params are ignored.
 */
package it.mtv.app.music.chartcollection;

import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.common.playlist.BaseInteractor;

import java.util.Map;

/**
 * Interactor for the chart collection feed.
 */
public class ChartCollectionInteractor extends BaseInteractor {

    @Override
    protected String getBaseUrl() {
        return BaseActivity.getFeedUrl() + "/i4307q";
    }

    @Override
    protected Map buildParams(String feedMtvId,String... params) {

        return new ChartCollectionParams(this, feedMtvId);
    }

}
