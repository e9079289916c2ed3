/*
 * Writes the remaining ad seconds into the countdown text by replacing "%1" in the format. For
 * total 30.0 and playhead 12.6 it shows 17, truncated; while the playhead is not past 0 it shows
 * the placeholder text instead.
 */
package it.mtv.app.music.videoplayer;

class CountdownTextUpdater implements Runnable {
	
	private final CountdownTask task;
	private final String fmt;
	private final String few;
	
	CountdownTextUpdater(CountdownTask task, String fmt, String few) {
		this.task = task;
		this.fmt = fmt;
		this.few = few;
	}
	
	@Override
	public void run() {
		String txt;
		if (task.slot.getPlayheadTime() > 0) {
			double rem = task.slot.getTotalDuration() - task.slot.getPlayheadTime();
			txt = fmt.replace("%1", Integer.toString((int)rem));
		} else {
			txt = fmt.replace("%1", few);
		}
		task.countdownText.setText(txt);
	}
}
