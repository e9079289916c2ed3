/*
 * The kinds of error an ErrorEvent can carry, from generic to missing network.
 */
package it.mtv.app.music.common.events;

public enum ErrorType {
	GENERIC, WRONG_JSON_CONTENT, SHARE_ERROR, NO_CONTENT, NO_NETWORK;
}
