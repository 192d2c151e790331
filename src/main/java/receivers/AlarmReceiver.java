/*
 * Turns an alarm broadcast into phone notifications, but only while the stored app status says the
 * app is closed. onReceive hands the work to a background thread. That thread posts device,
 * language, screen and IP-location data to the notification API and shows the entries of the reply
 * that are due. AppStatusStorage supplies the closing time that gates the first display.
 * NotificationRecordStorage carries each entry's last display time from one alarm to the next.
 */
package receivers;

import Logger.Logger;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.fenletor.adult.hookup.mobile.dating.application.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;

import configuration.GlobalParams;
import models.AppStatusStorageModel;
import models.HttpResponseModel;
import models.IPDataResponseModel;
import models.NotificationModel;
import models.NotificationRecordStorageModel;
import models.NotificationRequestModel;
import models.NotificationResponseModel;
import storage.AppStatusStorage;
import storage.NotificationRecordStorage;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent intent) {
		// Null means the app has never stored a status, so nothing is shown until it has.
		final AppStatusStorageModel status = new AppStatusStorage(context).get();
		if (status == null || !status.isAppClosed) {
			return;
		}
		// goAsync keeps the broadcast alive after onReceive returns, and finish releases it once
		// the network work is done.
		final PendingResult result = goAsync();
		new Thread(new Runnable() {
			@Override
			public void run() {
				showNotifications(context, status);
				result.finish();
			}
		}, "AlarmReceiver").start();
	}

	private void showNotifications(Context context, AppStatusStorageModel status) {
		Gson gson = new Gson();
		NotificationRequestModel request = new NotificationRequestModel();
		request.AppID = context.getPackageName();
		request.PrefLanguage = Locale.getDefault().getLanguage();
		request.DeviceInfo.platform = "Android";
		request.DeviceInfo.version = Build.VERSION.RELEASE;
		request.DeviceInfo.model = Build.MODEL;
		request.DeviceInfo.manufacturer = Build.MANUFACTURER;
		request.SCREEN_WIDTH = String.valueOf(context.getResources().getDisplayMetrics().widthPixels);
		request.SCREEN_HEIGHT = String.valueOf(context.getResources().getDisplayMetrics().heightPixels);
		try {
			// A GET, since no body is passed. Any failure here, including a null or unparsable
			// reply, is only logged, and the request is then sent without the IPINFO fields.
			IPDataResponseModel ipData = gson.fromJson(call(GlobalParams.IP_DATA_SERVICE, null).response, IPDataResponseModel.class);
			request.IPINFO_CITY = ipData.city;
			request.IPINFO_COUNTRY = ipData.country;
			request.IPINFO_REGION = ipData.regionName;
			request.IPINFO_ISP = ipData.isp;
			request.IPINFO_ZIP = ipData.zip;
			request.IPINFO_TIMEZONE = ipData.timezone;
			request.IPINFO_IP = ipData.query;
		} catch (Exception e) {
			Logger.info("IP data failed: " + e);
		}
		NotificationResponseModel response;
		try {
			HttpResponseModel http = call(GlobalParams.API_URL + GlobalParams.USER_NOTIFICATION, gson.toJson(request));
			// The body is parsed before the status check. A body that Gson cannot read throws, and
			// the catch below then returns.
			response = gson.fromJson(http.response, NotificationResponseModel.class);
			if (http.statusCode != 200 || !response.response) {
				Logger.info("Notification call failed: " + http.statusCode + " " + http.response);
				return;
			}
		} catch (Exception e) {
			Logger.info("Notification call failed: " + e);
			return;
		}
		NotificationRecordStorage recordStorage = new NotificationRecordStorage(context);
		NotificationRecordStorageModel record = recordStorage.get();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		long now = System.currentTimeMillis();
		for (NotificationModel notification : response.data) {
			// Copies last_displayed_at from the stored record onto the fresh entry with the same
			// id, because the server reply carries no display history.
			for (int i = 0; record != null && i < record.notifications.size(); i++) {
				if (record.notifications.get(i).id.equals(notification.id)) {
					notification.last_displayed_at = record.notifications.get(i).last_displayed_at;
				}
			}
			// The entry must match the ad type, the app must have been closed for
			// show_after_minutes, and the entry must be new or older than repeat_every_minute.
			// Example: with show_after_minutes 60, closing 61 minutes ago gives 3,660,000 ms,
			// which is at least 3,600,000, so the entry shows. Closing 59 minutes ago does not.
			if (GlobalParams.ADVERTISEMENT_NOTIFICATION.equals(notification.ad_type)
					&& now - status.appClosedAt.getTime() >= notification.show_after_minutes * 60000L
					&& (notification.last_displayed_at == null
							|| now - notification.last_displayed_at.getTime() >= notification.repeat_every_minute * 60000L)) {
				Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(notification.url));
				// Using the hash of the id means a later display of the same entry replaces the
				// earlier one rather than stacking.
				manager.notify(notification.id.hashCode(), new Notification.Builder(context).setSmallIcon(R.drawable.icon)
						.setContentTitle(notification.title).setContentText(notification.sub_title)
						.setContentIntent(PendingIntent.getActivity(context, 0, open, 0)).setAutoCancel(true).build());
				notification.last_displayed_at = new Date(now);
			}
		}
		// The record is rebuilt from this reply alone, so entries missing from it lose their
		// display history.
		record = new NotificationRecordStorageModel();
		record.notifications = response.data;
		recordStorage.store(record);
	}

	/**
	 * Returns the status code and the whole body as text. A non-null json turns the request into a
	 * UTF-8 JSON POST.
	 */
	private static HttpResponseModel call(String url, String json) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		if (json != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");
			connection.getOutputStream().write(json.getBytes("UTF-8"));
		}
		HttpResponseModel model = new HttpResponseModel();
		model.statusCode = connection.getResponseCode();
		// Codes of 400 and above have their body only on the error stream.
		Scanner body = new Scanner(model.statusCode < 400 ? connection.getInputStream() : connection.getErrorStream(), "UTF-8");
		// "\A" matches only at the start of input, so next() returns the entire stream as one
		// token. An empty body gives "".
		body.useDelimiter("\\A");
		model.response = body.hasNext() ? body.next() : "";
		connection.disconnect();
		return model;
	}
}
