package com.fenletor.adult.hookup.mobile.dating.application;

import android.content.Context;

public class JSInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        JSInterface(Context c) {
            mContext = c;
        }

        public void SendSMS(String toPhoneNumber,String smsMessage) {
        	
        }
    }
