/*
 * Holds one mutable text string in a public field.
 */
package it.mtv.app.music.game;

public class TextHolder {
	public String text;

	public TextHolder(String text) {
		this.text = text;
	}
}
