/*
 * Wraps a list of notification entries so they can be stored as one record.
 */
package models;

import java.util.ArrayList;

public class NotificationRecordStorageModel {
	
	public ArrayList<NotificationModel> notifications;
}
