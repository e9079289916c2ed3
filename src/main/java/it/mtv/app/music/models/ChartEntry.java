package it.mtv.app.music.models;

import java.util.Date;

public class ChartEntry {

    private String id;
    private String title;
    private Date date;
    /**
     * Boxed, so the no-arg constructor leaves it null rather than false.
     */
    private Boolean onAir;

    /**
     * Shared placeholder with id "-1", no date and on air set. Its setters still work, so
     * changing it changes every place that uses it.
     */
    public static final ChartEntry EMPTY = new ChartEntry("-1", "Nessun titolo disponibile", null, true);


    public ChartEntry() {
        super();
    }

    public ChartEntry(String id, String title, Date date, boolean onAir) {
        super();
        this.id = id;
        this.title = title;
        this.date = date;
        this.onAir = onAir;
    }

    public String getId() {
        return id;
    }

    public void setOnAir(Boolean onAir) {
        this.onAir = onAir;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getDate() {
        return date;
    }

    public Boolean getOnAir() {
        return onAir;
    }

}
