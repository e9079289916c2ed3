/*
 * Builds on BaseListFragment. onCreateView starts a request through a PersonContextRequest
 * interactor, and the overrides tell the base class where the items sit in the JSON reply and
 * which fields fill each row. Subtitle, secondary text and description are always null, and
 * sponsor filtering is switched off.
 */
package it.mtv.app.music.personcontext;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.mtv.app.music.common.playlist.BaseInteractor;
import it.mtv.app.music.common.playlist.BaseListFragment;
import it.mtv.mtvmusic.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists one person's items from a single non-paginated request keyed by mtvId.
 */
public class PersonContextFragment extends BaseListFragment {

    private void fetchPersonContext(String artistMtvId){
        // This fragment is passed as the callback, so the base class receives the response and
        // builds the rows.
        interactor.load(artistMtvId,this);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.items_personcontext;
    }

    @Override
    protected BaseInteractor createInteractor() {
        return new PersonContextRequest();
    }

    @Override
    protected JSONArray getItemsArray(JSONObject response) throws JSONException {
        // Items are read from response.docs, and a reply missing either key throws JSONException.
        return response.getJSONObject("response").getJSONArray("docs");
    }

    @Override
    protected boolean isSponsorFilterEnabled() {
        return false;
    }

    @Override
    protected String getTitle(JSONObject item) throws JSONException {
        // ShortTitle is preferred over Title, and an item with neither key gets a null title.
        if(item.has("ShortTitle")){
            return item.getString("ShortTitle");
        }else if(item.has("Title")){
            return item.getString("Title");
        }
        return null;
    }

    @Override
    protected String getSubtitle(JSONObject item) {
        return null;
    }

    @Override
    protected String getSecondaryText(JSONObject item) {
        return null;
    }

    @Override
    protected String getDescription(JSONObject item) {
        return null;
    }

    @Override
    protected String getImageId(JSONObject item) throws JSONException {
        // The image id comes from the first entry of the Videos array. An item with no Videos key,
        // or an empty array, throws JSONException.
        return item.getJSONArray("Videos").getJSONObject(0).getString("$oid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View root = super.onCreateView(inflater,container,savedInstanceState);

        // Loading starts once the base view exists, using the inherited mtvId and this
        // fragment as callback.
        fetchPersonContext(mtvId);

        return root;
    }
}
