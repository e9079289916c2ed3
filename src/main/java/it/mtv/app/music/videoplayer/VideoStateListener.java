package it.mtv.app.music.videoplayer;

/**
 * Callbacks of the previous and next buttons.
 */
public interface VideoStateListener {

    void onPrevious();
    void onNext();

}
