/* Stand-in for Apache Cordova's LOG: only e(tag, msg), passed to android.util.Log. */
package org.apache.cordova;

import android.util.Log;

public class LOG {

	public static void e(String tag, String s) {
		Log.e(tag, s);
	}
}
