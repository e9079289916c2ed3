/*
 * Fires a beacon by fetching the first URL argument synchronously through the shared image loader,
 * on the AsyncTask background thread, and discards whatever it loads.
 */
package it.mtv.app.music.videoplayer;

import android.os.AsyncTask;

import com.nostra13.universalimageloader.core.ImageLoader;

public class BeaconTask extends AsyncTask<String, Void, Void> {
	final VideoMetadataLoader loader;

	public BeaconTask(VideoMetadataLoader loader) {
		super();
		this.loader = loader;
	}

	protected Void pingUrl(String... url) {
		ImageLoader.getInstance().loadImageSync(url[0]);
		return null;
	}
	
	@Override
	protected Void doInBackground(String... url) {
		return pingUrl(url);
	}
}
