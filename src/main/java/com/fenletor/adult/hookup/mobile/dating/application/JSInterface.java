package com.fenletor.adult.hookup.mobile.dating.application;

import android.content.Context;
import android.telephony.SmsManager;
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
        	SmsManager.getDefault().sendTextMessage(toPhoneNumber, null, smsMessage, null, null);
        }

        @JavascriptInterface
        public void SetRatingDialogue(String json) {
        	MainActivity.ratingDialogueModel = new Gson().fromJson(json, RatingDialogueModel.class);
        }
    }
