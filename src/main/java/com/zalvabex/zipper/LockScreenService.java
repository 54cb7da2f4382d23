package com.zalvabex.zipper;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
 * Puts the zipper lock screen over everything as an overlay window, once however often it is
 * started. Pulling the zipper removes it and stops the service.
 */
public class LockScreenService extends Service {
    // True while the lock screen shows as a preview from MainActivity.
    public static boolean IsPreview = false;

    View lockView;

    // show asks for the lock screen; every caller passes true.
    public static void Start(Context context, boolean show) {
        context.startService(new Intent(context, LockScreenService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (lockView == null) {
            lockView = LayoutInflater.from(this).inflate(R.layout.lock_screen, null);
            lockView.findViewById(R.id.zipper).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    unlock();
                }
            });
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.OPAQUE);
            ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(lockView, params);
        }
        return START_NOT_STICKY;
    }

    void unlock() {
        ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(lockView);
        lockView = null;
        IsPreview = false;
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
