/*
 * Keeps the latest notification list, with each entry's last display time, as JSON under the key
 * notification_record.
 */
package storage;

import android.content.Context;

import models.NotificationRecordStorageModel;

public class NotificationRecordStorage extends JsonStorage<NotificationRecordStorageModel> {

	public NotificationRecordStorage(Context context) {
		super(context, "notification_record", NotificationRecordStorageModel.class);
	}
}
