/*
 * Serves as the app's home screen. On creation it shows any stored Facebook native ad, counts
 * launches for a rating prompt, checks the draw-over-other-apps permission, preloads a Facebook
 * interstitial, schedules first-launch alarms, and wires the preview button, two settings buttons
 * and an activation switch. Settings navigation stores the target class in openClass and shows a
 * loaded AdMob or Facebook interstitial. The ad's close callback then starts that class, or it
 * starts at once when no ad is ready. The AdMob interstitial is only built after the Facebook one
 * fails to load. Asking for the overlay permission starts a 500 ms poll that runs until the
 * permission is granted or onResume clears its flag.
 */
package com.zalvabex.zipper;

import UgameLib.GameAdapters.AppCompatActivity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    AdView mAdView;
    /**
     * Static pointer to the live instance, set in onCreate and cleared in onDestroy, so it is null
     * when no MainActivity exists.
     */
    public static MainActivity main;
    public boolean IsMain = false;
    Switch activeSwitch;
    boolean isActivated = false;
    String entredPassword = "";

    /**
     * Request code passed to requestPermissions in checkDisableKeyguardPermission and matched
     * again in onRequestPermissionsResult.
     */
    public static final int REQUEST_DISABLE_KEYGUARD = 123;

    /**
     * Stays null until the Facebook interstitial reports an error, because only that callback
     * calls InitialInter.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    InterstitialAd interstitialAd;
    RelativeLayout nativeAdContainer;
    /**
     * Target screen shared between showAdmobInter and the ad close callbacks, which read it after
     * the ad is dismissed.
     */
    Class openClass;
    AdLoader adLoader;



    /**
     * Inflates the app-install layout without attaching it, registers the headline and media views
     * as asset views, then binds the ad and adds the view to adHolder.
     */
    private void displayAppInstallAd(ViewGroup adHolder, NativeAppInstallAd nativeAppInstallAd) {

        LayoutInflater inflater = (LayoutInflater) adHolder.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        NativeAppInstallAdView adView =
                (NativeAppInstallAdView) inflater.inflate(com.zalvabex.zipper.R.layout.ad_app_install, adHolder, false);

        TextView headline = adView.findViewById(com.zalvabex.zipper.R.id.appinstall_headline);
        headline.setText(nativeAppInstallAd.getHeadline());
        adView.setHeadlineView(headline);
        MediaView mediaView = adView.findViewById(com.zalvabex.zipper.R.id.appinstall_media);
        adView.setMediaView(mediaView);
        // Add the ad view to the container.
        adView.setNativeAd(nativeAppInstallAd);
        adHolder.addView(adView);

    }

    /**
     * Same flow as displayAppContentAd's sibling for app-install ads, but only one text view is
     * registered as the headline view before binding.
     */
    private void displayAppContentAd(ViewGroup adHolder, NativeContentAd nativeContentAd) {

        LayoutInflater inflater = (LayoutInflater) adHolder.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        NativeContentAdView adView =
                (NativeContentAdView) inflater.inflate(com.zalvabex.zipper.R.layout.add_content, adHolder, false);

        TextView headline = adView.findViewById(com.zalvabex.zipper.R.id.contentad_call_to_action);
        headline.setText(nativeContentAd.getHeadline());
        adView.setHeadlineView(headline);

        adView.setNativeAd(nativeContentAd);
        adHolder.addView(adView);

    }

    /**
     * Static, so an ad stored here outlives any single activity instance; onDestroy sets it back
     * to null.
     */
    public static NativeAd facebooknativeAd;
    /**
     * Called at the start of onCreate, so it can only show an ad that was stored in
     * facebooknativeAd before this activity was created; when the field is null it logs and does
     * nothing.
     */
    public void displayFacebookNative(){
        Log.e("facebookNative","onAdLoaded");
        if(facebooknativeAd!=null){
            // Detaches the ad from any views it was registered with before, so it can be
            // registered again with this activity's container.
            facebooknativeAd.unregisterView();
            nativeAdContainer = findViewById(com.zalvabex.zipper.R.id.nativeAdsHolder);

            // Inflated with attachToRoot false and added explicitly on the next line, so adView is
            // the inflated LinearLayout rather than the container.
            LinearLayout adView = (LinearLayout) LayoutInflater.from(this)
                    .inflate(com.zalvabex.zipper.R.layout.facebook_native, nativeAdContainer, false);
            this.nativeAdContainer.addView(adView);

            ImageView nativeAdIcon = adView.findViewById(com.zalvabex.zipper.R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(com.zalvabex.zipper.R.id.native_ad_title);
            com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(com.zalvabex.zipper.R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(com.zalvabex.zipper.R.id.native_ad_social_context);
            TextView nativeAdBody = adView.findViewById(com.zalvabex.zipper.R.id.native_ad_body);
            Button nativeAdCallToAction = adView.findViewById(com.zalvabex.zipper.R.id.native_ad_call_to_action);

            // Setting the Text
            nativeAdTitle.setText(facebooknativeAd.getAdTitle());
            nativeAdSocialContext.setText(facebooknativeAd.getAdSocialContext());
            nativeAdBody.setText(facebooknativeAd.getAdBody());
            nativeAdCallToAction.setText(facebooknativeAd.getAdCallToAction());


            // Downloading and setting the ad icon.
            NativeAd.Image adIcon = facebooknativeAd.getAdIcon();
            NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

            // Download and setting the cover image.
            nativeAdMedia.setNativeAd(facebooknativeAd);

            // Add adChoices icon
            LinearLayout adChoicesContainer = findViewById(com.zalvabex.zipper.R.id.ad_choices_container);
            // The AdChoices container is looked up from the activity's hierarchy, which already
            // includes adView because it was added above.
            AdChoicesView adChoicesView = new AdChoicesView(this, MainActivity.facebooknativeAd, true);
            adChoicesContainer.addView(adChoicesView);

            // Only the title and the call-to-action button are made clickable; the icon, media and
            // body do not react to taps.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);


            MainActivity.facebooknativeAd.registerViewForInteraction(
                    nativeAdContainer,
                    clickableViews);

        }else{
            Log.e("facebookNative","display: its null so skiped");
        }

    }


    /**
     * Builds a local AdLoader, separate from the adLoader field, that asks one unit for both
     * app-install and content formats; the callbacks in this method log each outcome and add no
     * views.
     */
    private void showNativeAd() {
        Log.e("admobNative","called");
        AdLoader adLoader = new AdLoader.Builder(this, getString(com.zalvabex.zipper.R.string.native_ad_unit))
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                        Log.e("admobNative","onAppInstallAdLoaded");
                    }
                })
                .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd contentAd) {
                        Log.e("admobNative","onContentAdLoaded");


                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("admobNative","onAdFailedToLoad : "+errorCode);

                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder()
                .build());
    }

    void loadNativeAds (){
    }


    /**
     * Copies each asset of a loaded app-install ad into adView's registered views, then binds the
     * ad last so the populated views are tracked.
     */
    void fillNativeAppInstall(NativeAppInstallAd nativeAppInstallAd,NativeAppInstallAdView adView){
        // Set the icon of the ad.
        ((ImageView)adView.getIconView()).setImageDrawable(
                nativeAppInstallAd.getIcon().getDrawable());

// Set the headline text.
        ((TextView)adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());

// Set the body text.
        ((TextView)adView.getBodyView()).setText(nativeAppInstallAd.getBody());

// Set the call to action button label.
        ((Button)adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

// Set the price label. If there's no price specified, just hide the view.
        if (nativeAppInstallAd.getPrice() == null) {
            // INVISIBLE rather than GONE keeps the view's space reserved, so the views around it
            // don't shift when an ad has no price.
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView)adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }

// Set the store label and repeat the logic above.
        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView)adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }

// Set the star rating and repeat the logic above.
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar)adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAppInstallAd);
    }






    /**
     * Static so it can be used with any Context; it first tries the store app's market URI and
     * falls back to the web page.
     */
    public static void openAppForRating(String packageName,Context context){
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToPlaystore = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK open it in a separate task.
        goToPlaystore.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {
            context.startActivity(goToPlaystore);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }





    /**
     * Shows a custom rating dialog only once the launch count has reached the configured threshold
     * and the user has not already answered it.
     */
    void showRateUs(){
        // Initialised before Uscreen.width is read below to size the dialog.
        Uscreen.Init(this);
        Log.e("rate","called");
        // With a threshold of 3, launches 1 and 2 return here and the third launch, whose count
        // onCreate has already raised to 3, goes on.
        if(UserDataAdapter.LoadPref("openes",this)<Config.showRateAfterOpenes){
            Log.e("rate","skiped");

            return;
        }


        // Either thumb button saves rated as 1, so the dialog never returns after a button is
        // tapped; closing it with Back saves nothing, so it shows again next launch.
        if(UserDataAdapter.LoadPref("rated",this)==1){
            Log.e("rate","skiped cause clicked");

            return;

        }
        Log.e("rate","showed");

        final Dialog dialog=new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(com.zalvabex.zipper.R.layout.rate_us_layout);

        dialog.show();
        dialog.findViewById(com.zalvabex.zipper.R.id.thumbDown).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v2) {
                dialog.dismiss(); UserDataAdapter.SavePref("rated","1",MainActivity.this);}});

        ((TextView)dialog.findViewById(com.zalvabex.zipper.R.id.title)).setText("Did you like "+MainActivity.this.getString(com.zalvabex.zipper.R.string.app_name)+" ?");

        // Dialog width is 90% of the screen width; for a 1080-pixel screen, (int) (1080 * 0.9)
        // gives 972.
        int width = (int) (Uscreen.width* 0.9);
        dialog.findViewById(com.zalvabex.zipper.R.id.container).getLayoutParams().width=width;

        // Thumb-up opens the store listing for this app's own package and then marks the prompt as
        // answered.
        dialog.findViewById(com.zalvabex.zipper.R.id.thuhmbUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                dialog.dismiss();

                openAppForRating(getPackageName(),MainActivity.this);

                UserDataAdapter.SavePref("rated","1",MainActivity.this);
                return;




            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        screenName = "MainActivity";
        setContentView(com.zalvabex.zipper.R.layout.activity_main);

        // Runs after setContentView because it looks up nativeAdsHolder and ad_choices_container
        // in the inflated layout.
        displayFacebookNative();

        // Raises the stored launch count by one and saves it as a string, before showRateUs reads
        // it, so the current launch is counted; a stored 2 becomes "3".
        UserDataAdapter.SavePref("openes",""+(UserDataAdapter.LoadPref("openes",MainActivity.this)+1),MainActivity.this);
        showRateUs();

        // Shows the permission dialog on every launch while the overlay permission is missing; the
        // return value is not used here.
        checkPermissionOverlay(this);

        // Starts loading the Facebook interstitial early so it may be ready when a settings button
        // is tapped.
        initFacebookInter();

            // Schedules the two delayed broadcasts only on the very first launch.
            firstTime();

            Uscreen.Init(this);
            main = MainActivity.this;
            IsMain = true;


            // Restarts the live service on launch when the activation preference is stored as 1.
            if (UserDataAdapter.LoadPref(Config.ActivePref,MainActivity.this) == 1) {

                LiveService.StartServiceIfNotNull(this);
            }



        RelativeLayout btn_preview = findViewById(com.zalvabex.zipper.R.id.preview);
        btn_preview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                sendEvent("button","preview");




                // Preview needs the overlay permission first, then DISABLE_KEYGUARD; if either is
                // missing the tap ends here and the user must tap again after granting it.
                if (checkPermissionOverlay(MainActivity.this)) {

                    if (!checkDisableKeyguardPermission()) {
                        return;
                    }


                    // The preview flag is set before the service is started on a separate thread,
                    // so Start sees IsPreview already true.
                    LockScreenService.IsPreview = true;
                    new Thread() {
                        public void run() {
                            LockScreenService.Start(MainActivity.this, true);
                        }
                    }.start();

                }
            }
        });



        RelativeLayout btn_general = findViewById(com.zalvabex.zipper.R.id.general);
        btn_general.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendEvent("button","general");

                // Navigation goes through the interstitial path; GeneralSetting opens immediately
                // or after the ad closes.
                showAdmobInter(GeneralSetting.class);
            }
        });


        RelativeLayout btn_personalization = findViewById(com.zalvabex.zipper.R.id.personalisation);
        btn_personalization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendEvent("button","personalisation");
                showAdmobInter(Personalisation.class);
            }
        });



        if(AppAdapter.IsFirstUse(MainActivity.this)){
            AppAdapter.SetFirstUseTrue(this);
        }



        // The switch state is loaded before the change listener is attached below, so restoring
        // the saved state does not run the permission check or toggle.
        activeSwitch = findViewById(com.zalvabex.zipper.R.id.switch1);
        activeSwitch.setChecked(isActivated);
        isActivated =  CheckBoxUpdater.Load(activeSwitch,Config.ActivePref,MainActivity.this,null);
        if(isActivated){
                LiveService.StartServiceIfNotNull(this);
        }

        // Each user toggle first checks the overlay permission; without it the dialog appears and
        // neither the preference nor the service is changed.
        activeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {



                if (checkPermissionOverlay(MainActivity.this)) {

                    isActivated= CheckBoxUpdater.Toggle(activeSwitch,isActivated, Config.ActivePref,MainActivity.this,true,null);
                    if(isActivated)
                        LiveService.StartServiceIfNotNull(MainActivity.this);
                    else
                        LiveService.StopService(MainActivity.this);

                } 
            }
        });




    }








    /**
     * Builds a new AdMob interstitial each time it is called; an interstitial can only be shown
     * once, so the close callback calls this again to get a fresh one.
     */
    public void InitialInter() {

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(com.zalvabex.zipper.R.string.interstitial));


        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                // Opens the screen chosen in showAdmobInter only after the user closes the ad.
                StartAc(openClass);


                InitialInter();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();



            }

            // A failed load leaves mInterstitialAd non-null but not loaded, so showAdmobInter
            // falls through to the Facebook interstitial.
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);



            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

    }
    /**
     * Creates and loads the Facebook interstitial; on error it hands over to InitialInter, and
     * after dismissal it opens openClass and replaces itself with a new one.
     */
    void initFacebookInter(){
        interstitialAd = new InterstitialAd(MainActivity.this, getString(com.zalvabex.zipper.R.string.face_ads));
        AdSettings.addTestDevice("5C7A068342D342CF8BA25A3B4CC356D4");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to the AdMob interstitial.
                Log.e("facebook", "onError");
                InitialInter();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("facebook", "onAdLoaded");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.e("facebook", "onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e("facebook", "onLoggingImpression");
            }

            @Override public void onInterstitialDismissed(Ad ad) {
                Log.e("facebook", "onInterstitialDismissed");

                // The dismissed ad is the one shown by showFacebookInter, which set openClass just
                // before.
                StartAc(openClass);

                // Replaces interstitialAd with a new, loading instance so the next navigation can
                // show another ad.
                initFacebookInter();
            }
            @Override public void onInterstitialDisplayed(Ad ad) {
                Log.e("facebook", "onInterstitialDisplayed");
                // Interstitial displayed callback
            }
        });

        interstitialAd.loadAd();
    }



    /**
     * Prefers a loaded AdMob ad, then a loaded Facebook ad, and otherwise opens cls directly; for
     * example, with AdMob null and Facebook loaded, tapping general shows the Facebook ad and its
     * dismissal starts GeneralSetting.
     */
    public void showAdmobInter(Class cls) {
        // Stored before any ad is shown because the close callbacks read openClass rather than
        // receiving cls.
        openClass=cls;

        if(mInterstitialAd!=null){
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            else
            showFacebookInter();
        }else{
            showFacebookInter();
        }


    }
    /**
     * Falls back to opening openClass at once when no Facebook ad is ready, so navigation does not
     * wait for an ad to load.
     */
    public void showFacebookInter(){
        if(interstitialAd!=null){
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                StartAc(openClass);
            }
        }else{
            StartAc(openClass);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing main, stopping the poll and dropping the stored native ad keep them from
        // referring to this destroyed instance.
        main = null;
        shouldCheckForOverlayPermissionLoop = false;
        facebooknativeAd=null;


    }

    /**
     * cls must not be null, since cls.toString() is called before the Intent is built.
     */
    public void StartAc(Class cls) {
        Log.e("Start activity",cls.toString());
        Intent s = new Intent(MainActivity.this, cls);
        startActivity(s);

    }




    /**
     * Silent form of checkPermissionOverlay used by the polling loop: it shows no dialog and only
     * reports whether drawing over other apps is allowed.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public  boolean checkPermissionOverlayAndReturn() {
        try {
            // Below API 23 the overlay permission is granted at install time, so there is nothing
            // to check.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return true;
            }
            if (!Settings.canDrawOverlays(MainActivity.this)) {
                return false;
            }

            return true;
        }catch (Exception ex){

            // Any exception from the check is treated as granted, so callers go ahead rather than
            // block.
            return true;
        }
    }



    /**
     * Returns at once with false when the permission is missing, after showing a dialog whose Ok
     * button goes to AskPermission; callers must retry their action once the user has granted it.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkPermissionOverlay(final Activity ctx) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return true;
            }

            if (!Settings.canDrawOverlays(ctx)) {

                new AlertDialog.Builder(ctx).setTitle("Permission required")
                        .setMessage("The app need draw on top Permission, Please check it first !")
                        .setPositiveButton("Ok,do it!", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface di, int i) {
                                //Go to settings for check permission and return to app again.
                                AskPermission(ctx);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface di, int i) {
                                // do nothing
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .show();
                return false;
            }

            return true;
        }catch (Exception ex){

            return true;
        }
    }


    /**
     * If DISABLE_KEYGUARD is not granted it starts the runtime request and returns false; the
     * answer arrives later in onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkDisableKeyguardPermission() {
        if (PermissionChecker.checkSelfPermission(MainActivity.this, android.Manifest.permission.DISABLE_KEYGUARD) != PermissionChecker.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.DISABLE_KEYGUARD}, REQUEST_DISABLE_KEYGUARD );
            return false;
        }

        return true;
    }
    /**
     * Opens the system overlay-permission screen for this package and starts polling so the app
     * can return itself once the permission is granted.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void AskPermission(Activity ctx){

        Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + ctx.getPackageName()));

        // The flag is set and the first check runs before the settings screen opens, so the poll
        // is already scheduled while the user is there.
        shouldCheckForOverlayPermissionLoop = true;

        startCheckingOverlayPermission();
        ctx.startActivity(i);
    }



    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DISABLE_KEYGUARD:
                // On grant nothing else happens; the preview does not start by itself and the user
                // taps it again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                return;
                 } else {
                    // An empty result array, as when the request is interrupted, also takes this
                    // branch and shows the toast.
                    final String permission = permissions.length > 0 ? permissions[0] : null;
                    Toast.makeText(MainActivity.this,"You need to give permission in order to preview",Toast.LENGTH_LONG).show();
                }
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the foreground, by hand or through the poll's Intent, clears the flag, so
        // the next scheduled check stops rescheduling.
        shouldCheckForOverlayPermissionLoop = false;
    }

    /**
     * Shared by AskPermission, onResume, onDestroy and the poll; while true, the poll keeps
     * rescheduling itself.
     */
    boolean shouldCheckForOverlayPermissionLoop  =false;
    // Polls until the overlay permission is granted, then brings this activity back to the front.
    void startCheckingOverlayPermission(){
        // For example, if the user grants the permission 1.2 s after leaving, the checks at 0, 0.5
        // and 1.0 s fail and the one at 1.5 s starts this activity.
        if(checkPermissionOverlayAndReturn() && shouldCheckForOverlayPermissionLoop){
            Log.e("tag7","startCheckingOverlayPermission truuuuuue");
            // Cleared before the Intent is sent so no further check is scheduled.
            shouldCheckForOverlayPermissionLoop = false;
            Intent i = new Intent(MainActivity.this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);



        }else{
            if(shouldCheckForOverlayPermissionLoop) {
                Log.e("tag7","startCheckingOverlayPermission false");
                // Handler() binds to the calling thread's Looper, which is the main thread here
                // because AskPermission runs from a dialog click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("tag7","startCheckingOverlayPermission call");
                        startCheckingOverlayPermission();
                    }
                }, 500);
            }
        }

    }


    /**
     * Uses a boolean in the MyPrefsFile preferences that defaults to true, so the alarms are
     * scheduled on the first launch and skipped afterwards.
     */
    protected void firstTime () {
        SharedPreferences wmbPreference = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        boolean isFirstTime = wmbPreference.getBoolean("my_first_time", true);
        if (isFirstTime) {
            Log.d("Comments", "First time");
            PendingIntent pendingIntent1 = PendingIntent.getBroadcast(this, 3, new Intent(this, AlarmReceiver.class), 0);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // 10 * 60 * 1000 is 600,000 ms, so AlarmReceiver gets its broadcast ten minutes after
            // the first launch, waking the device if needed.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10 * 60 * 1000, pendingIntent1);
            // Request code 3 is reused, but the two Intents name different receiver classes, so
            // the two PendingIntents stay separate and neither alarm replaces the other.
            PendingIntent pendingIntent2 = PendingIntent.getBroadcast(this, 3, new Intent(this, MoreThemesReceiver.class), 0);
            // INTERVAL_DAY is 86,400,000 ms, so this alarm fires one day after the first launch.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, pendingIntent2);


            // commit writes the flag synchronously, so it is stored before onCreate continues.
            wmbPreference.edit().putBoolean("my_first_time", false).commit();
        } else {
            Log.d("Comments", "second time");
        }
    }






}
