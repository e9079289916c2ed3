/*
 * Listener for the slide-in animation that MainMenuView.showSelector starts on the selector view.
 * When the animation ends, it clears the animation, keeps selectorHidden false and makes the
 * selector visible.
 */
package it.mtv.app.music.common.mainmenu;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listener di apertura del selettore del menu.<br>
 *

 */
class SelectorSlideInListener implements android.view.animation.Animation.AnimationListener {

    /** menuView. */
    final MainMenuView menuView;

    /**
     * Costruttore.
     *
     * @param menuView  menuView
     */
    SelectorSlideInListener(MainMenuView menuView) {
        this.menuView = menuView;
    }

    /* (non-Javadoc)
     * @see android.view.animation.Animation.AnimationListener#onAnimationEnd(android.view.animation.Animation)
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // clearAnimation detaches the finished animation from the selector before its visibility
        // is set.
        menuView.menuSelector.clearAnimation();
        // showSelector already set the flag to false when the animation started; this sets it
        // again once the animation has ended.
        menuView.selectorHidden = false;
        menuView.menuSelector.setVisibility(View.VISIBLE);
    }

    /* (non-Javadoc)
     * @see android.view.animation.Animation.AnimationListener#onAnimationRepeat(android.view.animation.Animation)
     */
    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /* (non-Javadoc)
     * @see android.view.animation.Animation.AnimationListener#onAnimationStart(android.view.animation.Animation)
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

}
