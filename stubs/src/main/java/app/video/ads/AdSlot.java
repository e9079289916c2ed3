// Stand-in for the FreeWheel ad server SDK: one ad slot of a response.
package app.video.ads;

public interface AdSlot {
	/** The slot's custom id. */
	public String getId();

	/** Time position class (preroll, midroll, postroll) as in AdRequest. */
	public int getTimePosition();

	/** Plays the slot's creative; a slotEnded event follows when it has played. */
	public void play();

	/** Seconds played so far. */
	public double getPlayheadTime();

	/** Seconds the slot lasts. */
	public double getTotalDuration();
}
