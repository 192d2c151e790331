/*
 * Request body describing the app, device, screen, location and IP lookup results, with Gson
 * annotations fixing each JSON key. All leaf values are strings, nested in GeoInfo with Coords and
 * in DeviceInfo. The constructor creates those nested objects so callers can fill fields without
 * null checks. CallType defaults to "final".
 */
package models;

import com.google.gson.annotations.SerializedName;

public class NotificationRequestModel {
	
	@SerializedName("AppID")
	public String AppID;
	@SerializedName("CallType")
	public String CallType = "final" ;
	@SerializedName("PrefLanguage")
	public String PrefLanguage;
	@SerializedName("NetworkInfo")
	public String NetworkInfo;
	@SerializedName("GeoInfo")
	public GeoInfo GeoInfo = new GeoInfo();
	
	@SerializedName("DeviceInfo")
	public DeviceInfo DeviceInfo;
	@SerializedName("SCREEN_WIDTH")
    public String SCREEN_WIDTH;
	@SerializedName("SCREEN_HEIGHT")
	public String SCREEN_HEIGHT;
	@SerializedName("SCREEN_COLORDEPTH")
	public String SCREEN_COLORDEPTH;
	@SerializedName("IPINFO_CITY")
	public String IPINFO_CITY;
	@SerializedName("IPINFO_COUNTRY")
	public String IPINFO_COUNTRY;
	@SerializedName("IPINFO_REGION")
	public String IPINFO_REGION;
	@SerializedName("IPINFO_ISP")
	public String IPINFO_ISP;
	@SerializedName("IPINFO_ZIP")
	public String IPINFO_ZIP;
	@SerializedName("IPINFO_TIMEZONE")
	public String IPINFO_TIMEZONE;
	@SerializedName("IPINFO_IP")
	public String IPINFO_IP;
	@SerializedName("SessionDuration")
	public String SessionDuration;
	
	/**
	 * These are inner, not static, classes, so each instance belongs to an enclosing request; the
	 * constructor creates them for that reason.
	 */
	public class GeoInfo{
        @SerializedName("timestamp")
       public String timestamp;
        @SerializedName("coords")
        public Coords coords ;
             
    }
    
    public class Coords{
    	@SerializedName("heading")
        public String heading;
    	@SerializedName("altitudeAccuracy")
        public String altitudeAccuracy;
    	@SerializedName("accuracy")
        public String accuracy;
    	@SerializedName("latitude")
        public String latitude;
    	@SerializedName("longitude")
        public String longitude;
    	@SerializedName("altitude")
        public String altitude;
    	@SerializedName("speed")
        public String speed;
        
    }
    
    public class DeviceInfo{
        @SerializedName("available")
       public String available;
    	@SerializedName("platform")
         public String platform;
    	@SerializedName("version")
         public String version;
    	@SerializedName("uuid")
         public String uuid;
    	@SerializedName("cordova")
         public String cordova;
    	@SerializedName("model")
         public String model;
    	@SerializedName("manufacturer")
         public String manufacturer;
    	@SerializedName("isVirtual")
         public String isVirtual;
    	@SerializedName("serial")
         public String serial;
        
    }
    
    public NotificationRequestModel(){
	    	this.GeoInfo.coords = new Coords();
	    	// DeviceInfo has no initializer, so it is null until this line.
	    	this.DeviceInfo = new DeviceInfo();
    }
}
