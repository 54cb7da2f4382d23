package com.zalvabex.zipper;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class LiveService extends Service {

    public static void StartServiceIfNotNull(Context context) {
    }

    public static void StopService(Context context) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
