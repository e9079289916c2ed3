/*
 * Supplies BaseInteractor with the game feed URL, which is the shared feed URL plus a fixed path
 * segment. It also builds a GameCollectionParams map from the id alone, and any extras never reach
 * the map.
 */
package it.mtv.app.music.gamecollection;

import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.common.playlist.BaseInteractor;

import java.util.Map;

public class GameCollectionRequest extends BaseInteractor {

    @Override
    protected String getBaseUrl() {
        return BaseActivity.getFeedUrl() + "/7bb0gf";
    }

    @Override
    protected Map buildParams(String mtviId, String... extras) {
        return new GameCollectionParams(this, mtviId);
    }

}
