/*
 * Reads and writes the app's open/closed status as JSON under the key app_status.
 */
package storage;

import android.content.Context;

import models.AppStatusStorageModel;

public class AppStatusStorage extends JsonStorage<AppStatusStorageModel> {

	public AppStatusStorage(Context context) {
		super(context, "app_status", AppStatusStorageModel.class);
	}
}
