/*
 * Creator wired to PlaylistItem.CREATOR. createFromParcel builds a PlaylistItem through its
 * protected parcel constructor, and newArray returns a PlaylistItem array of the given size; both
 * forward to typed helpers.
 */
package it.mtv.app.music.models;

import android.os.Parcel;
import android.os.Parcelable;

final class PlaylistItemCreator implements Parcelable.Creator {
    public PlaylistItem createPlaylistItem(Parcel parcel) {
        return new PlaylistItem(parcel);
    }

    public PlaylistItem[] newPlaylistItemArray(int size) {
        return new PlaylistItem[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createPlaylistItem(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newPlaylistItemArray(size);
    }
}
