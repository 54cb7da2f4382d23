package com.zalvabex.zipper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MoreThemesReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
