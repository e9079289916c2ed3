/*
 * Parcelable question holding a text and a list of choices. The parcel carries the text and then
 * the list, and the protected constructor that QuestionCreator uses reads them back in that order.
 */
package it.mtv.app.music.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Question implements Parcelable {
    String text;
    List choices;

    public static final Parcelable.Creator CREATOR = new QuestionCreator();

    public Question() {
    }

    protected Question(Parcel parcel) {
        this.readFromParcel(parcel);
    }

    public String getText() {
        return this.text;
    }

    public void readFromParcel(Parcel parcel) {
        this.text = parcel.readString();
        // A new list is made on each read so readList fills an empty one. This class's loader
        // resolves the element classes, and writeList needs each element to be a type Parcel can
        // write.
        this.choices = new ArrayList();
        parcel.readList(this.choices, this.getClass().getClassLoader());
    }

    public void setText(String value) {
        this.text = value;
    }

    public void setChoices(List inChoices) {
        this.choices = inChoices;
    }

    public List getChoices() {
        return this.choices;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.text);
        parcel.writeList(this.choices);
    }
}
