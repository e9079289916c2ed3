/*
 * Listener for the ad request-complete event. It reads the event type and a success flag from the
 * event data. On success it starts preroll playback on the activity; otherwise it hides the ad
 * views and loads the menu. Any exception is logged and swallowed, which leaves the activity as it
 * was.
 */
package it.mtv.app.music.main;

import it.mtv.app.music.utils.log.Logger;

class AdResponseHandler implements app.video.ads.AdResponseListener {

    final MainActivity activity;

    AdResponseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(app.video.ads.MediaSource mediaSource) {
        try {
            String eventType = mediaSource.getType();
            // Boolean.valueOf below is true only for the text "true", in any letter case, so any
            // other value takes the failure branch.
            String successFlag = mediaSource.getData().get(activity.adSettings.successKey()).toString();

            if (activity.adSettings != null) {
                // The event type must also be requestComplete, so any other event falls through to
                // loading the menu.
                if (activity.adSettings.requestCompleteEvent().equals(eventType) && Boolean.valueOf(successFlag)) {
                    Logger.debug("FreeWheel:  Request completed successfully");
                    Logger.debug("FreeWheel:  Ads booked in placement 307877 are expected to return.");
                    activity.playPrerolls();
                } else {
                    Logger.debug("FreeWheel:  Request failed. Playing main content.");
                    activity.hideAds();
                    activity.menuLoader.load();
                }
            }
        } catch (Exception e) {
            Logger.logException("Unexpected FreeWheel exception #2: ", e);
        }
    }

}
