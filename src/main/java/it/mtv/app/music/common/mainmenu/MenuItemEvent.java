/*
 * Wraps the newly chosen QuizItem that MainMenuController reports through ErrorReporter.
 */
package it.mtv.app.music.common.mainmenu;

import it.mtv.app.music.models.QuizItem;

public class MenuItemEvent {
    public MenuItemEvent(QuizItem item) {
        this.item = item;
    }

    public QuizItem item;
}
