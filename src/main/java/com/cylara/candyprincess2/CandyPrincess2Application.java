/*
 * Starts the ad mediation SDK with the application context when the process creates its
 * Application.
 */
package com.cylara.candyprincess2;

import android.app.Application;

import com.ucweb.union.mediation.MediationSdk;

public class CandyPrincess2Application extends Application
{
	@Override  
    public void onCreate() 
	{  
        super.onCreate();  
        MediationSdk.start(getApplicationContext());
    }
}
