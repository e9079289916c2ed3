/*
 * Fills the BaseListFragment hooks for a generic collection feed: its item layout, a
 * GenericCollectionRequest as interactor, the path to the items array, and how each item's title,
 * description and image id are read. Subtitle and secondary text are left null. onCreateView lets
 * the base class build the view first, then starts the load for the inherited mtvId.
 */
package it.mtv.app.music.genericcollection;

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

public class GenericCollectionFragment extends BaseListFragment {

    private void loadPlaylist(String mtvId) {
        interactor.load(mtvId, this);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.items_generic_collection;
    }

    @Override
    protected BaseInteractor createInteractor() {
        return new GenericCollectionRequest();
    }

    @Override
    protected JSONArray getItemsArray(JSONObject jsonObject) throws JSONException {
        // Uses the same path as the game feed, response.docs[0].RelatedItems[0].Items, and any
        // missing level throws JSONException to the caller.
        return jsonObject.getJSONObject("response").getJSONArray("docs").getJSONObject(0).getJSONArray("RelatedItems").getJSONObject(0).getJSONArray("Items");
    }

    @Override
    protected boolean isSponsorFilterEnabled() {
        // Generic collections never swap in sponsor images.
        return false;
    }

    /**
     * mtvi:contentType is read outside any try, so an item without it makes getTitle throw.
     * PersonContext items use Name. Other items prefer ShortTitle, then Title, and give null when
     * neither exists.
     */
    @Override
    protected String getTitle(JSONObject jsonObject) throws JSONException {
        String title = null;

        String contentType = jsonObject.getString("mtvi:contentType");
        if (contentType != null && contentType.equals("Standard:PersonContext")) {
            title = jsonObject.getString("Name");

        } else {
            if (jsonObject.has("ShortTitle")) {
                title = jsonObject.getString("ShortTitle");
            } else if (jsonObject.has("Title")) {
                title = jsonObject.getString("Title");
            }
        }

        return title;
    }

    @Override
    protected String getSubtitle(JSONObject jsonObject) {
        return null;
    }

    /**
     * Unlike in getTitle, a missing field here is swallowed and leaves the description null, but a
     * missing mtvi:contentType still throws because it is read before the try. Chart and any
     * unlisted type also give null, and so does a Franchise without ShortTuneIn.
     */
    @Override
    protected String getDescription(JSONObject jsonObject) throws JSONException {
        String description = null;
        String contentType = jsonObject.getString("mtvi:contentType");

        try {
            if (contentType != null) {
                switch (contentType) {
                    case "Standard:VideoPlaylist":
                        description = jsonObject.getString("ShortDescription");
                        break;
                    case "Standard:PersonContext":
                        description = "SPECIALE";
                        break;
                    case "Standard:Chart":
                        break;
                    case "Standard:Franchise":
                        description = jsonObject.getString("ShortTuneIn");
                        break;
                    case "Standard:Event":
                        description = jsonObject.getString("ShortDescription");
                        break;
                    case "Standard:ExternalContent":
                        description = jsonObject.getString("ShortTitle");
                        break;
                }
            }
        } catch (Exception ex) {

        }

        return description;
    }

    @Override
    protected String getSecondaryText(JSONObject jsonObject) {
        return null;
    }

    /**
     * Uses the $oid of the first entry in Videos. An item with no Videos key, or with an empty
     * array, throws JSONException.
     */
    @Override
    protected String getImageId(JSONObject jsonObject) throws JSONException {
        return jsonObject.getJSONArray("Videos").getJSONObject(0).getString("$oid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before loadPlaylist, which uses the inherited interactor and mtvId fields that
        // this class never assigns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        loadPlaylist(mtvId);
        return rootView;
    }
}
