/*
 * Creator behind Question.CREATOR. createFromParcel rebuilds a Question from the parcel and
 * newArray allocates a Question array, each forwarding to a typed helper.
 */
package it.mtv.app.music.models;

import android.os.Parcel;
import android.os.Parcelable;

final class QuestionCreator implements Parcelable.Creator {
    public Question createQuestion(Parcel parcel) {
        return new Question(parcel);
    }

    public Question[] newQuestionArray(int size) {
        return new Question[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createQuestion(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newQuestionArray(size);
    }
}
