package it.mtv.app.music.models;

import java.util.List;

/**
 * Process-wide holder for the menu entries and the current selection, created lazily on the first
 * getInstance call.
 */
public class QuizManager {
    private static QuizManager instance;
    private QuizItem current;
    private String currentId;
    private List entries;

    private QuizManager() {
    }

    public static QuizManager getInstance() {
        if(instance == null) {
            instance = new QuizManager();
        }

        return instance;
    }

    public void setCurrent(QuizItem value) {
        this.current = value;
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    /**
     * The list must hold at least one QuizItem. The first becomes current and its id the
     * current id, replacing any earlier selection.
     */
    public void setEntries(List items) {
        this.entries = items;
        this.current = (QuizItem)this.entries.get(0);
        this.currentId = ((QuizItem) this.entries.get(0)).getId();
    }

    public List getEntries() {
        return this.entries;
    }

    public QuizItem getCurrent() {
        return this.current;
    }

    public String getCurrentId() {
        return this.currentId;
    }
}
