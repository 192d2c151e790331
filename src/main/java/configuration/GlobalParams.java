/*
 * Holds service addresses and names as mutable statics: the API root with its notification script,
 * an IP lookup service, and two advertisement type labels.
 */
package configuration;

public class GlobalParams {
	
	public static String API_URL = "http://media-host.example/main/";
	
	
	public static String USER_NOTIFICATION = "notification.php";
	
	public static String IP_DATA_SERVICE = "http://ip-api.com/json";
	
	
	public static String ADVERTISEMENT_NOTIFICATION = "Notification" ;
	public static String ADVERTISEMENT_JS_AD = "JS Ad" ;
	
	
}
