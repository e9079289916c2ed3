/*
 * Supplies the player view with video metadata and ad objects, and receives hooks:
 * onPlayerPrepared when media is prepared, then onMainVideoStarting and onMainVideoStarted around
 * the main video's start.
 */
package it.mtv.app.music.videoplayer;

import app.video.ads.AdContext;
import app.video.ads.AdRequest;
import it.mtv.app.music.models.Trend;

public interface AdSource {
	public void onPlayerPrepared();
	public void onMainVideoStarting();
	public void onMainVideoStarted();
	public String getVideoId();
	public String getVideoTitle();
	public String getVideoSubtitle();
	public Integer getVideoPosition();
	public Trend getVideoTrend();
	public AdContext getAdContext();
	public AdRequest getAdRequest();
}
