/*
 * Shows the items of a franchise collection and, when one is tapped, opens the screen that matches
 * its content type. createListFragment supplies the FranchiseCollectionList that the base activity
 * hosts, and onItemSelected maps each type string to one of the base class's open methods.
 */
package it.mtv.app.music.franchisecollection;

import android.os.Bundle;

import it.mtv.app.music.common.playlist.BaseCollectionActivity;
import it.mtv.app.music.common.playlist.BaseListFragment;
import it.mtv.app.music.models.PlaylistItem;

/**
 * Shows the items of a franchise collection
 */
public class FranchiseCollectionActivity extends BaseCollectionActivity {


    @Override
    protected BaseListFragment createListFragment() {
        return new FranchiseCollectionList();
    }

    @Override
    public void onItemSelected(PlaylistItem item, int position){
        // Switching on a String throws NullPointerException if getContentType returns null, and
        // each case must match exactly, including case.
        switch (item.getContentType()){
            case "Standard:PersonContext":
                openPersonContext(item.getId(),item.getTitle());
                break;
            case "Standard:Chart":
                openChart(item.getId(),item.getTitle());
                break;
            case "Standard:Franchise":
                openFranchise(item.getId(),item.getTitle());
                break;
            case "Standard:Event":
                openEvent(item.getId(), item.getTitle());
                break;
            case "Standard:ExternalContent":
                openWebView(item.getId(),item.getUrl(),item.getTitle());
                break;
            default:
                // Any type not listed above opens as a playlist.
                openPlaylist(item.getId(),item.getTitle());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
