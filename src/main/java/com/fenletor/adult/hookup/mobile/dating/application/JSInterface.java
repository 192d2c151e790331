/*
 * Bridges page JavaScript to native code. MainActivity registers an instance under the name
 * "Android", so page scripts can open the SMS composer with a prefilled number and body, or hand
 * over the exit rating dialog text as JSON.
 */
package com.fenletor.adult.hookup.mobile.dating.application;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;

import models.RatingDialogueModel;

public class JSInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        JSInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void SendSMS(String toPhoneNumber,String smsMessage) {
        	mContext.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", toPhoneNumber, null)).putExtra("sms_body", smsMessage));
        }

        @JavascriptInterface
        public void SetRatingDialogue(String json) {
        	// Replaces any earlier model; ShowDialogActivity reads this static field and sets it
        	// back to null after one use.
        	MainActivity.ratingDialogueModel = new Gson().fromJson(json, RatingDialogueModel.class);
        }
    }
