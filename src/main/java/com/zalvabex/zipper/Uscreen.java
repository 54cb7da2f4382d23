package com.zalvabex.zipper;

import android.app.Activity;
import android.util.DisplayMetrics;

public class Uscreen {
    // The screen's width in pixels, set by Init.
    public static int width;

    public static void Init(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
    }
}
