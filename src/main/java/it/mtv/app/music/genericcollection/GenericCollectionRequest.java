/*
 * Points BaseInteractor at the shared feed URL plus a fixed path segment. It builds a
 * GenericCollectionParams map from the id alone and ignores any extras.
 */
package it.mtv.app.music.genericcollection;

import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.common.playlist.BaseInteractor;

import java.util.Map;

public class GenericCollectionRequest extends BaseInteractor {

    @Override
    protected String getBaseUrl() {
        return BaseActivity.getFeedUrl() + "/bpe46y";
    }

    @Override
    protected Map buildParams(String mtviId, String... extras) {
        return new GenericCollectionParams(this, mtviId);
    }

}
