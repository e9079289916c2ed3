/*
 * Drives a VideoControllerView from queued messages. Message 1 hides the controls, and message 2
 * refreshes the progress and re-posts itself while playing, so updates repeat in a loop.
 */
package it.mtv.app.music.videoplayer;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ProgressUpdateHandler extends Handler {
	/**
	 * Held weakly so that pending messages do not keep the view alive; once the view is collected,
	 * handleMessage returns without acting.
	 */
	private final WeakReference<VideoControllerView> playerRef;

	ProgressUpdateHandler(VideoControllerView vcv) {
		playerRef = new WeakReference<VideoControllerView>(vcv);
	}

	@Override
	public void handleMessage(Message msg) {
		VideoControllerView vcv = playerRef.get();
		if (vcv == null || vcv.player == null) {
			return;
		}

		int pos;
		switch (msg.what) {
			case 1:
				vcv.hide();
				break;
			case 2:
				pos = vcv.updateProgress();
				if (!vcv.dragging && vcv.attached && vcv.player.isPlaying()) {
					// schedule the next update on the next full second of playback
					msg = obtainMessage(2);
					// At position 2300 ms the delay is 1000 - 300 = 700 ms, so the update lands at
					// 3000.
					sendMessageDelayed(msg, 1000 - (pos % 1000));
				}
				break;
		}
	}
}
