/*
 * Broadcast receiver that logs the action and then issues start requests for three services in
 * order: StatusIntentService, BackgroundIntentServiceV2 and PollingIntentService. The same three
 * starts happen whatever action arrives, because the action is only logged.
 */
package com.jalvovia.DataCollectionSDK.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvovia.DataCollectionSDK.Services.BackgroundIntentServiceV2;
import com.jalvovia.DataCollectionSDK.Services.PollingIntentService;
import com.jalvovia.DataCollectionSDK.Services.StatusIntentService;
import com.jalvovia.DataCollectionSDK.Utilities.DebugManager;

public class StartupReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DebugManager.getInstance().LOG_DEBUG(DebugManager.DebugType.DEBUG_STARTUP_RECEIVER, "PHONE BOOT RECEIVED - STARTING TRACKING SERVICE - " + intent.getAction(), false);
        Intent service = new Intent(context, StatusIntentService.class);
        // Only the status service receives an extra: "PhoneStart" set to true. The other two
        // services get plain intents.
        service.putExtra("PhoneStart", true);
        context.startService(service);

        // Each startService call is independent, so a failure to start one service does not stop
        // the calls after it unless it throws.
        Intent backgroundService = new Intent(context, BackgroundIntentServiceV2.class);
        context.startService(backgroundService);

        Intent pollingService = new Intent(context, PollingIntentService.class);
        context.startService(pollingService);
    }

}
