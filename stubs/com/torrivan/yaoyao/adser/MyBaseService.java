/*
 * Stand-in for the ad SDK's service, which MainActivity starts; it shows no ads.
 */
package com.torrivan.yaoyao.adser;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MyBaseService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
