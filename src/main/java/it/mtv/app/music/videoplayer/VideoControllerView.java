/*
 * Provides a media-control overlay for a video player. Given an anchor, it inflates its control
 * layout into itself and binds each button to a small listener class that calls back into its
 * package-visible fields and methods. show() attaches it to the anchor and drives two handler
 * messages: what 2 requests progress updates, and what 1 is sent once the timeout passes.
 * PlayerControls supplies playback state and actions, and VideoStateListener receives next and
 * previous presses. setAnchorView must run before show(), and setMediaPlayer before controls can
 * act on playback.
 */
package it.mtv.app.music.videoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import it.mtv.mtvmusic.R;
import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.models.Trend;
import it.mtv.app.music.utils.log.Logger;

import java.util.Formatter;
import java.util.Locale;

public class VideoControllerView extends FrameLayout implements View.OnTouchListener {
    /**
     * Package-visible so the listener classes can reach it; it stays null until setMediaPlayer,
     * which is why most methods check it first.
     */
    PlayerControls player;
    /**
     * show() only attaches while this is set, and hide() returns at once while it is null.
     */
    private ViewGroup anchorView;
    /**
     * Inflated control layout; several update methods return early while it is null, that is,
     * before setAnchorView.
     */
    private View rootView;
    private boolean initialFlag = false;
    private PlayerCallback fullscreenToggleListener;
    private boolean nextPrevHidden;
    /**
     * Set by setPrevNextListeners; until then bindViews hides the next and previous buttons.
     */
    private boolean prevNextEnabled;
    /**
     * Receives next and previous presses; those buttons are enabled only while this is non-null.
     */
    VideoStateListener prevNextListener;
    
    private TextView titleView;
    private TextView subtitleView;
    private TextView positionView;
    private ImageView trendView;

    private ImageButton playPauseButton;
    private ImageView shareButton;
    /**
     * Package-visible so ShuffleClickListener can swap its icon.
     */
    ImageView shuffleButton;
    private ImageButton fullscreenButton;
    private ImageButton closeButton;

    private SeekBar progressBar;
    private TextView durationLabel;
    /**
     * Package-visible so SeekBarListener can show the position while dragging.
     */
    TextView currentTimeLabel;
    /**
     * Reused by formatTime, which clears the buffer first; both are recreated on every bindViews.
     */
    StringBuilder formatBuilder;
    Formatter formatter;

    private ImageButton nextButton;
    private ImageButton prevButton;

    private Context context;
    /**
     * True while this view is added to anchorView; it stops show() from adding the view twice.
     */
    boolean attached;
    /**
     * When false, touch and trackball input no longer re-shows the controls.
     */
    private boolean autoHideEnabled = true;
    
    /**
     * Set during a seek-bar drag so that updateProgress leaves the bar and labels alone.
     */
    boolean dragging;
    /**
     * Receives message 2 for progress updates and message 1 once a show timeout passes;
     * ProgressUpdateHandler decides what each one does.
     */
    Handler handler = new ProgressUpdateHandler(this);
    
    /**
     * Listeners are created once per view and reused on every rebind; the share button is wired to
     * PlayClickListener.
     */
    private OnClickListener playPauseListener = new PlayPauseListener(this);
    private OnClickListener shareListener = new PlayClickListener(this);
    private OnClickListener shuffleListener = new ShuffleClickListener(this);
    private OnClickListener fullscreenListener = new FullscreenClickListener(this);
    private OnClickListener closeListener = new CloseClickListener(this);
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener(this);
    private OnClickListener rewindListener = new RewindClickListener(this);
    private OnClickListener forwardListener = new ForwardClickListener(this);

    /**
     * Only stores the context; no controls exist until setAnchorView inflates the layout.
     */
    public VideoControllerView(Context context) {
        super(context);

        this.context = context;
        Logger.debug("Called VideoControllerView constructor #2");
    }

    /**
     * Looks up each control in the inflated layout and wires it. Any view missing from the layout
     * is skipped and its field stays null, which the later null checks allow for.
     */
    private void bindViews(View v) {
    	this.titleView    = (TextView) v.findViewById(R.id.video_title);
    	this.subtitleView = (TextView) v.findViewById(R.id.video_subtitle);
    	this.positionView = (TextView) v.findViewById(R.id.chart_position);
    	this.trendView    = (ImageView) v.findViewById(R.id.trend);
    	
    	this.shareButton = (ImageView) v.findViewById(R.id.share_button);
    	if (shareButton != null) {
        	shareButton.setDrawingCacheEnabled(true);
    		shareButton.setOnClickListener(this.shareListener);
    	}
    	
    	this.shuffleButton = (ImageView) v.findViewById(R.id.shuffle_button);
    	if (shuffleButton != null) {
    		shuffleButton.setDrawingCacheEnabled(true);
    		shuffleButton.setOnClickListener(this.shuffleListener);
    	}
    	    	
        this.playPauseButton = (ImageButton) v.findViewById(R.id.pause);
        if (playPauseButton != null) {
            playPauseButton.requestFocus();
            playPauseButton.setOnClickListener(this.playPauseListener);
        }

        this.fullscreenButton = (ImageButton) v.findViewById(R.id.fullscreen);
        if (fullscreenButton != null) {
            fullscreenButton.requestFocus();
            fullscreenButton.setOnClickListener(this.fullscreenListener);
        }

        this.closeButton = (ImageButton) v.findViewById(R.id.close_player);
        if (closeButton != null) {
            closeButton.requestFocus();
            closeButton.setOnClickListener(this.closeListener);
        }

        View rewButton = v.findViewById(R.id.rew);
        if (rewButton != null) {
            rewButton.setOnClickListener(this.rewindListener);
        }

        View ffwdButton = v.findViewById(R.id.ffwd);
        if (ffwdButton != null) {
            ffwdButton.setOnClickListener(this.forwardListener);
        }

        this.nextButton = (ImageButton) v.findViewById(R.id.next);
        // Both buttons are hidden unless prevNextEnabled or nextPrevHidden is true;
        // setPrevNextListeners can make them visible again later.
        if (nextButton != null && !this.nextPrevHidden && !this.prevNextEnabled) {
            nextButton.setVisibility(View.GONE);
        }

        this.prevButton = (ImageButton) v.findViewById(R.id.prev);
        if (prevButton != null && !this.nextPrevHidden && !this.prevNextEnabled) {
            prevButton.setVisibility(View.GONE);
        }

        this.progressBar = (SeekBar) v.findViewById(R.id.mediacontroller_progress);
        if (this.progressBar != null) {
            progressBar.setOnSeekBarChangeListener(this.seekBarListener);
            // Progress is kept in thousandths of the duration; updateProgress and SeekBarListener
            // both scale against this 1000.
            progressBar.setMax(1000);
        }

        durationLabel = (TextView) v.findViewById(R.id.time);
        currentTimeLabel = (TextView) v.findViewById(R.id.time_current);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        
        // Runs last so the prev and next buttons found above get their click listeners and enabled
        // state.
        this.bindPrevNextButtons();
    }
    
    /**
     * Truncates to whole seconds and adds an hours field only when needed. For example, 3725000 ms
     * gives 1:02:05 and 65000 ms gives 01:05.
     */
    final String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // Clears the shared builder; without this, each call would append to the previous result.
        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }
    
    /**
     * Only ever disables the play/pause button, when the player reports it cannot pause, and never
     * re-enables it. An IncompatibleClassChangeError from the call is ignored and leaves the
     * button unchanged.
     */
    private void updatePauseEnabled() {
        if (player != null) {
            try {
                if (playPauseButton != null && !player.canPause()) {
                    playPauseButton.setEnabled(false);
                }
            } catch (IncompatibleClassChangeError ex) {
            }
        }
    }
    
    private void showTitleViews() {
    	if (titleView != null) {
    		titleView.setVisibility(View.VISIBLE);
    	}
    	
    	if (subtitleView != null) {
    		subtitleView.setVisibility(View.VISIBLE);
    	}
    }

    /**
     * Refreshes the seek bar, buffer indicator and time labels from the player and returns the
     * position in ms. It returns 0 and changes nothing when there is no player or a drag is in
     * progress. With more than 10 seconds left, it also hides the 'coming next' box.
     */
    final int updateProgress() {
    	int position = 0;

    	if (player != null && !dragging) {
            position = player.getCurrentPosition();
            int duration = player.getDuration();
            if (duration - position > 10000) {
            	this.player.hideComingNext();
            }

            if (progressBar != null) {
                // A zero or negative duration leaves the bar where it was instead of dividing by
                // it.
                if (duration > 0) {
                    // use long to avoid overflow
                    long pos = 1000L * position / duration;
                    // For example, position 90000 in a 180000 ms video gives 500 of 1000.
                    progressBar.setProgress( (int) pos);
                }
                int percent = player.getBufferPercentage();
                // Buffer percent from 0 to 100 is scaled by 10 to the bar's 1000 range; 42 gives
                // 420.
                progressBar.setSecondaryProgress(percent * 10);
            }

            if (durationLabel != null) {
                durationLabel.setText(formatTime(duration));
            }
            if (currentTimeLabel != null) {
                currentTimeLabel.setText(formatTime(position));
            }
        }

        return position;
    }

    /**
     * Chooses start or pause from isPlaying, then syncs the button icon.
     */
    final void togglePlayPause() {
        if (player != null) {
            if (this.player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
            updatePlayPauseButton();
        }
    }

    final void toggleFullscreen() {
        if (player != null) {
        	// The stored callback is passed as is, and is null if setOnToggleFullScreenListener
        	// was never called.
        	player.toggleFullScreen(fullscreenToggleListener);
        }
    }

    /**
     * Only releases the player; the view stays attached and the field keeps the released player.
     */
    final void closePlayer() {
        if (player != null) {
        	player.release();
        }
    }
    
    /**
     * Creates fresh listeners on each call and enables the buttons only while prevNextListener is
     * set, so it must run again after that listener changes, as setPrevNextListeners does.
     */
    private void bindPrevNextButtons() {
        if (this.nextButton != null) {
            this.nextButton.setOnClickListener(new NextClickListener(this));
            this.nextButton.setEnabled(prevNextListener != null);
        }
        if (this.prevButton != null) {
        	this.prevButton.setOnClickListener(new PrevClickListener(this));
        	this.prevButton.setEnabled(prevNextListener != null);
        }
    }

    /**
     * Inflates the layout without a parent, so its layout params come from setAnchorView's
     * addView, then binds its controls.
     */
    protected View createView() {
    	LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	this.rootView = inflater.inflate(R.layout.fragment_video_player_media_controller, null);
    	this.bindViews(this.rootView);
        return this.rootView;
    }

    /**
     * Show the controller on screen. It will go away
     * automatically after 'timeout' milliseconds of inactivity.
     * @param timeout The timeout in milliseconds. Use 0 to show
     * the controller until hide() is called.
     */
    public void show(final int timeout) {
        // Only when not yet attached: refresh progress and the pause state, then add this view
        // full-size at the bottom of the anchor. Later calls skip this step because attached is
        // true.
        if (!attached && anchorView != null) {
            updateProgress();
            if (playPauseButton != null) {
                playPauseButton.requestFocus();
            }

            updatePauseEnabled();
            FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.FILL_PARENT, Gravity.BOTTOM);
            anchorView.addView(this, tlp);
            attached = true;
        }
        // These refreshes run on every call, whether or not the view was just attached.
        updatePlayPauseButton();
    	updateFullscreenButton();
    	updateCloseButton();
    	this.showTitleViews();
    	this.updateShuffleButton();
        // Message 2 restarts the periodic progress updates; SeekBarListener removes it during a
        // drag and sends it again afterwards.
        handler.sendEmptyMessage(2);

        Message msg = handler.obtainMessage(1);
        // For a non-zero timeout, any pending message 1 is replaced so that only the latest
        // timeout counts. For example, show(3000) and then show(3000) one second later moves it to
        // 4 seconds after the first call.
        if (timeout != 0) {
            handler.removeMessages(1);
            handler.sendMessageDelayed(msg, timeout);
        }
    }
    
    /**
     * Fills the title area. A blank subtitle, or a null or zero chart position, collapses its view
     * to GONE with zero height, and the trend icon appears only together with a position. trend
     * must be non-null whenever position is non-zero and the trend view exists.
     */
    public void setVideoInfo(String title, String subtitle, Integer position, Trend trend) {
    	if (this.titleView != null) {
        	this.titleView.setText(title);
    	}
    	
    	if (subtitleView != null) {
    		if (subtitle == null || subtitle.trim().equals("")) {
    			this.subtitleView.setVisibility(View.GONE);
    			this.subtitleView.setHeight(0);
    		} else {
    			this.subtitleView.setText(subtitle);
    			this.subtitleView.setVisibility(View.VISIBLE);
    		}
    	}
    	
    	if (this.positionView != null) {
        	if (position == null || position == 0) {
        		this.positionView.setVisibility(View.GONE);
        		this.positionView.setHeight(0);
        		if (this.trendView != null) {
    				this.trendView.setVisibility(View.GONE);
    			}
        	} else {
        		this.positionView.setText(position + "");
        		this.positionView.setVisibility(View.VISIBLE);
        		
        		if (this.trendView != null) {
        			this.trendView.setImageDrawable(this.getResources().getDrawable(trend.getIconRes()));
        			this.trendView.setVisibility(View.VISIBLE);
        		}
        	}
    	}
    }

    /**
     * Remove the controller from the screen.
     */
    public void hide() {
        // Clears only message 2; a pending message 1 from show() stays queued.
        if (anchorView == null) {
            return;
        }

        try {
            anchorView.removeView(this);
            handler.removeMessages(2);
        } catch (IllegalArgumentException ex) {
            Logger.warn("Already removed");
        }
        // Reset even when the removal threw, so the next show() adds the view again.
        attached = false;
    }

    /**
     * Sets the icon from isPlaying and resets the prev and next images. It does nothing until
     * setAnchorView and setMediaPlayer have both run.
     */
    public void updatePlayPauseButton() {
        if (rootView == null || playPauseButton == null || player == null) {
            return;
        }
        if (this.player.isPlaying()) {
            playPauseButton.setImageResource(R.drawable.pausebtn);
        } else {
            playPauseButton.setImageResource(R.drawable.playbtn);
        }
        if (prevButton != null)
        	prevButton.setImageResource(R.drawable.prev);
        if (nextButton != null)
        	nextButton.setImageResource(R.drawable.next);
    }
    
    /**
     * Runs on every show(), so the icon is resynced with the player each time the controls appear.
     */
    public void updateShuffleButton() {
        if (shuffleButton != null) {
           // Needs a player once the shuffle button exists. The icon follows isShuffling, the
           // same mapping ShuffleClickListener uses.
           if (player.isShuffling())
        	   shuffleButton.setImageResource(R.drawable.icon_shuffle_on);
           else 
        	   shuffleButton.setImageResource(R.drawable.icon_shuffle_off);
        }
    }

    /**
     * Consumes every key while no player is set. Headset hook, media play/pause and space toggle
     * playback. Play, stop and pause act only when they change the state. Back and menu hide the
     * controls, and volume keys pass through without showing them. Any other key re-shows the
     * controls and is dispatched normally. Actions fire only on the first ACTION_DOWN, so repeats
     * and key-ups are consumed without effect.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (player == null) {
            return true;
        }

        int keyCode = event.getKeyCode();
        final boolean uniqueDown = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode ==  KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (uniqueDown) {
                togglePlayPause();
                show(3000);
                if (playPauseButton != null) {
                    playPauseButton.requestFocus();
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (uniqueDown && !player.isPlaying()) {
            	player.start();
                updatePlayPauseButton();
                show(3000);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (uniqueDown && player.isPlaying()) {
                player.pause();
                updatePlayPauseButton();
                show(3000);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            // don't show the controls for volume adjustment
            return super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_MENU) {
            if (uniqueDown) {
                hide();
            }
            return true;
        }

        show(3000);
        return super.dispatchKeyEvent(event);
    }

    /**
     * The button is visible only in the tablet layout, where its icon is set again on each call.
     */
    public void updateFullscreenButton() {
    	if (rootView != null && fullscreenButton != null && player != null) {
	    	if (BaseActivity.isTabletLayout()) {
	    		fullscreenButton.setVisibility(View.VISIBLE);
	        if (player.isFullScreen()) {
	        	fullscreenButton.setImageResource(R.drawable.icon_fullscreen);
	        } else {
	        	fullscreenButton.setImageResource(R.drawable.icon_fullscreen);
	        }
	    	} else {
	    		fullscreenButton.setVisibility(View.GONE);
	    	}
    	}
    }
    
    /**
     * The close button does the opposite: it is hidden in the tablet layout and shown otherwise.
     */
    public void updateCloseButton() {
    	if (rootView != null && closeButton != null && player != null) {
	    	if (BaseActivity.isTabletLayout()) {
	    		closeButton.setVisibility(View.GONE);
	    	} else {
	    		closeButton.setVisibility(View.VISIBLE);
	    	}
    	}
    }
    
    /**
     * This flag only controls whether touch and trackball input re-shows the controls; timeouts
     * scheduled by show() still apply.
     */
    public void disableAutoHide() {
    	this.autoHideEnabled = false;
    }
    
    public void enableAutoHide() {
    	this.autoHideEnabled = true;
    }

    /**
     * rootView is set only by createView, so this rebinds only after that has run.
     */
    @Override
    public void onFinishInflate() {
        if (rootView != null) {
            bindViews(rootView);
        }
    }

    /**
     * Routes touches from any view this is registered on to onTouchEvent.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return onTouchEvent(event);
    }

    /**
     * Always consumes the touch, and re-shows the controls for 3 seconds when auto-hide is on.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.autoHideEnabled) {
        	show(3000);
        }
        return true;
    }

    /**
     * Returns false, so the trackball event is not marked as handled here.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
    	if (this.autoHideEnabled) {
    		show(3000);
    	}
        return false;
    }

    /**
     * Stores the anchor and rebuilds this view's content from a fresh inflation, which replaces
     * every control reference and listener binding; it must run before show() can attach anything.
     */
    public void setAnchorView(ViewGroup view) {
        anchorView = view;

        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT
        );

        removeAllViews();
        addView(createView(), frameParams);
    }

    /**
     * Next and previous stay disabled without a prevNextListener even when enabling, and
     * updatePauseEnabled can disable play/pause again if the player cannot pause.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (playPauseButton != null) {
            playPauseButton.setEnabled(enabled);
        }
        if (nextButton != null) {
            nextButton.setEnabled(enabled && (prevNextListener != null));
        }
        if (prevButton != null) {
            prevButton.setEnabled(enabled && (prevNextListener != null));
        }
        if (progressBar != null) {
            progressBar.setEnabled(enabled);
        }
        updatePauseEnabled();
        super.setEnabled(enabled);
    }

	/**
	 * Syncs the play/pause, fullscreen and close buttons to the new player; the shuffle icon waits
	 * for the next show().
	 */
	public void setMediaPlayer(PlayerControls player) {
        this.player = player;
        updatePlayPauseButton();
    	updateFullscreenButton();
    	updateCloseButton();
	}
	
    public void setOnToggleFullScreenListener(PlayerCallback l) {
    	this.fullscreenToggleListener = l;
    }
    
    /**
     * Marks prev and next as enabled. With a layout already bound, it rebinds the buttons and
     * reveals them unless nextPrevHidden is set; otherwise the next bindViews picks this up.
     */
    public void setPrevNextListeners(VideoStateListener listener) {
    	this.prevNextListener = listener;
        this.prevNextEnabled = true;
        if (this.rootView != null) {
        	this.bindPrevNextButtons();
        	if (nextButton != null && !nextPrevHidden) {
        		nextButton.setVisibility(View.VISIBLE);
        	}
        	if (prevButton != null && !nextPrevHidden) 	{
        		prevButton.setVisibility(View.VISIBLE);
        	}
        }
    }
}
