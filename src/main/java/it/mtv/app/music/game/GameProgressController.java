/*
 * Progress view for the game screen: it keeps ProgressController's behaviour and supplies
 * progress_dialog_for_game as its layout, with onCreateView only delegating to the base.
 */
package it.mtv.app.music.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.mtv.app.music.common.progress.ProgressController;
import it.mtv.mtvmusic.R;

public class GameProgressController extends ProgressController {


    @Override
    protected int getLayoutId() {
        return R.layout.progress_dialog_for_game;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
