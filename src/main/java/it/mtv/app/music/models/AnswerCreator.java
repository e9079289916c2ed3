/*
 * Rebuilds Answer objects from a parcel and allocates Answer arrays for Answer.CREATOR. Both
 * Creator overrides forward to typed helpers.
 */
package it.mtv.app.music.models;

import android.os.Parcel;
import android.os.Parcelable;

final class AnswerCreator implements Parcelable.Creator {
    public Answer createAnswer(Parcel parcel) {
        return new Answer(parcel);
    }

    public Answer[] newAnswerArray(int size) {
        return new Answer[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createAnswer(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newAnswerArray(size);
    }
}
