/*
 * Carries the clicked Game from the fragment to GameCollectionActivity's onEvent handler.
 */
package it.mtv.app.music.gamecollection;

import it.mtv.app.music.models.Game;

public class GameSelectedEvent {

    Game game;

    public GameSelectedEvent(Game game) {
        this.game = game;
    }
}
