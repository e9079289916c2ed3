/*
 * Progress layer root that can reveal an optional secondary splash child; if the layout has no
 * secondary_splash_screen view, showSecondarySplash does nothing.
 */
package it.mtv.app.music.common.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import it.mtv.mtvmusic.R;

public class ProgressView extends RelativeLayout {
    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showSecondarySplash() {
        if(findViewById(R.id.secondary_splash_screen)!= null){
            findViewById(R.id.secondary_splash_screen).setVisibility(View.VISIBLE);
        }
    }
}
