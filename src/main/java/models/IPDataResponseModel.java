/*
 * Gson mapping of an IP geolocation reply, with location, network, timezone and queried address
 * all held as strings. The annotations pin the camel-case keys countryCode and regionName.
 */
package models;

import com.google.gson.annotations.SerializedName;

public class IPDataResponseModel extends BaseServiceResponse {
	public String country;
	@SerializedName("countryCode")
	public String countryCode;
	public String region;
	@SerializedName("regionName")
	public String regionName;
	public String city;
	public String zip;
	public String lat;
	public String lon;
	public String timezone;
	public String isp;
	public String org;
	public String as;
	public String query;
	public String status;
}
