/*
 * Service reply carrying a list of notification entries, plus the inherited success flag and
 * errors.
 */
package models;

import java.util.ArrayList;

public class NotificationResponseModel extends BaseServiceResponse {

	public ArrayList<NotificationModel> data;
	
}
