/*
 * Broadcast receiver that logs the restart, waits one second and then starts
 * BackgroundIntentServiceV2 with a plain intent. Every broadcast it receives leads to exactly one
 * start request.
 */
package com.jalvovia.DataCollectionSDK.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvovia.DataCollectionSDK.Services.BackgroundIntentServiceV2;
import com.jalvovia.DataCollectionSDK.Utilities.DebugManager;

public class RestartServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        DebugManager.getInstance().LOG_DEBUG(DebugManager.DebugType.DEBUG_RESTART_SERVICE_RECEIVER, "IN RestartServiceReceiver RESTARTING SERVICE", false);
        try {
            // onReceive runs on the app's main thread, so this sleep blocks that thread for a full
            // second. An interrupt is only printed, and the service is still started afterwards.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent service = new Intent(context, BackgroundIntentServiceV2.class);
        context.startService(service);
    }
}
