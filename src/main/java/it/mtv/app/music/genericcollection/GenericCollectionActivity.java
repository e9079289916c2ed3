package it.mtv.app.music.genericcollection;

import android.os.Bundle;

import it.mtv.app.music.common.playlist.BaseCollectionActivity;
import it.mtv.app.music.common.playlist.BaseListFragment;
import it.mtv.app.music.models.PlaylistItem;

public class GenericCollectionActivity extends BaseCollectionActivity {

    @Override
    protected BaseListFragment createListFragment() {
        return new GenericCollectionFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Dispatches on the item's video URL, matched against the Standard: content type names.
     * Anything unmatched opens as a playlist. The value must not be null, because switching on a
     * null String throws NullPointerException.
     */
    @Override
    public void onItemSelected(PlaylistItem item, int position) {
        switch (item.getVideoUrl()) {
            case "Standard:PersonContext":
                openPersonContext(item.getTitle(), item.getLabel());
                break;
            case "Standard:Chart":
                openChart(item.getTitle(), item.getLabel());
                break;
            case "Standard:Franchise":
                openFranchise(item.getTitle(), item.getLabel());
                break;
            case "Standard:Event":
                openEvent(item.getTitle(), item.getLabel());
                break;
            case "Standard:ExternalContent":
                // Only ExternalContent also passes the item's extra, to the web view.
                openWebView(item.getTitle(), item.getExtra(), item.getLabel());
                break;
            default:
                openPlaylist(item.getTitle(), item.getLabel());
                break;
        }
    }
}
