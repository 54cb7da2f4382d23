package com.zalvabex.zipper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fires a day after the first launch and points the user to more themes.
 */
public class MoreThemesReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmReceiver.notify(context, R.string.more_themes_text, Personalisation.class);
    }
}
