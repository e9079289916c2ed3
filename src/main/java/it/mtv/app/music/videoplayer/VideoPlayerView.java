/*
 * Hosts a video view with preroll ad support, a controller overlay and a coming-next banner. After
 * bindViews, setAdSource installs a PreparedListener and setVideoSource loads the URI. When
 * preparation ends, either the main video plays at once, or loadAdSource submits an ad request. In
 * that case BookingResponseHandler calls playPrerolls, and SlotCompletionHandler calls
 * playNextPreroll after each slot until playMainVideo runs. The helper listeners and tasks share
 * this view's package-private fields, and view updates from other threads go through mainHandler.
 */
package it.mtv.app.music.videoplayer;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.models.KeyedData;
import it.mtv.app.music.models.Trend;
import it.mtv.app.music.utils.analytics.AnalyticsTracker;
import it.mtv.app.music.utils.log.Logger;
import it.mtv.mtvmusic.R;

import app.video.ads.AdContext;
import app.video.ads.AdRequest;
import app.video.ads.AdSlot;

import java.util.List;

public class VideoPlayerView extends RelativeLayout implements 
		MediaPlayer.OnErrorListener,
		TextureView.SurfaceTextureListener,
		View.OnTouchListener,
		PlayerControls,
		VideoStateListener,
		PlayerCallback {

	/**
	 * Created with the looper of the thread that first loads this class; CountdownTask and the
	 * coming-next methods post view updates to it.
	 */
	static final Handler mainHandler = new Handler();
	
	/**
	 * AdSlot items taken by playPrerolls and removed from the front one at a time by
	 * playNextPreroll; null until prerolls start.
	 */
	private List prerollSlots;

	// View objects
	FrameLayout videoFrameLayout;
	FWVideoView videoView;
	private View curtainView;
	
	private TextureView textureView;
	private ImageView previewImage;
	private VideoControllerView controls = null; // media player controls
	
	// View properties
	int viewWidth;
	/**
	 * With viewWidth, the size the video is fitted into outside full screen, recorded by
	 * PreparedListener; toggleFullScreen fits back to it.
	 */
	int viewHeight;
	/**
	 * With videoHeight, the source video's pixel size, set by the tablet branch of
	 * PreparedListener and by VideoSizeChangeListener; both fit methods take the aspect ratio from
	 * it.
	 */
	int videoWidth;
	int videoHeight;
	/**
	 * Captured in onSurfaceTextureAvailable; PreparedListener wraps it in a Surface for the media
	 * player on tablet layouts.
	 */
	SurfaceTexture surfaceTexture;
	private boolean fullScreen = false;
	private boolean fullScreenOnPlay = false; // use fullscreen when starting
	
	/**
	 * Both stay null until loadAdSource; BookingResponseHandler does nothing while adRequest is
	 * null.
	 */
	AdContext adContext = null;
	AdRequest adRequest = null;
	private AdSource adSource;
	/**
	 * A new preroll interrupts the previous countdown thread, and playMainVideo interrupts and
	 * clears it.
	 */
	private Thread countdownThread;
	private int savedPosition;
	
	/**
	 * These metadata fields are copied from the ad source only in playMainVideo, so share, shuffle
	 * and previous/next pass nulls until the main video has started.
	 */
	private String videoId;
	private String videoTitle;
	private String videoSubtitle;
	private Integer videoPosition;
	private Trend videoTrend;
	
	private CloseButtonListener closeButtonListener;
	/**
	 * Package-private so the coming-next tasks and animation listeners can change these views on
	 * the main thread.
	 */
	View comingNextContainer;
	TextView comingNextTitle;
	TextView comingNextSubtitle;
	private PrevNextListener prevNextListener;
	private ShareListener shareListener;
	private ShuffleListener shuffleListener;
	private FullScreenListener fullScreenListener;
	private boolean shuffling = false;
	
	// Becomes true if shuffling is started via the shuffle button
	
	public VideoPlayerView(Context context, AttributeSet attrs) {
		// Child views are not looked up here; bindViews must run after inflation, before other
		// methods use them.
		super(context, attrs);
	}

	/**
	 * Needs videoFrameLayout from bindViews, because requestAds hands it to the ad context as the
	 * display.
	 */
	void loadAdSource(AdSource adSource) {
		Logger.debug("Loading AdManager");
		adContext = adSource.getAdContext();
		adRequest = adSource.getAdRequest();
		requestAds();
	}

	/*
	 * Start request for ad slots to FreeWheel
	 */
	private void requestAds() {
		try {
			adContext.setVideoDisplay(videoFrameLayout);
			// The completion handler is attached before submitRequest, so it is in place when the
			// response event arrives.
			adContext.addEventListener(adRequest.requestCompleteEvent(),
				new BookingResponseHandler(this));
			adContext.submitRequest(3.0);
		} catch (Exception e) {
			Logger.error("Unexpected FreeWheel exception #1: ", e);
		}
	}

	/**
	 * Gives the video view the ad context, takes the slots at the preroll time position, records
	 * an analytics event and starts the first slot.
	 */
	final void playPrerolls() {
		Logger.debug("Playing preroll slots");
		try {
			videoView.setFWContext(adContext);
			prerollSlots = adContext.getSlotsByTimePosition(adRequest.prerollTimePosition());
			AnalyticsTracker.getInstance(getContext().getApplicationContext()).trackEvent(
					"adv", "pre-roll", "open");
			
			// Registered before the first slot plays, so the end of every slot, the first
			// included, reaches SlotCompletionHandler.
			adContext.addEventListener(adRequest.slotEndedEvent(),
				new SlotCompletionHandler(this));
				playNextPreroll();
		} catch (Exception e) {
			Logger.error("Unexpected FreeWheel exception #3: ", e);
		}
	}
	
	/**
	 * Plays the head of prerollSlots and shows the curtain and countdown. With two slots,
	 * successive calls play slot one, then slot two, then find the list empty and start the main
	 * video. A null list, when prerolls never began, goes straight to the main video.
	 */
	final void playNextPreroll() {
		if (prerollSlots != null) {
			if (prerollSlots.size() > 0) {
				AdSlot slot = (AdSlot)prerollSlots.remove(0);
				Logger.debug("Playing preroll slot: " + slot.getId());
				slot.play();
				controls.disableAutoHide();
				curtainView.setVisibility(VISIBLE);
				View view = findViewById(R.id.countdownContainer);
				if (view != null) {
					TextView textView = (TextView)view.findViewById(R.id.countdownTimer);
					view.setVisibility(VISIBLE);
					// Interrupting the previous thread first leaves one countdown updating the
					// shared text view.
					if (countdownThread != null) countdownThread.interrupt(); 
					countdownThread = new Thread(new CountdownTask(this, slot, textView));
					countdownThread.start();
				}
			} else {
				Logger.debug("Finished all prerolls for [" + videoTitle + "]. Starting main content.");
				playMainVideo();
			}
		} else {
			playMainVideo();
		}
	}
	
	/**
	 * Ends the ad phase (auto-hide back on, curtain hidden, countdown stopped), applies the saved
	 * full-screen choice, copies metadata from adSource and starts playback. adSource must already
	 * be set by setAdSource, and fullScreenListener must be set, because both branches call it.
	 */
	final void playMainVideo() {
		controls.enableAutoHide();
		curtainView.setVisibility(INVISIBLE);
		// Applies the full-screen choice recorded by toggleFullScreen to the video about to start.
		if (this.fullScreenOnPlay) {
			this.onEnterFullScreen();
		} else {
			this.onExitFullScreen();
		}
		Logger.debug("Starting main video");
		
		videoId = adSource.getVideoId();
		videoTitle = adSource.getVideoTitle();
		videoSubtitle = adSource.getVideoSubtitle();
		videoPosition = adSource.getVideoPosition();
		videoTrend = adSource.getVideoTrend();
		
		controls.setAnchorView(videoFrameLayout);
		controls.setVideoInfo(videoTitle, videoSubtitle, videoPosition, videoTrend);
		View view = findViewById(R.id.countdownContainer);
		if (view != null) view.setVisibility(GONE);
		if (countdownThread != null) {
			countdownThread.interrupt();
			countdownThread = null;
		}
		// onMainVideoStarting runs before playback begins and onMainVideoStarted right after it.
		adSource.onMainVideoStarting();
		videoView.setVisibility(VISIBLE);
		textureView.setVisibility(VISIBLE);
		this.start();
		adSource.onMainVideoStarted();
	}

	@Override
	public void start() {
		if (videoView != null) videoView.start();
	}

	@Override
	public void seekTo(int pos) {
		if (videoView != null) videoView.seekTo(pos);
	}

	@Override
	public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		return false;
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width,
			int height) {
		this.surfaceTexture = surfaceTexture;
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
		// Returning false tells the TextureView not to release the SurfaceTexture itself when it
		// is destroyed.
		return false;
	}

	@Override
	public void onSurfaceTextureSizeChanged(
			SurfaceTexture surfaceTexture, int width, int height) {
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
	}

	/**
	 * Fills the given size while keeping the video's aspect ratio, cropping the overflow. For a
	 * 1000 x 500 view and a 1280 x 720 video (1.78 < 2.0), width stays 1000 and height becomes
	 * 562.5. So scaleY is 1.125 and scaleX 1.0: the texture stretches vertically about the centre
	 * and loses about 31 px at top and bottom.
	 */
	public void fitVideoToView(int width, int height) {
		textureView.setVisibility(INVISIBLE);

		float viewAspectRatio = (float) width / height;
		float videoAspectRatio = (float) this.videoWidth
				* 1f / (this.videoHeight * 1f);

		float resizeWidth;
		float resizeHeight;
		if (videoAspectRatio < viewAspectRatio) {
			resizeWidth = width;
			resizeHeight = resizeWidth / videoAspectRatio;
		} else {
			resizeHeight = height;
			resizeWidth = resizeHeight * videoAspectRatio;
		}

		float scaleX = resizeWidth / width;
		float scaleY = resizeHeight / height;
		float scaleFactor = Math.max(scaleX, scaleY);

		int pivotX = Float.valueOf((1f * width) / 2f).intValue();
		int pivotY = Float.valueOf((1f * height) / 2f).intValue();

		Matrix matrix = new Matrix();
		matrix.setScale(scaleX, scaleY, pivotX, pivotY);
		textureView.setTransform(matrix);

		// The texture view is sized to exactly the target area; only the transform makes the
		// picture larger.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
		textureView.setLayoutParams(layoutParams);

		Logger.debug("Resizing video [" + this.videoWidth + " x " + this.videoHeight
				+ "] to [" + resizeWidth + " x " + resizeHeight
				+ "] to fit into view [" + width + " x " + height + "]");
		textureView.setVisibility(VISIBLE);
	}

	/**
	 * Makes the video view visible, stops and clears whatever is playing, then points the view at
	 * the URI held as the KeyedData key.
	 */
	protected void setVideoSource(KeyedData video) {
		
		// Prepara il videoView per l'uso
		if (videoView.getVisibility() == View.INVISIBLE
				|| videoView.getVisibility() == View.GONE)
			videoView.setVisibility(View.VISIBLE);
		// If stopping throws, the fallback still suspends and clears the view before the new URI
		// is set.
		try {
			if (this.videoView.isPlaying()) {
				this.videoView.stopPlayback();
				this.videoView.setVideoURI(null); // To free the decoder
			}
		} catch (Exception ex) {
			Logger.error("Unexpected exception: ", ex);

			if (videoView != null) {
				videoView.suspend();
				videoView.setVideoURI(null); // To free the decoder
			}
		}

		// Set the source of the main video
		videoView.setVideoURI(Uri.parse(video.getKey()));
	}

	
	/**
	 * Must be called for each new video before it finishes preparing, because PreparedListener
	 * removes itself after one prepare; the boolean is the ads-enabled flag PreparedListener
	 * checks.
	 */
	protected void setAdSource(AdSource adSource, boolean playPrerolls) {
		this.adSource = adSource;
		videoView.setOnPreparedListener(new PreparedListener(this, adSource, playPrerolls));
	}

	/**
	 * isFullScreen returns the fullScreen flag, so each call toggles. From full screen it fits
	 * back to the saved view size, otherwise it fills the screen.
	 */
	@Override
	public void toggleFullScreen(PlayerCallback listener) {
		if(isFullScreen()) {
			this.fitVideoToView(this.viewWidth, this.viewHeight);
			listener.onExitFullScreen();
			this.fullScreenOnPlay = false;
		} else {
			this.fitVideoToFullScreen();
			listener.onEnterFullScreen();
			this.fullScreenOnPlay = true;
		}
		// The flag flips after the branch, so the branch follows the state before this call;
		// fullScreenOnPlay keeps the choice for the next playMainVideo.
		this.fullScreen = ! fullScreen;
	}

	/**
	 * Posting to mainHandler lets any thread call this; ShowComingNextTask ignores the request
	 * when the banner is already showing.
	 */
	public void showComingNext(String title, String subtitle) {
		mainHandler.post(new ShowComingNextTask(this, title, subtitle));
	}

	@Override
	public void pause() {
		if (videoView != null) {
			savedPosition = videoView.getCurrentPosition();
			videoView.pause();
		}
	}

	public void setComingNextText(String title, String subtitle) {
		mainHandler.post(new SetComingNextTextTask(this, title, subtitle));
	}

	@Override
	public int getDuration() {
		return (videoView == null ? 0 : videoView.getDuration());
	}

	@Override
	public int getCurrentPosition() {
		return (videoView == null ? 0 : videoView.getCurrentPosition());
	}

	@Override
	public boolean isPlaying() {
		return (videoView == null ? false : videoView.isPlaying());
	}

	@Override
	public int getBufferPercentage() {
		return 0;
	}

	@Override
	public boolean canPause() {
		return true;
	}

	@Override
	public boolean isFullScreen() {
		return this.fullScreen;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		return false;
	}

	/**
	 * Looks up the child views and creates the controller, which uses this view as its player and
	 * as its prev/next and full-screen target. Touches on this view go to the controller.
	 */
	protected void bindViews() {
		videoView = (FWVideoView) findViewById(R.id.videoView1);
		videoFrameLayout = (FrameLayout) findViewById(R.id.video_frame_layout);
		previewImage = (ImageView) findViewById(R.id.image_preview);
		curtainView = findViewById(R.id.curtain);
		textureView = (TextureView) findViewById(R.id.texture_view);
		comingNextContainer = findViewById(R.id.coming_next_container);
		comingNextTitle = (TextView)findViewById(R.id.coming_next_video_title);
		comingNextSubtitle = (TextView)findViewById(R.id.coming_next_video_subtitle);
		textureView.setSurfaceTextureListener(this);

		controls = new VideoControllerView(this.getContext());
		controls.bringToFront();
		controls.setMediaPlayer(this);
		controls.setPrevNextListeners(this);
		controls.setOnToggleFullScreenListener(this);
		this.setOnTouchListener(controls);
	}

	public void hidePreview() {
		if (previewImage != null) previewImage.setVisibility(GONE);
	}

	/**
	 * Fits the whole video inside the screen, measured as dp times density, and centres it with
	 * side margins. For a 1920 x 1080 screen and a 640 x 480 video, the first step gives 1920 x
	 * 1440. The height overflows, so it becomes 1080 with width 1440; scaleFactor is max(0.75,
	 * 1.0) = 1.0, and 240 px margins centre the video.
	 */
	public void fitVideoToFullScreen() {
		float viewWidth = BaseActivity.getScreenWidthDp() 
			* BaseActivity.getDensity();
		float viewHeight = (float) BaseActivity.getScreenHeightDp() 
			* BaseActivity.getDensity();
		textureView.setVisibility(INVISIBLE);
	
		float viewAspectRatio = (float) viewWidth / (float) viewHeight;
		float videoAspectRatio = (float) this.videoWidth
				* 1f / (this.videoHeight * 1f);
	
		float resizeWidth;
		float resizeHeight;
		if (videoAspectRatio < viewAspectRatio) {
			resizeWidth = viewWidth;
			resizeHeight = resizeWidth / videoAspectRatio;
		} else {
			resizeHeight = viewHeight;
			resizeWidth = resizeHeight * videoAspectRatio;
		}
		
		// Unlike fitVideoToView, the covering size is clamped to the screen height, and then to
		// the width if it still overflows.
		if(resizeHeight > viewHeight) {
			resizeHeight = viewHeight;
			resizeWidth = resizeHeight * videoAspectRatio;
			
			if(resizeWidth > viewWidth) {
				resizeWidth = viewWidth;
				resizeHeight = viewHeight / videoAspectRatio;
			}
		}
	
		float scaleX = resizeWidth / viewWidth;
		float scaleY = resizeHeight / viewHeight;
		float scaleFactor = Math.max(scaleX, scaleY);
	
		int pivotX = Float.valueOf((1f * viewWidth) / 2f).intValue();
		int pivotY = Float.valueOf((1f * viewHeight) / 2f).intValue();
	
		Matrix matrix = new Matrix();
		matrix.setScale(scaleFactor, scaleFactor, pivotX, pivotY);
		textureView.setTransform(matrix);
	
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				Float.valueOf(resizeWidth).intValue(),
				Float.valueOf(resizeHeight).intValue());
		// Equal left and right margins of half the unused width centre the video; top and bottom
		// margins keep their defaults.
		int side = Float.valueOf((viewWidth - resizeWidth) / 2f).intValue();
		layoutParams.setMargins(side, layoutParams.topMargin, side, layoutParams.bottomMargin);
		textureView.setLayoutParams(layoutParams);
	
		Logger.debug("Restoring video [" + this.videoWidth + " x " + this.videoHeight
				+ "] to [" + resizeWidth + " x " + resizeHeight
				+ "] to fit into view [" + viewWidth + " x " + viewHeight + "]");
		textureView.setVisibility(VISIBLE);
	}

	public void hideControls() {
		controls.hide();
	}
	
	public void setOnCloseButtonClickListener(CloseButtonListener listener) {

		this.closeButtonListener = listener;
	}

	public void setOnPlayerCompletionListener(PlayerCompletionListener listener) {
		videoView.setOnCompletionListener(new CompletionForwarder(this, listener));
	}

	public void setOnPlayerErrorListener(PlayerErrorListener listener) {
		videoView.setOnErrorListener(new ErrorForwarder(this, listener));
	}

	public void setOnPrevNextClickListener(PrevNextListener listener) {
		this.prevNextListener = listener;
	}

	public void setOnShareButtonClickListener(ShareListener listener) {
		this.shareListener = listener;
	}

	public void setOnShuffleButtonClickListener(ShuffleListener listener) {
		this.shuffleListener = listener;
	}

	public void setOnToggleFullScreenListener(FullScreenListener listener) {
		this.fullScreenListener = listener;
	}

	/**
	 * Stops the video only if it is playing, but always suspends it; does nothing once release has
	 * dropped the video view.
	 */
	public void stopPlayback() {
		if (videoView != null) {
			if (videoView.isPlaying()) {
				videoView.stopPlayback();
			}
			videoView.suspend();
		}
	}

	/**
	 * Stops and suspends playback, then tells the close listener if one is set.
	 */
	@Override
	public void release() {
		if (videoView.isPlaying()) {
			videoView.stopPlayback();
		}
		videoView.suspend();
		// Phone layouts drop the video view reference, after which the null-checked methods return
		// defaults; tablet layouts keep it.
		if (!BaseActivity.isTabletLayout()) videoView = null;
		if(this.closeButtonListener != null)
			this.closeButtonListener.onCloseClicked();
	}
	
	@Override
	public void hideComingNext() {
		mainHandler.post(new HideComingNextTask(this));
	}

	/**
	 * Passes the metadata copied in playMainVideo; nothing happens without a share listener.
	 */
	@Override
	public void share() {
		if (shareListener != null) shareListener.onShare(videoId, videoTitle, videoSubtitle);
	}

	/**
	 * The shuffling flag changes only when a shuffle listener is set, so without one isShuffling
	 * keeps its earlier value.
	 */
	@Override
	public void startShuffle() {
		if (this.shuffleListener != null) {
			shuffling = true;
			this.shuffleListener.onShuffleStarted(videoId);
		}		
	}

	@Override
	public void stopShuffle() {
		if (this.shuffleListener != null) {
			shuffling = false;
			this.shuffleListener.onShuffleStopped(videoId);
		}		
	}

	@Override
	public boolean isShuffling() {
		return shuffling;
	}

	/**
	 * Stops, suspends, clears and hides the video view before asking prevNextListener, which must
	 * be set, for the previous video.
	 */
	@Override
	public void onPrevious() {
		if (videoView.isPlaying()) videoView.stopPlayback();
		videoView.suspend();
		videoView.setVideoURI(null);
		videoView.setVisibility(INVISIBLE);
		this.prevNextListener.onPreviousClicked(this.videoId);
	}

	/**
	 * Same teardown as onPrevious, then asks prevNextListener for the next video.
	 */
	@Override
	public void onNext() {
		if (videoView.isPlaying()) videoView.stopPlayback();
		videoView.suspend();
		videoView.setVideoURI(null);
		videoView.setVisibility(INVISIBLE);
		this.prevNextListener.onNextClicked(this.videoId);
	}

	/**
	 * Full-screen notifications from playMainVideo and BookingResponseHandler go to
	 * fullScreenListener, which must be set before playback starts.
	 */
	@Override
	public void onEnterFullScreen() {
		this.fullScreenListener.onEnterFullScreen();
	}

	@Override
	public void onExitFullScreen() {
		this.fullScreenListener.onExitFullScreen();
	}


}
