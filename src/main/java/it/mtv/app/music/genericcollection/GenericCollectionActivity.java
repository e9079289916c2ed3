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
     * Dispatches on the item's content type, matched against the Standard: type names.
     * Anything unmatched opens as a playlist. The value must not be null, because switching on a
     * null String throws NullPointerException.
     */
    @Override
    public void onItemSelected(PlaylistItem item, int position) {
        switch (item.getContentType()) {
            case "Standard:PersonContext":
                openPersonContext(item.getId(), item.getTitle());
                break;
            case "Standard:Chart":
                openChart(item.getId(), item.getTitle());
                break;
            case "Standard:Franchise":
                openFranchise(item.getId(), item.getTitle());
                break;
            case "Standard:Event":
                openEvent(item.getId(), item.getTitle());
                break;
            case "Standard:ExternalContent":
                // Only ExternalContent also passes the item's URL, to the web view.
                openWebView(item.getId(), item.getUrl(), item.getTitle());
                break;
            default:
                openPlaylist(item.getId(), item.getTitle());
                break;
        }
    }
}
