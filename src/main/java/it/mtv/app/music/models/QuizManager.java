package it.mtv.app.music.models;

import java.util.List;

/**
 * Process-wide holder for the quiz list and current selection, created lazily on the first
 * getInstance call.
 */
public class QuizManager {
    private static QuizManager instance;
    private QuizItem current;
    private String currentText;
    private List questions;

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

    public void setCurrentText(String currentText) {
        this.currentText = currentText;
    }

    /**
     * The list must hold at least one QuizItem. The first becomes current and its title the
     * current text, replacing any earlier selection.
     */
    public void setQuestions(List items) {
        this.questions = items;
        this.current = (QuizItem)this.questions.get(0);
        this.currentText = ((QuizItem) this.questions.get(0)).getTitle();
    }

    public List getQuestions() {
        return this.questions;
    }

    public QuizItem getCurrent() {
        return this.current;
    }

    public String getCurrentText() {
        return this.currentText;
    }
}
