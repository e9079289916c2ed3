/*
 * Supplies BaseActivity with the layout resource this screen shows and adds no behavior of its
 * own.
 */
package it.mtv.app.music.videoplayer;

import it.mtv.app.music.common.BaseActivity;
import it.mtv.mtvmusic.R;

/**
 * Fullscreen player. Its layout holds the VideoPlayerController fragment, which plays the intent's
 * "playlistItems" (PlaylistItems) from "currentVideoPosition".
 */
public class VideoPlayerActivity extends BaseActivity {

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_video_player;
	}
}
