/*
 * Interactor that targets a fixed path under the shared feed URL. It builds its query from
 * PersonContextParams using only the key and ignores any extras.
 */
package it.mtv.app.music.personcontext;

import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.common.playlist.BaseInteractor;

import java.util.Map;

public class PersonContextRequest extends BaseInteractor {



    @Override
    protected String getBaseUrl() {
        return BaseActivity.getFeedUrl() + "/sdhwd3";
    }

    @Override
    protected Map buildParams(String key, String ... extras) {
        return new PersonContextParams(this, key);
    }
}
