package it.mtv.app.music.main;

import it.mtv.app.music.utils.log.Logger;

/**
 * Continues the preroll sequence after a slot finishes.
 */
class SlotCompleteHandler implements b.a.a.b.h {

    final MainActivity activity;

    SlotCompleteHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.a.a.b.g ms) {
        String slotId = (String)ms.b().get(activity.adSettings.ac());
        b.a.a.b.i adSlot = activity.adContext.a(slotId);

        Logger.debug("FreeWheel:  Completed playing slot: " + slotId);
        // Uses the same value playPrerolls passed when listing slots, so other slots' completions
        // do not advance the sequence.
        if (adSlot.j_() == activity.adSettings.v()) {
            activity.playNextPreroll();
        }
    }

}
