/*
 * Static logging front end that filters each message by level, by an allowed set of caller class
 * names and by a blocked set, then writes it with the caller's name prefixed. init copies the
 * three filters from a LoggerConfig; until then the level is DEBUG and both sets are null, so
 * every message passes.
 */
package it.mtv.app.music.utils.log;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;

/**
 * App log on android.util.Log under the tag "Music". Each message is prefixed with the simple
 * name of the calling class, which is also what the LoggerConfig's tags and blocked slots name.
 * Until init is called every message is written.
 */
public class Logger {

    public static final String TAG = "Music";

    public static final byte DEBUG = 0;
    public static final byte INFO = 1;
    public static final byte WARN = 2;
    public static final byte ERROR = 3;

    private static byte level = DEBUG;
    private static HashSet tags = null;
    private static HashSet blockedSlots = null;

    /**
     * The three values are read from config at this moment; a later call replaces all three.
     */
    public static synchronized void init(Context context, LoggerConfig config) {
        level = config.getLevel();
        tags = config.getTags();
        blockedSlots = config.getBlockedSlots();
    }

    public static void debug(String message) {
        log(DEBUG, message, null);
    }

    public static void info(String message) {
        log(INFO, message, null);
    }

    public static void warn(String message) {
        log(WARN, message, null);
    }

    public static void error(String message) {
        log(ERROR, message, null);
    }

    public static void error(String message, Throwable throwable) {
        log(ERROR, message, throwable);
    }

    /**
     * Writes the message and the exception's stack trace at error level.
     */
    public static void logException(String message, Throwable throwable) {
        log(ERROR, message, throwable);
    }

    private static void log(byte messageLevel, String message, Throwable throwable) {
        // The caller is found before taking the lock, since walking the stack touches no shared
        // state.
        String slot = callerName();
        synchronized (Logger.class) {
            // Levels compare numerically: with level WARN (2), debug (0) and info (1) are dropped
            // while warn and error are written.
            if (messageLevel < level) {
                return;
            }
            // Checked against the caller's simple name, e.g. tags {"ApiClient"} lets only
            // ApiClient and its inner classes through.
            if (tags != null && !tags.contains(slot)) {
                return;
            }
            // A blocked name is dropped even when tags lists it.
            if (blockedSlots != null && blockedSlots.contains(slot)) {
                return;
            }
        }
        // Writing happens outside the lock, so it does not hold up other threads' filter checks.
        String text = "[" + slot + "] " + message;
        switch (messageLevel) {
            case DEBUG:
                Log.d(TAG, text, throwable);
                break;
            case INFO:
                Log.i(TAG, text, throwable);
                break;
            case WARN:
                Log.w(TAG, text, throwable);
                break;
            // ERROR and any other value land here.
            default:
                Log.e(TAG, text, throwable);
                break;
        }
    }

    /**
     * Simple name of the first class on the stack outside Logger (inner classes keep their
     * outer name).
     */
    private static String callerName() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        for (StackTraceElement element : stack) {
            String className = element.getClassName();
            if (className.equals(Thread.class.getName()) || className.equals(Logger.class.getName())) {
                continue;
            }
            // E.g. it.mtv.app.music.utils.ApiClient$1 becomes ApiClient; a simple name starting
            // with '$' is kept whole, because inner must be above 0.
            String simpleName = className.substring(className.lastIndexOf('.') + 1);
            int inner = simpleName.indexOf('$');
            return inner > 0 ? simpleName.substring(0, inner) : simpleName;
        }
        // Reached only when every frame belongs to Thread or Logger.
        return TAG;
    }
}
