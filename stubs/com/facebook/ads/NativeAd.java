// Stand-in for Facebook Audience Network (an ad service, not rebuilt): no ad ever fills.
package com.facebook.ads;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

// Nothing creates one: MainActivity only binds an ad that was set from outside.
public abstract class NativeAd implements Ad {

    public static class Image {
    }

    public static void downloadAndDisplayImage(Image image, ImageView view) {
    }

    public abstract void unregisterView();

    public abstract String getAdTitle();

    public abstract String getAdSocialContext();

    public abstract String getAdBody();

    public abstract String getAdCallToAction();

    public abstract Image getAdIcon();

    public abstract void registerViewForInteraction(View view, List<View> clickableViews);
}
