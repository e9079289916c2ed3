/*
 * Finishes a slide-out by clearing the animation from the overlay's screen view and setting that
 * view GONE, reading the overlay's package-private screenView field directly.
 */
package it.mtv.app.music.common.overlaymessage;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final OverlayMessageView view;

    HideAnimationListener(OverlayMessageView view) {
        this.view = view;
    }

    public void onAnimationEnd(Animation animation) {
        view.screenView.setAnimation(null);
        view.screenView.setVisibility( View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {

    }
}
