/*
 * The shown or hidden states that the ScreenNames instances wrap.
 */
package it.mtv.app.music.common.events;

public enum Visibility {
	SHOW, HIDE;
}
