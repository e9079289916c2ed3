/*
 * Creator behind Game.CREATOR. createFromParcel builds a Game through its parcel constructor, and
 * newArray allocates a Game array of the requested size.
 */
package it.mtv.app.music.models;

import android.os.Parcel;
import android.os.Parcelable;

final class GameCreator implements Parcelable.Creator {
    public Game createGame(Parcel parcel) {
        return new Game(parcel);
    }

    public Game[] newGameArray(int size) {
        return new Game[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createGame(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newGameArray(size);
    }
}
