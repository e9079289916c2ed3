package it.mtv.app.music.models;

/**
 * Plain holder for one menu entry's title, id, URL, short id and page URL. Unlike most models here,
 * it is not Parcelable.
 */
public class QuizItem {

    String title;
    String id;
    String url;
    String shortId;
    String pageUrl;

    public QuizItem() {

    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getId() {
        return this.id;
    }

    public void setShortId(String value) {
        this.shortId = value;
    }

    public String getUrl() {
        return this.url;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getPageUrl() {
        return this.pageUrl;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public void setPageUrl(String value) {
        this.pageUrl = value;
    }

}
