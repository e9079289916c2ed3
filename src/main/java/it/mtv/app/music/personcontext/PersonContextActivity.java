/*
 * Activity that leaves the screen to BaseActivity and supplies a PersonContextFragment as its list
 * fragment. onCreate only defers to the base class.
 */
package it.mtv.app.music.personcontext;

import android.os.Bundle;

import it.mtv.app.music.common.video.BaseActivity;
import it.mtv.app.music.common.playlist.BaseListFragment;

public class PersonContextActivity extends BaseActivity {


    @Override
    protected BaseListFragment createListFragment() {
        return new PersonContextFragment();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
