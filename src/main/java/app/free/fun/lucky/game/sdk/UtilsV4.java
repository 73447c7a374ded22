/*
 * Logs any exception at error level under one tag, with its stack trace.
 */
package app.free.fun.lucky.game.sdk;

import android.util.Log;

public class UtilsV4 {

    private static final String TAG = "UtilsV4";

    public static void logException(Exception e) {
        Log.e(TAG, e.getMessage(), e);
    }
}
