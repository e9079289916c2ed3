/*
 * Parcelable value pairing a text with an integer score. writeToParcel stores the text and then
 * the score, and readFromParcel reads them back in the same order. The protected constructor that
 * AnswerCreator uses calls readFromParcel.
 */
package it.mtv.app.music.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Answer implements Parcelable {

    public static final Parcelable.Creator CREATOR = new AnswerCreator();
    String text;
    int score;

    public Answer() {
    }

    protected Answer(Parcel parcel) {
        this.readFromParcel(parcel);
    }

    public String getText() {
        return this.text;
    }

    public void setScore(int value) {
        this.score = value;
    }

    /**
     * The read order must match writeToParcel exactly, string then int, or every later value is
     * misread.
     */
    public void readFromParcel(Parcel parcel) {
        this.text = parcel.readString();
        this.score = parcel.readInt();
    }

    public void setText(String value) {
        this.text = value;
    }

    public int getScore() {
        return this.score;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.text);
        parcel.writeInt(this.score);
    }
}
