/*
 * Listener for slot-ended events. It looks up the finished slot by the id in the event data and,
 * only if that slot was a preroll, asks the activity for the next one. This is how the prerolls
 * chain one after another.
 */
package it.mtv.app.music.main;

import it.mtv.app.music.utils.log.Logger;

class SlotCompleteHandler implements app.video.ads.AdResponseListener {

    final MainActivity activity;

    SlotCompleteHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(app.video.ads.MediaSource mediaSource) {
        String slotId = (String)mediaSource.getData().get(activity.adSettings.slotIdKey());
        app.video.ads.AdSlot adSlot = activity.adContext.getSlot(slotId);

        Logger.debug("FreeWheel:  Completed playing slot: " + slotId);
        // Slots at any other time position, such as midrolls, end without any effect here.
        if (adSlot.getTimePosition() == activity.adSettings.prerollTimePosition()) {
            activity.playNextPreroll();
        }
    }

}
