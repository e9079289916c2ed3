/*
 * Fetches a franchise collection: buildParams ignores any extra arguments and returns a
 * FranchiseCollectionParams for the id, sent to a fixed path under the feed URL.
 */
package it.mtv.app.music.franchisecollection;

import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.common.playlist.BaseInteractor;

import java.util.Map;

/**
 * Request Franchise Collection
 */
public class FranchiseCollectionRequest extends BaseInteractor {

    @Override
    protected Map buildParams(String mtviId, String... extra) {
        return new FranchiseCollectionParams(this,mtviId);
    }

    @Override
    protected String getBaseUrl() {
        return BaseActivity.getFeedUrl() + "/logno7";
    }
}
