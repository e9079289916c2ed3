/*
 * Receives the outcome of a beacon text request and only logs it at debug level, tagged with the
 * beacon name given at construction. Neither outcome is passed on to anything else.
 */
package it.mtv.app.music.videoplayer;

import it.mtv.app.music.utils.TextListener;
import it.mtv.app.music.utils.log.Logger;

class BeaconCallback implements TextListener {
	final VideoPlayerController controller;
	final String beaconName;

	BeaconCallback(VideoPlayerController controller, String beaconName) {
		this.controller = controller;
		this.beaconName = beaconName;
	}

	/**
	 * The status code is dropped; only the message reaches the log.
	 */
	@Override
	public void onError(int statusCode, String message) {
		Logger.debug("ERROR: called beacon[" + beaconName + "] with message[" + message + "]");
	}

	@Override
	public void onSuccess(String text) {
		Logger.debug("SUCCESS: Called beacon[" + beaconName + "] with response[" + text + "]");
	}

}
