/*
 * Listener for the slide-in animation that MainMenuView.showMenu starts on the menu container.
 * When the slide starts, it hides the selector. When the slide ends, it makes each laid-out row
 * label, the banner container and the toolbar visible again, which reverses what the slide-out and
 * fade-out listeners hide when they start.
 */
package it.mtv.app.music.common.mainmenu;

import android.view.View;
import android.view.animation.Animation;

import it.mtv.mtvmusic.R;

/**
 * Listener di open.<br>
 *

 */
class MenuSlideInListener implements android.view.animation.Animation.AnimationListener {

    /** MenuView. */
    final MainMenuView menuView;

    /**
     * Constructor.
     *
     * @param menuView  menuView
     */
    MenuSlideInListener(MainMenuView menuView) {
        this.menuView = menuView;
    }

    /* (non-Javadoc)
     * @see android.view.animation.Animation.AnimationListener#onAnimationEnd(android.view.animation.Animation)
     */
    @Override
    public void onAnimationEnd(Animation animation) {

        for (int i=0;i<menuView.menuList.getChildCount();i++){
            View parent = menuView.menuList.getChildAt(i);
            View child = parent.findViewById(R.id.main_menu_item);
            child.setVisibility(View.VISIBLE);
        }
        // The banner and toolbar appear only after the slide completes, not while the container is
        // moving in.
        menuView.bannerContainer.setVisibility(View.VISIBLE);
        menuView.toolbar.setVisibility(View.VISIBLE);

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
        // showMenu already set the selector GONE before starting the animation, so this keeps that
        // state for the length of the slide.
        menuView.menuSelector.setVisibility(View.GONE);
    }

}
