package com.zalvabex.zipper;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class LockScreenService extends Service {
    public static boolean IsPreview = false;

    public static void Start(Context context, boolean show) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
