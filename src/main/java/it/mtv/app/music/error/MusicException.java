/*
 * Checked exception with an optional message and no state of its own.
 */
package it.mtv.app.music.error;

public class MusicException extends Exception {

    public MusicException() {

    }

    public MusicException(String message) {
        super(message);
    }

}
