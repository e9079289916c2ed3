/*
 * Loads the player's file on a background thread after an optional delay, feeds the stream to the
 * frame loader and reports the outcome as a requestComplete event whose params carry success and
 * message.
 */
package app.video;

import app.events.types.VideoEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

class FileLoadThread extends Thread {
	final VideoPlayer player;
	final long delayMillis;

	FileLoadThread(VideoPlayer videoPlayer, long delayMillis) {
		this.player = videoPlayer;
		this.delayMillis = delayMillis;
	}

	public void run() {
		FileInputStream in;
		try {
			// A delay of zero or less starts loading at once.
			if (this.delayMillis > 0) {
				Thread.sleep(this.delayMillis);
			}
			Map params = new HashMap<>();
			try {
				in = new FileInputStream(new File(this.player.path));
				this.player.frameLoader.load(in);
				params.put("message", "request succeeded");
				params.put("success", "true");
				this.player.dispatchEvent(new VideoEvent("requestComplete", params));
			} catch (FileNotFoundException e) {
				params.put("message", "request failed: " + e.getMessage());
				params.put("success", "false");
				this.player.dispatchEvent(new VideoEvent("requestComplete", params));
			} catch (LoadException e) {
				params.put("message", "request failed: " + e.getMessage());
				params.put("success", "false");
				this.player.dispatchEvent(new VideoEvent("requestComplete", params));
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
