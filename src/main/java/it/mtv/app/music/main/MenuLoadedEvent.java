/*
 * Built by MenuLoader after parsing and passed to ErrorReporter.report. MainActivity.onEvent takes
 * this type.
 */
package it.mtv.app.music.main;

import it.mtv.app.music.models.QuizManager;

public class MenuLoadedEvent {

    public QuizManager menu;

    public MenuLoadedEvent(QuizManager menu) {
        this.menu = menu;
    }
}
