/*
 * Each start sends a heartbeat with the device id and current time to the poll URL, with the id
 * appended, then asks JourneyManager to upload its cached fixes. Nothing is sent when no device id
 * is stored. The service then stops that start without waiting for the request.
 */
package com.jalvovia.DataCollectionSDK.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvovia.Application.DataCollectionConstants;
import com.jalvovia.DataCollectionSDK.Server.RequestManager;
import com.jalvovia.DataCollectionSDK.Utilities.DebugManager;
import com.jalvovia.DataCollectionSDK.Utilities.JourneyManager;
import com.jalvovia.DataCollectionSDK.Utilities.Utils;
import com.jalvovia.DataCollectionSDK.Utilities.WifiDetector;

import org.json.JSONObject;

/**
 * Tells the server the device is alive, then lets JourneyManager upload what it has cached.
 */
public class PollingIntentService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String deviceId = Utils.getDeviceID(this);

		if (!deviceId.equals("")) {
			final String body;
			try {
				body = new JSONObject().put("deviceid", deviceId)
						.put("time", System.currentTimeMillis()).toString();
			} catch (Exception e) {
				stopSelf(startId);
				return START_NOT_STICKY;
			}

			// A null authorization means the request carries no Authorization header; postJSON
			// only queues it, so the outcome is just logged later.
			RequestManager.getInstance().postJSON(this, DataCollectionConstants.pollURL(this) + deviceId, body, null,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							DebugManager.getInstance().LOG_DEBUG(
									DebugManager.DebugType.DEBUG_POLLING_INTENT_SERVICE,
									"Poll sent", false);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							DebugManager.getInstance().LOG_EXCEPTION(
									DebugManager.DebugType.DEBUG_POLLING_INTENT_SERVICE,
									"Poll failed " + error.toString());
						}
					});

			JourneyManager.init(this);
			// Runs without waiting for the poll's result; uploadData sends only on wifi unless
			// sending by wifi only is off.
			JourneyManager.uploadData(WifiDetector.isWifiConnected());
		}

		// stopSelf(startId) stops the service only if no newer start has arrived; START_NOT_STICKY
		// keeps the system from restarting it after it is killed.
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
