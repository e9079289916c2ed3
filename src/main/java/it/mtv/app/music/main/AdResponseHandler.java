package it.mtv.app.music.main;

import it.mtv.app.music.utils.log.Logger;

/**
 * Handles the reply to the ad request.
 */
class AdResponseHandler implements b.a.a.b.h {

    final MainActivity activity;

    AdResponseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.a.a.b.g ms) {
        try {
            String requestSessionId = ms.a();
            // The flag's string form goes through Boolean.valueOf, which yields true only for
            // "true" in any case.
            String succesFlag = ms.b().get(activity.adSettings.at()).toString();

            if (activity.adSettings != null) {
                // The session id must also match, so a reply for another request falls through to
                // loading the menu.
                if (activity.adSettings.n().equals(requestSessionId) && Boolean.valueOf(succesFlag)) {
                    Logger.debug("FreeWheel:  Request completed successfully");
                    Logger.debug("FreeWheel:  Ads booked in placement 307877 are expected to return.");
                    activity.playPrerolls();
                } else {
                    Logger.debug("FreeWheel:  Request failed. Playing main content.");
                    activity.initMenuTitle();
                    activity.menuLoader.load();
                }
            }
        } catch (Exception e) {
            Logger.logException("Unexpected FreeWheel exception #2: ", e);
        }
    }

}
