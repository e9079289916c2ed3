/*
 * Listener for the slide-out animation that MainMenuView.hideMenu runs on the menu container, both
 * for the close button and for choosing the entry that is already current. It works as
 * MenuFadeOutListener does: when the slide starts, it hides the laid-out row labels, the banner
 * and the toolbar. When the slide ends, it sets the container GONE, shows the selector and hides
 * the search box.
 */
package it.mtv.app.music.common.mainmenu;

import android.view.View;
import android.view.animation.Animation;

import it.mtv.mtvmusic.R;

/**
 * Listener per l'animazione del menu.<br>
 *

 */
class MenuSlideOutListener implements android.view.animation.Animation.AnimationListener {

    /** Menu view. */
    final MainMenuView menuView;

    /**
     * Costruttore.
     *
     * @param menuView  mainmenu
     */
    MenuSlideOutListener(MainMenuView menuView) {
        this.menuView = menuView;
    }

    /* (non-Javadoc)
     * @see android.view.animation.Animation.AnimationListener#onAnimationEnd(android.view.animation.Animation)
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE removes the container from layout; showMenu sets it VISIBLE again before sliding it
        // back in.
        this.menuView.menuContainer.setVisibility(View.GONE);
        menuView.menuSelector.setVisibility(View.VISIBLE);
        menuView.searchBox.setVisibility(View.INVISIBLE);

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
        for (int i=0;i<menuView.menuList.getChildCount();i++){
            View parent = menuView.menuList.getChildAt(i);
            View child = parent.findViewById(R.id.main_menu_item);
            child.setVisibility(View.INVISIBLE);
        }
        menuView.bannerContainer.setVisibility(View.INVISIBLE);
        menuView.toolbar.setVisibility(View.INVISIBLE);

    }

}
