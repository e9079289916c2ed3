/*
 * Defines how the items of a franchise collection are loaded and shown: the base fragment calls
 * these hooks to pick the row layout, fetch through a FranchiseCollectionRequest and read the
 * title, description and image id from each JSON document. Loading starts as soon as the view
 * exists.
 */
package it.mtv.app.music.franchisecollection;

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
 * Lists the items of a franchise collection
 */
public class FranchiseCollectionList extends BaseListFragment {
    @Override
    protected int getItemLayoutId() {
        return R.layout.items_franchise_collection;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // mtvId comes from the base fragment, and this fragment is handed to interactor.load as
        // the receiver of the result.
        loadItems(mtvId);
        return view;
    }
    private void loadItems(String id) {
        interactor.load(id,this);
    }

    @Override
    protected String getTitle(JSONObject item) throws JSONException {
        // Prefers ShortTitle, falls back to Title, and returns null when neither key exists.
        String title = null;
        if (item.has("ShortTitle")){
            title = item.getString("ShortTitle");
        } else if (item.has("Title")){
            title = item.getString("Title");
        }
        return title;
    }

    @Override
    protected String getDescription(JSONObject item) throws JSONException {
        return item.getString("ShortDescription");
    }

    @Override
    protected String getSubtitle(JSONObject object) {
        return "";
    }

    @Override
    protected String getSecondaryText(JSONObject item) {
        return "";
    }

    @Override
    protected String getImageId(JSONObject item) throws JSONException {
        // The image id is the "$oid" of the first entry in Videos; a missing or empty Videos array
        // throws JSONException.
        JSONArray videos = item.getJSONArray("Videos");
        JSONObject video = videos.getJSONObject(0);
        return video.getString("$oid");
    }

    @Override
    protected JSONArray getItemsArray(JSONObject json) throws JSONException {
        // Rows are read from response.docs of the feed reply.
        return json.getJSONObject("response").getJSONArray("docs");
    }

    @Override
    protected boolean isSponsorFilterEnabled() {
        return true;
    }

    @Override
    protected BaseInteractor createInteractor() {
        return new FranchiseCollectionRequest();
    }
}
