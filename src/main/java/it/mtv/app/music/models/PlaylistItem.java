package it.mtv.app.music.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable playlist entry. The parcel holds ten strings, then position as an int, then the trend
 * name. Subtitle is not included.
 */
public class PlaylistItem implements Parcelable {
    private Integer position;
    private String imageUrl;
    private String label;
    private String title;
    private String subtitle;
    private String videoUrl;
    private Trend trend;
    private String thumbnail;
    private String shareUrl;
    private String extra;
    private String extraLabel;
    private String sourceId;
    private String code;

    public static final Parcelable.Creator CREATOR = new PlaylistItemCreator();

    public PlaylistItem() {
        super();
    }

    /**
     * Calls the overridable readFromParcel, so a subclass version runs before that subclass's own
     * field initializers, which would then overwrite what it read.
     */
    protected PlaylistItem(Parcel parcel) {
        super();
        this.readFromParcel(parcel);
    }

    /**
     * Order must mirror writeToParcel exactly. Subclasses override this and call super first, so
     * their own fields follow these.
     */
    public void readFromParcel(Parcel parcel) {
        this.setTitle(parcel.readString());
        this.setLabel(parcel.readString());
        this.setImageUrl(parcel.readString());
        this.setVideoUrl(parcel.readString());
        this.setThumbnail(parcel.readString());
        this.setShareUrl(parcel.readString());
        this.setExtra(parcel.readString());
        this.setExtraLabel(parcel.readString());
        this.setSourceId(parcel.readString());
        this.setCode(parcel.readString());
        // A null position was written as 0, so it reads back as 0, not null.
        this.setPosition(parcel.readInt());
        String trendName = parcel.readString();
        // A null name leaves trend unset. A name with no matching constant, for example after a
        // rename, sets it to null.
        if (trendName != null) {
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

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getTitle() {
        return this.title;
    }

    public void setSubtitle(String value) {
        this.subtitle = value;
    }

    public int describeContents() {
        return 0;
    }

    public Integer getPosition() {
        return this.position;
    }

    public void setVideoUrl(String value) {
        this.videoUrl = value;
    }

    public Trend getTrend() {
        return this.trend;
    }

    public void setImageUrl(String value) {
        this.imageUrl = value;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setThumbnail(String value) {
        this.thumbnail = value;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public void setShareUrl(String value) {
        this.shareUrl = value;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public void setExtra(String value) {
        this.extra = value;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public void setExtraLabel(String value) {
        this.extraLabel = value;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setCode(String value) {
        this.code = value;
    }

    public String getExtraLabel() {
        return this.extraLabel;
    }

    public String getCode() {
        return this.code;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeString(this.label);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.videoUrl);
        parcel.writeString(this.thumbnail);
        parcel.writeString(this.shareUrl);
        parcel.writeString(this.extra);
        parcel.writeString(this.extraLabel);
        parcel.writeString(this.sourceId);
        parcel.writeString(this.code);

        // Parcel ints cannot be null, so a missing position is stored as 0.
        if (this.position == null) {
            parcel.writeInt(0);
        }
        else {
            parcel.writeInt(this.position);
        }


        // Stored by constant name. readFromParcel maps it back with Trend.valueOf.
        if (this.trend != null) {
            parcel.writeString(this.trend.name());
        }
        else {
            parcel.writeString((String) null);

        }
    }
}
