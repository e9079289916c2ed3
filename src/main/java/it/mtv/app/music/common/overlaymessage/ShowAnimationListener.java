/*
 * Keeps the overlay's screen view visible for the whole slide-in: it is set VISIBLE when the
 * animation starts and again at the end, after the finished animation is cleared from the view.
 */
package it.mtv.app.music.common.overlaymessage;

import android.view.View;
import android.view.animation.Animation;

class ShowAnimationListener implements Animation.AnimationListener {
    final OverlayMessageView view;

    ShowAnimationListener(OverlayMessageView view) {
        this.view = view;
    }

    public void onAnimationEnd(Animation animation) {
        view.screenView.setAnimation(null);
        view.screenView.setVisibility( View.VISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        view.screenView.setVisibility( View.VISIBLE);
    }
}
