/*
 * Holds thirteen fields for one list entry, each with a setter and all but shortId with a getter.
 * readFromParcel and writeToParcel keep a fixed field order, which subclasses such as Game extend
 * by calling super first. PlaylistItemCreator rebuilds instances through the protected
 * constructor. Write and read handle null differently for position and trend.
 */
package it.mtv.app.music.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable playlist entry. The parcel holds ten strings, then position as an int, then the trend
 * name. The short id is not included.
 */
public class PlaylistItem implements Parcelable {
    /**
     * Boxed so it can be null, but writeToParcel writes null as 0, so a round trip turns null into
     * 0.
     */
    private Integer position;
    private String subtitle;
    private String title;
    private String id;
    /**
     * Never parcelled, so an instance rebuilt from a parcel has a null shortId.
     */
    private String shortId;
    private String contentType;
    private Trend trend;
    private String secondaryText;
    private String description;
    private String url;
    private String videoId;
    private String previewImageUrl;
    private String croppedImageUrl;

    public static final Parcelable.Creator CREATOR = new PlaylistItemCreator();

    public PlaylistItem() {
        super();
    }

    /**
     * readFromParcel is called virtually here, so a subclass override such as Game's runs before
     * the subclass constructor body and its field initializers.
     */
    protected PlaylistItem(Parcel parcel) {
        super();
        this.readFromParcel(parcel);
    }

    /**
     * Values go through the setters, so a subclass overriding a setter sees each one. The order
     * must match writeToParcel field for field.
     */
    public void readFromParcel(Parcel parcel) {
        this.setId(parcel.readString());
        this.setTitle(parcel.readString());
        this.setSubtitle(parcel.readString());
        this.setContentType(parcel.readString());
        this.setSecondaryText(parcel.readString());
        this.setDescription(parcel.readString());
        this.setUrl(parcel.readString());
        this.setVideoId(parcel.readString());
        this.setPreviewImageUrl(parcel.readString());
        this.setCroppedImageUrl(parcel.readString());
        // readInt autoboxes, so position is never null after a read.
        this.setPosition(parcel.readInt());
        // A null name means no trend was written, and trend then keeps its current value, which is
        // null for a new instance.
        String trendName = parcel.readString();
        if (trendName != null) {
            // valueOf throws IllegalArgumentException for a name that is not a constant, such as
            // "UP". The catch turns that into a null trend instead of failing the whole read.
            try {
                this.setTrend(Trend.valueOf(trendName));
            }
            catch (Throwable err) {
                this.setTrend((Trend) null);
            }
        }
    }

    public void setTrend(Trend trend) {
        this.trend = trend;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    public String getPreviewImageUrl() {
        return this.previewImageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getId() {
        return this.id;
    }

    public void setShortId(String value) {
        this.shortId = value;
    }

    public int describeContents() {
        return 0;
    }

    public Integer getPosition() {
        return this.position;
    }

    public void setContentType(String value) {
        this.contentType = value;
    }

    public Trend getTrend() {
        return this.trend;
    }

    public void setSubtitle(String value) {
        this.subtitle = value;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSecondaryText(String value) {
        this.secondaryText = value;
    }

    public String getContentType() {
        return this.contentType;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getSecondaryText() {
        return this.secondaryText;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public String getDescription() {
        return this.description;
    }

    public void setVideoId(String value) {
        this.videoId = value;
    }

    public String getUrl() {
        return this.url;
    }

    public void setCroppedImageUrl(String value) {
        this.croppedImageUrl = value;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public String getCroppedImageUrl() {
        return this.croppedImageUrl;
    }

    /**
     * Subclasses call this first and append their own data, so any field added here shifts
     * everything they write.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.contentType);
        parcel.writeString(this.secondaryText);
        parcel.writeString(this.description);
        parcel.writeString(this.url);
        parcel.writeString(this.videoId);
        parcel.writeString(this.previewImageUrl);
        parcel.writeString(this.croppedImageUrl);

        // writeInt takes a primitive, and unboxing a null position would throw
        // NullPointerException, so null is written as 0.
        if (this.position == null) {
            parcel.writeInt(0);
        }
        else {
            parcel.writeInt(this.position);
        }


        // The constant's name is written, not its ordinal. A null string marks a missing trend,
        // which readFromParcel checks for before calling valueOf.
        if (this.trend != null) {
            parcel.writeString(this.trend.name());
        }
        else {
            parcel.writeString((String) null);

        }
    }
}
