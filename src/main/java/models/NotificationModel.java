/*
 * One notification entry: its text, link, type and bundle id, minute-based delay and repeat
 * settings, and when it was last shown.
 */
package models;

import java.util.Date;

public class NotificationModel {

	public String id;
	public String title;
	public String sub_title;
	public String ad_type;
	public String url;
	public String bundle_id;
	public int show_after_minutes;
	public int repeat_every_minute;
	public Date last_displayed_at;
	

}
