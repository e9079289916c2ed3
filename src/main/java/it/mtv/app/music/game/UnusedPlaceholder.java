/*
 * Declares a public class that has no fields or methods.
 */
package it.mtv.app.music.game;

public class UnusedPlaceholder {
}
