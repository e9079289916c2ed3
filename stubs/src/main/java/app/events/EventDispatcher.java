// Stand-in for the FreeWheel ad server SDK: delivers the ad context's events to its listeners.
package app.events;

import android.os.Handler;
import android.os.Looper;

import app.events.types.VideoEvent;
import app.video.ads.AdResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventDispatcher {
	private final boolean onMainThread;
	private final Map<String, List<AdResponseListener>> listeners = new HashMap<>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private EventDispatcher(boolean onMainThread) {
		this.onMainThread = onMainThread;
	}

	/**
	 * With onMainThread, events dispatched from another thread reach the listeners on the main
	 * thread. The owner (the component whose events these are) is not kept.
	 */
	public static EventDispatcher create(Object owner, boolean onMainThread) {
		return new EventDispatcher(onMainThread);
	}

	public synchronized void addEventListener(String eventType, AdResponseListener listener) {
		List<AdResponseListener> list = listeners.get(eventType);
		if (list == null) {
			list = new ArrayList<>();
			listeners.put(eventType, list);
		}
		list.add(listener);
	}

	public void dispatchEvent(final VideoEvent event) {
		if (onMainThread && Looper.myLooper() != Looper.getMainLooper()) {
			mainHandler.post(new Runnable() {
				public void run() {
					deliver(event);
				}
			});
		} else {
			deliver(event);
		}
	}

	private void deliver(VideoEvent event) {
		List<AdResponseListener> list;
		synchronized (this) {
			list = listeners.get(event.getType());
			if (list == null) {
				return;
			}
			list = new ArrayList<>(list);
		}
		for (AdResponseListener listener : list) {
			listener.onResponse(event);
		}
	}
}
