/*
 * Two shared instances, SHOW and HIDE, each wrap a Visibility, and the private constructor lets no
 * other code create more.
 */
package it.mtv.app.music.common.events;

public class ScreenNames {
	public static ScreenNames SHOW = new ScreenNames(Visibility.SHOW);
	public static ScreenNames HIDE = new ScreenNames(Visibility.HIDE);

	public Visibility state;

	private ScreenNames(Visibility state) {
		this.state = state;
	}
}
