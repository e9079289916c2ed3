package it.mtv.app.music.videoplayer;

/**
 * Callbacks for the start and stop of video.
 */
public interface VideoStateListener {

    void onStart();
    void onStop();

}
