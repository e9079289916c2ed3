/*
 * Overlay panel that slides a message screen up from below and back down. initViews looks up the
 * child views once after inflation. The text setters and setOnCloseClick use those views, and the
 * slide methods do nothing when the screen view was not found. Each slide runs a 400 ms
 * translation and passes its end to ShowAnimationListener or HideAnimationListener, which read
 * screenView directly to set the final visibility.
 */
package it.mtv.app.music.common.overlaymessage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.mtv.mtvmusic.R;

public class OverlayMessageView extends RelativeLayout {



    private ImageView closeButton;
    private TextView titleView;
    private TextView messageView;
    View screenView;

    public OverlayMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Must run after inflation and before setTitle, setMessage or setOnCloseClick, which
     * dereference the fields found here.
     */
    protected void initViews() {
        screenView = findViewById(R.id.message_screen);
        closeButton = (ImageView)findViewById(R.id.close_message_button);
        titleView = (TextView)findViewById(R.id.message_screen_title);
        messageView = (TextView)findViewById(R.id.message_screen_text);
    }

    public void slideIn(){
        if(screenView != null){
            screenView.setVisibility(View.VISIBLE);
            // Starts one full parent height below (Y from 1.0 to 0.0 relative to the parent) and
            // ends in place, with X unchanged.
            TranslateAnimation a = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
                a.setDuration(400);
                // Fill-before shows the start offset from the first frame; no fill-after is needed
                // because the end position is the layout position.
                a.setFillBefore(true);
                a.setFillAfter(false);
            screenView.startAnimation(a);
            a.setAnimationListener(new ShowAnimationListener(this));

        }
    }


    /**
     * The overlay stays visible while it slides; the hide listener sets GONE when the slide ends.
     */
    public void slideOut(){
        if(screenView != null){
            screenView.setVisibility(View.VISIBLE);
            TranslateAnimation a = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f);
            a.setDuration(400);
            // Fill-after keeps the panel drawn at the bottom offset instead of snapping back
            // before the end callback runs.
            a.setFillAfter(true);
            a.setFillBefore(false);
            screenView.startAnimation(a);
            a.setAnimationListener(new HideAnimationListener(this));
        }

    }


    public void setMessage(String message){
        messageView.setText(message);
    }
    protected void setOnCloseClick(CloseListener listener) {
        closeButton.setOnClickListener(new CloseClickListener(this, listener));
    }


    public void setTitle(String title) {
        titleView.setText(title);
    }
}
