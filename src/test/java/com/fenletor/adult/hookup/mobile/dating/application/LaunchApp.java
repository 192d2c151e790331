/*
 * Runs the app end to end under Robolectric against a server on local port 8765 and prints what
 * happens. The output covers the loaded page, whether leaving closes the app, the stored closing
 * time and the notifications the alarm posts. It asserts nothing itself apart from the checks
 * inside the shared AppTest helpers.
 */
package com.fenletor.adult.hookup.mobile.dating.application;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import configuration.GlobalParams;
import storage.AppStatusStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start, with Robolectric as the device; stubs/server.py runs on port 8765 (README). */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		// No server is started here. If nothing listens on 8765, the receiver only logs the failed
		// calls and the loop below prints nothing.
		GlobalParams.API_URL = "http://127.0.0.1:8765/main/";
		GlobalParams.IP_DATA_SERVICE = "http://127.0.0.1:8765/json";
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		System.out.println("Loaded " + shadowOf(AppTest.webView(controller.get())).getLastLoadedUrl());
		// Concatenation runs left to right, so leave stops the activity before the closing time is
		// read.
		System.out.println("Left: ShowDialogActivity closed the app " + AppTest.leave(controller).isFinishing()
				+ "; status closed at " + new AppStatusStorage(controller.get()).get().appClosedAt);
		AppTest.deliverAlarm(controller.get());
		for (Notification notification : AppTest.posted()) {
			System.out.println("Notification: " + notification.extras.get(Notification.EXTRA_TITLE) + " / "
					+ notification.extras.get(Notification.EXTRA_TEXT) + " -> " + shadowOf(notification.contentIntent).getSavedIntent().getData());
		}
	}
}
