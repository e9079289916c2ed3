/*
 * Posts any object on the default EventBus from the main thread, so subscribers such as the
 * screens' onEvent handlers always run there.
 */
package it.mtv.app.music.utils;

import android.os.Handler;
import android.os.Looper;

import de.greenrobot.event.EventBus;

/**
 * Posts events (errors, progress, navigation) on the default EventBus. The screens handle them on
 * the main thread: a report from the main thread is delivered at once, a report from another
 * thread is handed to the main thread first.
 */
public class ErrorReporter {

    public static void report(final Object event) {
        // On the main thread the post is synchronous: the handlers run before report returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            EventBus.getDefault().post(event);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(event);
                }
            });
        }
    }
}
