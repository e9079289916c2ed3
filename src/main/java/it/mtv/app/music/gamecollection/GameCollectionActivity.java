package it.mtv.app.music.gamecollection;

import android.os.Bundle;

import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.common.playlist.ProgressEvent;
import it.mtv.app.music.common.playlist.ProgressType;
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

        collectionFragment = new GameCollectionFragment();
        showFragment(collectionFragment, savedInstanceState);
    }

    /**
     * A ProgressEvent of type SHOW shows the main menu; every other type, including any added
     * later, hides it.
     */
    public void onEvent(ProgressEvent event) {
        if (event.type == ProgressType.SHOW) {
            mainMenuController.show();
        } else {
            mainMenuController.hide();
        }
    }

    /**
     * Counterpart of the GameSelectedEvent that GameCollectionFragment reports when a list item is
     * clicked.
     */
    public void onEvent(GameSelectedEvent event) {
        openGameDetail(event.game);
    }

}
