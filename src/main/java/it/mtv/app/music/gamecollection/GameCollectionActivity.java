/*
 * Hosts a GameCollectionFragment and reacts to the events it produces. Preview visibility toggles
 * the main menu selector, and a selected game opens its detail screen. The fragment is created in
 * onCreate and handed to showFragment together with the saved state.
 */
package it.mtv.app.music.gamecollection;

import android.os.Bundle;

import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.common.playlist.PlaylistVisibilityEvent;
import it.mtv.app.music.common.playlist.PlaylistVisibility;
import it.mtv.mtvmusic.R;

public class GameCollectionActivity extends BaseActivity {

    protected GameCollectionFragment collectionFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_playlist_collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A new fragment instance is built on every onCreate, recreation included, and
        // showFragment also receives savedInstanceState.
        collectionFragment = new GameCollectionFragment();
        showFragment(collectionFragment, savedInstanceState);
    }

    /**
     * A PlaylistVisibilityEvent with state SHOW shows the main menu; every other state, including
     * any added later, hides it.
     */
    public void onEvent(PlaylistVisibilityEvent event) {
        if (event.state == PlaylistVisibility.SHOW) {
            mainMenuController.showSelector();
        } else {
            mainMenuController.hideSelector();
        }
    }

    public void onEvent(GameSelectedEvent event) {
        // The game comes from the event's package-private field, which the fragment's onItemClick
        // sets.
        openGameDetail(event.game);
    }

}
