/* Stand-in for Apache Cordova's CordovaActivity: only the members this app calls (launchUrl, appView, loadUrl). */
package org.apache.cordova;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import org.xmlpull.v1.XmlPullParser;

public class CordovaActivity extends Activity {

	protected CordovaWebView appView;
	protected String launchUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XmlResourceParser config = getResources().getXml(getResources().getIdentifier("config", "xml", getPackageName()));
		try {
			for (int event = config.getEventType(); event != XmlPullParser.END_DOCUMENT; event = config.next()) {
				if (event == XmlPullParser.START_TAG && config.getName().equals("content")) {
					// Always prefixes src with the asset folder, unlike Cordova, which keeps a src
					// that already has a scheme.
					launchUrl = "file:///android_asset/www/" + config.getAttributeValue(null, "src");
				}
			}
		} catch (Exception e) {
			throw new RuntimeException("res/xml/config.xml", e);
		}
	}

	public void loadUrl(String url) {
		if (appView == null) {
			appView = new CordovaWebView(this);
			setContentView(appView.getView());
		}
		appView.webView.loadUrl(url);
	}
}
