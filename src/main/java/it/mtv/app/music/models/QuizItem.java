package it.mtv.app.music.models;

/**
 * Plain holder for one quiz entry's id, titles, label and image. Unlike most models here, it is
 * not Parcelable.
 */
public class QuizItem {

    String id;
    String title;
    String subtitle;
    String label;
    String imageUrl;

    public QuizItem() {

    }

    public String getId() {
        return this.id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getTitle() {
        return this.title;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setSubtitle(String value) {
        this.subtitle = value;
    }

    public void setImageUrl(String value) {
        this.imageUrl = value;
    }

}
