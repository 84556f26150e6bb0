/*
 * Broadcast receiver that starts BackgroundIntentServiceV2 on every broadcast delivered to it. It
 * ignores the action and extras of the incoming intent, so the service receives a plain intent.
 */
package com.jalvovia.DataCollectionSDK.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvovia.DataCollectionSDK.Services.BackgroundIntentServiceV2;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, BackgroundIntentServiceV2.class);
        context.startService(service);
    }
}
