/*
 * Static wrappers pass a tag, a message and an optional throwable to android.util.Log at info,
 * warning or error level, so the library's classes all log through one place. Each level has a
 * two-argument and a three-argument form. e is a short alias that runs through error, so both end
 * in Log.e.
 */
package app.device;

import android.util.Log;

/**
 * Logging helpers on android.util.Log.
 */
public class Logger {

    /**
     * Logs an informational message.
     */
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    /**
     * Logs an informational message with the throwable that caused it.
     */
    public static void info(String tag, String message, Throwable throwable) {
        Log.i(tag, message, throwable);
    }

    /**
     * Logs a warning.
     */
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    /**
     * Logs a warning with the throwable that caused it.
     */
    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    /**
     * Logs an error.
     */
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * Logs an error with the throwable that caused it.
     */
    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    /**
     * Logs an error; the short form of error(tag, message).
     */
    public static void e(String tag, String message) {
        // Calls error rather than Log.e, so any change made to error also applies to e.
        error(tag, message);
    }
}
