/*
 * Screen that shows the program guide. It reports a tracking screen name taken from the launch
 * intent's extras, then builds an EpgPresenter over the layout's EpgView, which starts the load.
 * onEvent hides the progress layer once an EpgUpdateEvent arrives.
 */
package it.mtv.app.music.epg;

import android.os.Bundle;

import it.mtv.app.music.MTVApplication;
import it.mtv.app.music.common.BaseActivity;
import it.mtv.mtvmusic.R;

public class EpgActivity extends BaseActivity {
    EpgPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_epg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        ((MTVApplication)getApplication()).getTracker().trackScreen(extras.getString("google_tracking_screename"));

        presenter = new EpgPresenter((EpgView)findViewById(R.id.epg_view));
    }

    public void onEvent(EpgUpdateEvent event){
        progressController.hide();
    }

}
