// Stand-in for the FreeWheel ad server SDK: listener of the ad context's events.
package app.video.ads;

public interface AdResponseListener {
	public void onResponse(MediaSource event);
}
