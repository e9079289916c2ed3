/*
 * Supplies the video player's own progress-dialog layout to the shared ProgressController, which
 * builds its view from getLayoutId.
 */
package it.mtv.app.music.videoplayer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.mtv.app.music.common.progress.ProgressController;
import it.mtv.mtvmusic.R;

public class VideoPlayerProgressController extends ProgressController {

    @Override
    protected int getLayoutId() {
        return R.layout.progress_dialog_for_videoplayer;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Adds nothing and passes straight to the base view creation.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
