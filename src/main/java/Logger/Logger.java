/*
 * Sends debug and info messages to the Android log, always under one fixed tag.
 */
package Logger;

import android.util.Log;

public class Logger {
    
    private static String LOG_TAG = "ALEX_DATING_APP";
    
    public static void debug(String msg) {
        Log.d(LOG_TAG, msg);
    }
    
    public static void info(String msg) {
        Log.i(LOG_TAG, msg);
    }
}
