/*
 * Hosts the Cordova web view, loads the launch page, exposes JSInterface to it, and schedules a
 * repeating broadcast to AlarmReceiver. onResume and onStop record in AppStatusStorage whether the
 * app is open and when it last closed. When the user leaves by the Home key, or double-presses
 * back while back-exit is enabled, it starts ShowDialogActivity and finishes the task.
 * ShowDialogActivity reads the static ratingDialogueModel that the page set, and may set closeApp
 * so that a later leave hint skips the dialog.
 */
package com.fenletor.adult.hookup.mobile.dating.application;

import Logger.Logger;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

import models.AppStatusStorageModel;
import models.RatingDialogueModel;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.LOG;

import receivers.AlarmReceiver;

import storage.AppStatusStorage;

public class MainActivity extends CordovaActivity {
	
	/**
	 * Set in onCreate so that ShowDialogActivity can finish this activity's task from outside.
	 */
	public static MainActivity mainActivity = null;
	Handler handler;
	
	
	/**
	 * Filled by JSInterface.SetRatingDialogue from page JSON; null means ShowDialogActivity closes
	 * the app instead of prompting.
	 */
	public static RatingDialogueModel ratingDialogueModel = null;
	public static boolean shouldDestory = true;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        mainActivity = this;
        // Reset on each creation so that leaving again reroutes to the dialog; ShowDialogActivity
        // sets it true only when there is no rating model.
        closeApp = false;
        this.activity = this;
        appStatusStorage = new AppStatusStorage(activity);
        LOG.e("destorying","in on create");
        
        super.loadUrl(launchUrl);
        ((WebView) appView.getView()).addJavascriptInterface(new JSInterface(this), "Android");
        alreadyInit = true;
        
        
        setNotificationAlaram();
        
    }
	private boolean alreadyInit = false;
	
	@Override
    protected void onResume() {
        super.onResume();

        // A fresh model is built, so appClosedAt stays null while the app is open.
        AppStatusStorageModel model = new AppStatusStorageModel();
		model.isAppClosed = false;
		appStatusStorage.store(model);
        Logger.debug("The onResume() event");
    }
        
    @Override
    protected void onStop() {
        super.onStop();
        Logger.debug("The onStop() event");
        AppStatusStorageModel model = new AppStatusStorageModel();
		model.isAppClosed = true;
		model.appClosedAt = new Date();
		appStatusStorage.store(model);
        
      
    }
    
   Activity activity ;
   private long mBackPressed;
   /**
    * Window in milliseconds within which a second back press counts as a double tap.
    */
   private static final int TIME_INTERVAL = 2000;
   private String DOUBLE_TAB_EXIT_ENABLE = "true";
   /**
    * Both flags are compared as strings; with this one at "false", back presses do nothing at all.
    */
   private String ALLOW_EXIT_ON_BACK = "false";
   public static boolean closeApp = false;
	 AppStatusStorage appStatusStorage;
	 
    @Override
    public void onBackPressed() {
    	
    	// super.onBackPressed is not called on any path, so back never navigates the web view or
    	// closes the activity through the default handling.
    	if(ALLOW_EXIT_ON_BACK.equals("true")){
    		
    		 if(DOUBLE_TAB_EXIT_ENABLE.equals("true") ) {
    		        // Example: a press at t=10000 stores mBackPressed=10000; a press at t=11500
    		        // passes 10000+2000>11500 and exits, while one at t=12500 only toasts and
    		        // restarts the window. Because mBackPressed starts at 0, the first press
    		        // always fails this test.
    		        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
    		    	
    		    		Logger.debug("In onBackPressed");
    		    		AppStatusStorageModel model = new AppStatusStorageModel();
    					model.isAppClosed = true;
    					model.appClosedAt = new Date();
    					appStatusStorage.store(model);
    					
    		        	// Closing is recorded first, then control passes to ShowDialogActivity,
    		        	// which either shows the rating prompt or closes the app.
    		        	Intent i = new Intent(this,ShowDialogActivity.class);
    					startActivity(i);
    		        	
    		            this.finishAffinity();
    		            
    		        
    		            return;
    		        } else { Toast.makeText(getBaseContext(), "Double Tap back button in order to exit", Toast.LENGTH_SHORT).show(); }
    		        mBackPressed = System.currentTimeMillis();
    		    }
    	}
       
    }
    
    private void setNotificationAlaram(){
    		Intent intent = new Intent(this, AlarmReceiver.class);
            // Request code 0 with no flags gives a matching PendingIntent on every onCreate, so
            // setRepeating replaces the earlier alarm rather than adding another.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);

            AlarmManager alarmMgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
            // Fire the AlarmReceiver broadcast every 15 seconds, starting now
            int interval = 15000;
            
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // RTC_WAKEUP uses wall-clock time and wakes the device for each firing.
            alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
            		interval, pendingIntent);
    		
    }
    
    
    
    @Override
    protected void onUserLeaveHint() {
        // While closeApp is false, leaving reroutes to ShowDialogActivity and finishes this task;
        // once ShowDialogActivity sets it true, the leave proceeds normally.
        if (closeApp == false) {
            Log.i("onUserLeaveHint", "user is leaving.");
              
            Intent i = new Intent(this,ShowDialogActivity.class);
    		startActivity(i);
    		finishAffinity();
            	 
            } 
        	

        super.onUserLeaveHint();
    }
       
}
