/*
 * Shows the rating prompt when the app is being left, using text that the page supplied through
 * MainActivity.ratingDialogueModel. With no model, it sets MainActivity.closeApp and finishes both
 * MainActivity's task and itself. Otherwise it shows a dialog that cannot be cancelled: the
 * neutral button just closes it, and the negative button opens the rating link. The model is
 * cleared after use, so each model set by the page yields at most one prompt.
 */
package com.fenletor.adult.hookup.mobile.dating.application;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

public class ShowDialogActivity extends Activity{

	Activity activity ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.activity = this;
		
		Log.i("onUserLeaveHint", "show dialogue activity.");
		
		if(MainActivity.ratingDialogueModel==null) {
			MainActivity.closeApp = true;
			
			
			// Needs MainActivity to have been created, since mainActivity is set only in its
			// onCreate.
			MainActivity.mainActivity.finishAffinity();
			finish();
			
			MainActivity.ratingDialogueModel = null;
			
			
		}
		else {
			AlertDialog.Builder dlg = new AlertDialog.Builder(this.activity,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
			// The builder's themed context shadows the activity field; the button handlers use it
			// to start activities and read the package name.
			Context activity = dlg.getContext();
			dlg.setMessage(MainActivity.ratingDialogueModel.message);
			dlg.setTitle(activity.getResources().getString(R.string.app_name));
			
			dlg.setIcon(R.drawable.icon);
			
			// Back presses and outside taps cannot dismiss it, so one of the two buttons must be
			// chosen.
			dlg.setCancelable(false);
			dlg.setNeutralButton(MainActivity.ratingDialogueModel.noThanks, new DialogInterface.OnClickListener(){
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
				
			});
			// Captured now because the model is cleared at the end of onCreate, before any click
			// happens.
			final String link = MainActivity.ratingDialogueModel.uri;
			dlg.setNegativeButton(MainActivity.ratingDialogueModel.ratingButton, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Uri uri;
					if(link == null || link.equals("")) {
						uri = Uri.parse("market://details?id=" + activity.getPackageName());
					}
					else {
						uri = Uri.parse(link);
					}
					
					
					
					Intent playMarketIntent = new Intent(Intent.ACTION_VIEW,uri);
					
						try {
							MainActivity.shouldDestory = false;
							activity.startActivity(playMarketIntent);
							
						} catch (ActivityNotFoundException e) {
							// Without a handler for market: links, the same listing opens as a web
							// URL instead.
							activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
							MainActivity.shouldDestory = false;
						}
					
					finish();
				}
			});
			dlg.show();
			
			// Cleared right after show, so a later exit finds null and takes the closing branch.
			MainActivity.ratingDialogueModel = null;
			
		}
	}
	

	
}
