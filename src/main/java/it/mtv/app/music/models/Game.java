/*
 * Playlist entry that adds a list of items, which is parcelled after the PlaylistItem fields and
 * read back in the same order.
 */
package it.mtv.app.music.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Game extends PlaylistItem {
    private List items;
    public static final Parcelable.Creator CREATOR = new GameCreator();

    public Game() {
    }

    protected Game(Parcel parcel) {
        super(parcel);
    }

    public List getItems() {
        return this.items;
    }

    /**
     * PlaylistItem's constructor calls readFromParcel virtually, so Game(Parcel) lands here. The
     * list is recreated empty before readList fills it.
     */
    public void readFromParcel(Parcel parcel) {
        super.readFromParcel(parcel);
        this.items = new ArrayList();
        parcel.readList(this.items, this.getClass().getClassLoader());
    }

    public void setItems(List goals) {
        this.items = goals;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeList(this.items);
    }
}
