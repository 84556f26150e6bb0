/*
 * Sends a single status report per start, either ShutDown or PhoneStart, taken from boolean extras
 * on the intent. The report holds the device id, the status and the current time, and goes to the
 * status URL. A shutdown also triggers an upload of the cached journey fixes. The service stops
 * that start straight away.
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

import org.json.JSONObject;

/**
 * Posts the phone's status ("PhoneStart" or "ShutDown" extra) to the server; on shutdown it also
 * uploads the cached fixes, which would otherwise be lost.
 */
public class StatusIntentService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String status = null;
		// ShutDown is checked first, so an intent carrying both extras counts as a shutdown; a
		// null intent or one with neither extra leaves status null.
		if (intent != null && intent.getBooleanExtra("ShutDown", false))
			status = "ShutDown";
		else if (intent != null && intent.getBooleanExtra("PhoneStart", false))
			status = "PhoneStart";

		String deviceId = Utils.getDeviceID(this);

		// Nothing is sent without a status or without a stored device id; either way the start
		// still ends below.
		if (status != null && !deviceId.equals("")) {
			final String body;
			try {
				body = new JSONObject().put("deviceid", deviceId).put("status", status)
						.put("time", System.currentTimeMillis()).toString();
			} catch (Exception e) {
				stopSelf(startId);
				return START_NOT_STICKY;
			}

			// No Authorization header is sent, and the result is only logged.
			RequestManager.getInstance().postJSON(this, DataCollectionConstants.statusURL(this), body, null,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							DebugManager.getInstance().LOG_DEBUG(
									DebugManager.DebugType.DEBUG_STATUS_INTENT_SERVICE,
									"Status sent", false);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							DebugManager.getInstance().LOG_EXCEPTION(
									DebugManager.DebugType.DEBUG_STATUS_INTENT_SERVICE,
									"Status failed " + error.toString());
						}
					});

			// triggerJourneyUpload is called directly rather than through uploadData, so on
			// shutdown the upload ignores the wifi-only setting.
			if (status.equals("ShutDown")) {
				JourneyManager.init(this);
				JourneyManager.triggerJourneyUpload();
			}
		}

		// The service stops the same way whether a report was sent or not; START_NOT_STICKY means
		// a killed start is not redelivered.
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
