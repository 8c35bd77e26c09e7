/*
 * Sends errors to the platform log under one fixed tag, together with the throwable's stack trace.
 */
package com.velreria.majalahwanita.util;

import android.util.Log;

/**
 * Error logging for the whole app.
 */
public final class Ln {
    private static final String TAG = "MajalahWanita";

    private Ln() {
    }

    /**
     * Logs the error with its message; args, when given, are formatted into the message.
     */
    public static void error(Throwable throwable, String message, Object... args) {
        // Without args the message skips format, so a literal % cannot break it; a null message is
        // logged as "null".
        Log.e(TAG, args.length > 0 ? String.format(message, args) : String.valueOf(message), throwable);
    }
}
