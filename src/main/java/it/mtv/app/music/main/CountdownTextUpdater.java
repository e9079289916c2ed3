/*
 * Runs on the UI thread and replaces "%1" in the template with the seconds left in the current ad
 * slot, or with the placeholder.
 */
package it.mtv.app.music.main;

class CountdownTextUpdater implements Runnable {

    final CountdownRunnable countdown;
    final String template;
    final String placeholder;

    CountdownTextUpdater(CountdownRunnable countdown, String template, String placeholder) {
        this.countdown = countdown;
        this.template = template;
        this.placeholder = placeholder;
    }

    @Override
    public void run() {
        String text;
        // Only when the playhead is positive is the number shown; otherwise the placeholder text replaces
        // "%1".
        if (this.countdown.slot.getPlayheadTime() > 0) {
            // The cast truncates toward zero: a total of 30.0 with the playhead at 12.7 leaves
            // 17.3, which is shown as 17.
            double remaining = this.countdown.slot.getTotalDuration() - this.countdown.slot.getPlayheadTime();
            text = this.template.replace("%1", Integer.toString((int) remaining));
        }
        else {
            text = this.template.replace("%1", placeholder);
        }
        this.countdown.textView.setText(text);
    }
}
