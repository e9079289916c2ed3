/*
 * Listener for the slide-out animation that MainMenuView.hideSelector starts on the selector view.
 * When the animation ends, it makes the selector INVISIBLE, so the selector still takes up its
 * layout space, keeps selectorHidden true and clears the animation.
 */
package it.mtv.app.music.common.mainmenu;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listener di chiusura del selettore del menu.<br>
 *

 */
class SelectorSlideOutListener implements android.view.animation.Animation.AnimationListener {

    /** Menu view. */
    final MainMenuView menuView;

    /**
     * Costruttore.
     *
     * @param menuView  menu view
     */
    SelectorSlideOutListener(MainMenuView menuView) {
        this.menuView = menuView;
    }

    /* (non-Javadoc)
     * @see android.view.animation.Animation.AnimationListener#onAnimationEnd(android.view.animation.Animation)
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        menuView.menuSelector.setVisibility(View.INVISIBLE);
        // hideSelector set this flag when the slide began, so a second hideSelector call during
        // the slide does nothing.
        menuView.selectorHidden = true;
        menuView.menuSelector.clearAnimation();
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
