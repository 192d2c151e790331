/*
 * Record that MainActivity stores: whether the app is closed, and when it closed.
 */
package models;

import java.util.Date;

public class AppStatusStorageModel {
	public boolean isAppClosed;
	public Date appClosedAt;
}
