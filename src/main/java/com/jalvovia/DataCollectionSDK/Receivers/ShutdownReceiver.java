/*
 * Broadcast receiver that logs the received action and starts StatusIntentService with a boolean
 * flag marking the start as shutdown-related. No other service is started here.
 */
package com.jalvovia.DataCollectionSDK.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvovia.DataCollectionSDK.Services.StatusIntentService;
import com.jalvovia.DataCollectionSDK.Utilities.DebugManager;

public class ShutdownReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DebugManager.getInstance().LOG_DEBUG(DebugManager.DebugType.DEBUG_SHUTDOWN_RECEIVER, "PHONE SHUTDOWN RECEIVED  - " + intent.getAction(), false);

        Intent service = new Intent(context, StatusIntentService.class);
        // The extra key "ShutDown" must match exactly what StatusIntentService reads; its value is
        // always true.
        service.putExtra("ShutDown", true);
        context.startService(service);

    }

}
