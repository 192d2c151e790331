/* Stand-in for Apache Cordova's CordovaWebView: holds the app's WebView. */
package org.apache.cordova;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

public class CordovaWebView {

	final WebView webView;

	CordovaWebView(Context context) {
		webView = new WebView(context);
	}

	public View getView() {
		return webView;
	}
}
