/*
 * Robolectric tests of the app's launch, lifecycle status, page bridge, rating dialog and alarm
 * notifications. Before each test, a local HTTP server is started and GlobalParams is pointed at
 * it. Each test sets the answer field to choose the notification reply; POST bodies land in
 * request. The alarm helpers store a status, send the broadcast, drain the main looper and then
 * join the receiver's named thread, so notification counts are read only after the background work
 * ends. Several static helpers are shared with LaunchApp.
 */
package com.fenletor.adult.hookup.mobile.dating.application;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Date;
import java.util.List;

import configuration.GlobalParams;
import models.AppStatusStorageModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import receivers.AlarmReceiver;
import storage.AppStatusStorage;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private HttpServer server;
	/**
	 * JSON the server returns for every POST, set by each test before an alarm fires.
	 */
	private String answer;
	/**
	 * Last POST body received. A GET leaves it unchanged.
	 */
	private String request;

	@Before
	public void serve() throws IOException {
		// Port 0 lets the system pick a free port, which is read back below to build the URLs.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				boolean post = exchange.getRequestMethod().equals("POST");
				request = post ? new String(exchange.getRequestBody().readAllBytes(), "UTF-8") : request;
				// A GET can only be the IP lookup, so it gets a fixed city that the tests later
				// look for in the posted request.
				byte[] body = (post ? answer : "{\"city\":\"Springfield\"}").getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		// GlobalParams is static, so these URLs stay in place for every later call in the same
		// process.
		GlobalParams.API_URL = url + "/main/";
		GlobalParams.IP_DATA_SERVICE = url + "/json";
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void launchLoadsPageAndSchedulesAlarm() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("file:///android_asset/www/index.html", shadowOf(webView(activity)).getLastLoadedUrl());
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		// The activity is expected to schedule a repeating alarm every 15 seconds that targets
		// AlarmReceiver.
		assertEquals(15000, alarm.getIntervalMs());
		assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void resumeStoresOpenAndStopStoresClosedWithTime() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		AppStatusStorage storage = new AppStatusStorage(controller.get());
		// setup runs resume, which should store the app as open. Stopping should then store it as
		// closed, with a time.
		assertFalse(storage.get().isAppClosed);
		controller.pause().stop();
		assertTrue(storage.get().isAppClosed);
		assertNotNull(storage.get().appClosedAt);
	}

	@Test
	public void backKeepsAppRunning() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
	}

	@Test
	public void leavingWithoutRatingDialogClosesApp() {
		// Clears a rating dialog that an earlier test may have left in the static field.
		MainActivity.ratingDialogueModel = null;
		assertTrue(leave(Robolectric.buildActivity(MainActivity.class).setup()).isFinishing());
	}

	@Test
	public void pageSendsSms() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		page(activity).SendSMS("5551234", "Hello");
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals("smsto:5551234", sms.getDataString());
		assertEquals("Hello", sms.getStringExtra("sms_body"));
	}

	@Test
	public void pageSetsRatingDialogShownOnLeaving() {
		String[][] cases = {{"", "market://details?id=" + context.getPackageName()}, {"https://rate", "https://rate"},
				{"market://none", "https://play.google.com/store/apps/details?id=" + context.getPackageName()}};
		// With checkActivities on, starting an intent that nothing resolves throws, which is what
		// forces the fallback case.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		for (String[] uriAndOpened : cases) {
			shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uriAndOpened[1])), new ResolveInfo());
			ShowDialogActivity activity = leaveWithRatingDialog(uriAndOpened[0]);
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			assertEquals("Rate?", shadowOf(dialog).getMessage());
			assertEquals("Adult Hookup Dating", shadowOf(dialog).getTitle());
			// The negative button is expected to open the rating address.
			click(dialog, AlertDialog.BUTTON_NEGATIVE);
			assertEquals(uriAndOpened[1], shadowOf(activity).getNextStartedActivity().getDataString());
		}
		ShowDialogActivity activity = leaveWithRatingDialog("");
		// The neutral button should close without opening anything.
		click((AlertDialog) ShadowAlertDialog.getLatestDialog(), AlertDialog.BUTTON_NEUTRAL);
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void closedAppPostsDueNotification() throws Exception {
		answer = answer("Notification", 0);
		// Pause and stop mark the app closed, and show_after_minutes 0 makes the entry due at
		// once.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().get();
		deliverAlarm(activity);
		Notification notification = posted().get(0);
		assertEquals("Hi", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Text", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("https://m", shadowOf(notification.contentIntent).getSavedIntent().getDataString());
		assertTrue(request.contains("\"AppID\":\"" + activity.getPackageName() + "\""));
		assertTrue(request.contains("\"IPINFO_CITY\":\"Springfield\""));
	}

	@Test
	public void postsOnlyDueNotifications() throws Exception {
		answer = answer("Notification", 0);
		// Each alarm call stores a fresh status and counts only the notifications posted by that
		// broadcast. The notification record still persists across calls.
		assertEquals("app open", 0, alarm(false, 1));
		answer = answer("Notification", 0).replace("true", "false");
		assertEquals("response false", 0, alarm(true, 1));
		answer = answer("JS Ad", 0);
		assertEquals("JS Ad", 0, alarm(true, 1));
		answer = answer("Notification", 60);
		assertEquals("before show_after_minutes", 0, alarm(true, 59));
		assertEquals("after show_after_minutes", 1, alarm(true, 61));
		// Same 61 minutes as the call before, but that call recorded a display moments ago. The
		// 60-minute repeat is therefore not yet due.
		assertEquals("within repeat_every_minute", 0, alarm(true, 61));
	}

	static WebView webView(MainActivity activity) {
		return (WebView) shadowOf(activity).getContentView();
	}

	private static JSInterface page(MainActivity activity) {
		return (JSInterface) shadowOf(webView(activity)).getJavascriptInterface("Android");
	}

	static ShowDialogActivity leave(ActivityController<MainActivity> controller) {
		// userLeaving before pause is expected to finish MainActivity and start
		// ShowDialogActivity, which is then built from the started intent.
		controller.userLeaving().pause().stop();
		assertTrue(controller.get().isFinishing());
		Intent next = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(ShowDialogActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(ShowDialogActivity.class, next).setup().get();
	}

	private static ShowDialogActivity leaveWithRatingDialog(String uri) {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		page(controller.get()).SetRatingDialogue("{\"ratingButton\":\"Rate\",\"title\":\"Rating\",\"uri\":\"" + uri
				+ "\",\"noThanks\":\"No\",\"message\":\"Rate?\"}");
		return leave(controller);
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Clicks post their handlers to the main looper, and idle runs them before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String answer(String adType, int showAfterMinutes) {
		return "{\"response\":true,\"data\":[{\"id\":\"7\",\"title\":\"Hi\",\"sub_title\":\"Text\",\"ad_type\":\"" + adType
				+ "\",\"url\":\"https://m\",\"show_after_minutes\":" + showAfterMinutes + ",\"repeat_every_minute\":60}]}";
	}

	private int alarm(boolean closed, int closedMinutesAgo) throws InterruptedException {
		AppStatusStorageModel status = new AppStatusStorageModel();
		status.isAppClosed = closed;
		status.appClosedAt = new Date(System.currentTimeMillis() - closedMinutesAgo * 60000L);
		new AppStatusStorage(context).store(status);
		// Clears notifications from earlier calls so the count below covers this broadcast alone.
		context.getSystemService(NotificationManager.class).cancelAll();
		context.sendBroadcast(new Intent(context, AlarmReceiver.class));
		// Idling delivers the broadcast, so onReceive runs and may start the named thread that
		// join waits for.
		shadowOf(Looper.getMainLooper()).idle();
		join();
		return posted().size();
	}

	static void deliverAlarm(MainActivity activity) throws Exception {
		// Fires the PendingIntent of the alarm the activity scheduled, as the system would.
		shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		join();
	}

	static List<Notification> posted() {
		return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
	}

	private static void join() throws InterruptedException {
		// Only threads still alive are listed; one that has already finished needs no waiting.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("AlarmReceiver")) {
				thread.join();
			}
		}
	}
}
