/*
 * Sets the coming-next title and subtitle on the main thread when posted by setComingNextText,
 * whether or not the banner is showing.
 */
package it.mtv.app.music.videoplayer;

class SetComingNextTextTask implements Runnable {
	private final VideoPlayerView playerView;
	private final String title;
	private final String subtitle;

	SetComingNextTextTask(VideoPlayerView playerView, String title, String subtitle) {
		this.playerView = playerView;
		this.title = title;
		this.subtitle = subtitle;
	}

	@Override
	public void run() {
		playerView.comingNextTitle.setText(this.title);
		playerView.comingNextSubtitle.setText(this.subtitle);
	}
}
