package com.jalvovia.DataCollectionSDK.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jalvovia.DataCollectionSDK.Receivers.RestartServiceReceiver;
import com.jalvovia.DataCollectionSDK.Utilities.DebugManager;
import com.jalvovia.DataCollectionSDK.Utilities.JourneyManager;
import com.jalvovia.DataCollectionSDK.Utilities.WifiDetector;

/**
 * Keeps journey detection going: starts JourneyManager's polling and the WifiDetector. Each later
 * start (the polling alarm) has the device poll the server. When destroyed it asks
 * RestartServiceReceiver to start it again.
 */
public class BackgroundIntentServiceV2 extends Service {

	private WifiDetector _wifiDetector = null;

	@Override
	public void onCreate() {
		super.onCreate();
		DebugManager.getInstance().LOG_DEBUG(DebugManager.DebugType.DEBUG_BACKGROUND_INTENT_SERVICE,
				"Background service created", false);
		// init comes first, so JourneyManager uses this service's application context when
		// onResume registers for fixes.
		JourneyManager.init(this);
		JourneyManager.onResume();
		_wifiDetector = new WifiDetector(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// the first start is the one that created the service
		if (startId > 1)
			startService(new Intent(this, PollingIntentService.class));
		// If the system kills the service, it is recreated, which starts location polling again.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		DebugManager.getInstance().LOG_DEBUG(DebugManager.DebugType.DEBUG_BACKGROUND_INTENT_SERVICE,
				"Background service destroyed, restarting", false);
		// The detector is stopped before the service goes.
		_wifiDetector.stop();
		_wifiDetector = null;
		// The restart request is sent on every destroy, whatever the reason.
		sendBroadcast(new Intent(this, RestartServiceReceiver.class));
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
