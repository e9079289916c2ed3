/*
 * Fetches an event collection: buildParams ignores any extra arguments and returns an
 * EventCollectionParams for the id, sent to a fixed path under the feed URL.
 */
package it.mtv.app.music.eventcollection;

import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.common.playlist.BaseInteractor;

import java.util.Map;

/**
 * Request Event Collection
 */
public class EventCollectionRequest extends BaseInteractor {

    @Override
    protected Map buildParams(String mtviId, String... extra) {
        return new EventCollectionParams(this,mtviId);
    }

    @Override
    protected String getBaseUrl() {
        return BaseActivity.getFeedUrl() + "/n89yke";
    }
}
