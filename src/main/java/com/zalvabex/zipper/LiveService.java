/*
 * A started service that listens for the screen turning off between onCreate and onDestroy, and
 * then starts LockScreenService as a real lock, not a preview; callers use the two static helpers,
 * and it refuses binding.
 */
package com.zalvabex.zipper;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Runs while the lock screen is activated and shows it each time the screen turns off.
 */
public class LiveService extends Service {

    /**
     * Registered in code because the system delivers screen-off only to receivers registered at
     * runtime.
     */
    final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LockScreenService.IsPreview = false;
            LockScreenService.Start(context, true);
        }
    };

    public static void StartServiceIfNotNull(Context context) {
        if (context != null) {
            context.startService(new Intent(context, LiveService.class));
        }
    }

    public static void StopService(Context context) {
        context.stopService(new Intent(context, LiveService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onDestroy() {
        // Without this, a screen-off after the service stops would still show the lock.
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
