/*
 * Carries no data; MainMenuController reports one through ErrorReporter on each back click.
 */
package it.mtv.app.music.common.mainmenu;

public class BackClickEvent {
    public BackClickEvent(){

    }
}
