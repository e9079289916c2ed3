// Stand-in for Google Play services (ads, games, sign-in), not rebuilt: the banner view. There is
// no ad network here, so the view keeps the request it was given and stays empty.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.ads.b_2;

/**
 * Banner view that layouts can hold; a(b_2) loads an ad for the request.
 */
public class PublisherAdView extends View {
    private b_2 request;

    public PublisherAdView(Context context) {
        super(context);
    }

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PublisherAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * No ad is fetched and no listener is told in this stub, unlike the real view, which loads and
     * shows an ad; a later call only replaces the stored request.
     */
    public void a(b_2 request) {
        this.request = request;
    }

    /**
     * The last request passed to a(b_2), or null (read by tests).
     */
    public b_2 getRequest() {
        return request;
    }
}
