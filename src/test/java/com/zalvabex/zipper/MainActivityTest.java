/*
 * Drives MainActivity and its services under Robolectric and checks what users meet: counted opens
 * and the rate-us dialog, the overlay-permission dialog and its polling, the ad-less path to the
 * settings screens, analytics, preview, unlocking, activation and the first-launch reminders. Each
 * test launches through launch, which fixes the overlay permission before the activity is created.
 * It then reads results from Robolectric shadows and from the UserData preferences the app writes.
 * Started services and activities are only recorded, so tests build LockScreenService or
 * LiveService themselves when they need them running.
 */
package com.zalvabex.zipper;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static android.Manifest.permission.DISABLE_KEYGUARD;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Robolectric gives each test a fresh application, so the UserData preferences read through it
     * start empty.
     */
    final Application app = RuntimeEnvironment.getApplication();

    ActivityController<MainActivity> launch(boolean overlayAllowed) {
        // Set before setup because the launch itself checks the permission and shows the dialog
        // when it is refused.
        ShadowSettings.setCanDrawOverlays(overlayAllowed);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    String word(MainActivity activity, int id) {
        // Each button is a group whose first child is the label, so this reads that child's text.
        return ((TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(0)).getText().toString();
    }

    void tap(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        // The dialog button hands its click to a handler, so the looper is idled to run the
        // listener and the dismissal.
        ShadowLooper.idleMainLooper();
    }

    // Main screen
    @Test
    public void mainScreenShowsItsButtonsAndCountsOpens() {
        MainActivity activity = launch(true).get();
        assertEquals("Preview", word(activity, R.id.preview));
        assertEquals("General", word(activity, R.id.general));
        assertEquals("Personalisation", word(activity, R.id.personalisation));
        assertFalse(((Switch) activity.findViewById(R.id.switch1)).isChecked());
        // The stubbed ad network never fills, so the native ad holder stays empty.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.nativeAdsHolder)).getChildCount());
        // Each launch adds one to openes: the first makes 1, the second 2.
        assertEquals(1, UserDataAdapter.LoadPref("openes", app));
        launch(true);
        assertEquals(2, UserDataAdapter.LoadPref("openes", app));
    }

    // Rate-us: the threshold, the dialog, thumb down and the "rated" stop
    @Test
    public void rateUsShowsFromThresholdUntilRated() {
        // Seeds the count two below the threshold: with 3, this stores 1, this launch makes 2 and
        // shows nothing, and the next makes 3 and shows the dialog.
        UserDataAdapter.SavePref("openes", "" + (Config.showRateAfterOpenes - 2), app);
        launch(true);
        assertNull(ShadowDialog.getLatestDialog());

        MainActivity activity = launch(true).get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Did you like Zipper Lock Screen ?",
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // The container is 90% of the screen width, cast to int, e.g. 1080 pixels gives 972.
        assertEquals((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9),
                dialog.findViewById(R.id.container).getLayoutParams().width);
        dialog.findViewById(R.id.thumbDown).performClick();
        assertFalse(dialog.isShowing());
        // A thumb down also stores rated as 1 and opens no store.
        assertEquals(1, UserDataAdapter.LoadPref("rated", app));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Clears the recorded dialogs so the check sees only this third launch, whose count of 4
        // is past the threshold but shows nothing once rated is 1.
        ShadowDialog.reset();
        launch(true);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void thumbUpOpensTheStoreListing() {
        // A count already at the threshold shows the dialog on this launch, when it becomes 4.
        UserDataAdapter.SavePref("openes", "" + Config.showRateAfterOpenes, app);
        MainActivity activity = launch(true).get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.thuhmbUp).performClick();
        assertFalse(dialog.isShowing());
        // The market: address for this package is tried first.
        assertEquals("market://details?id=com.zalvabex.zipper",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(1, UserDataAdapter.LoadPref("rated", app));
    }

    @Test
    public void storeListingFallsBackToTheWebWhereNoStoreAppAnswers() {
        MainActivity activity = launch(true).get();
        // With checking on, starting an intent that no activity resolves throws, so the market
        // address fails and the web address, resolved here to a browser entry, is started instead.
        shadowOf(app).checkActivities(true);
        String web = "http://play.google.com/store/apps/details?id=com.zalvabex.zipper";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);

        MainActivity.openAppForRating(activity.getPackageName(), activity);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    // Overlay permission: launch, Preview and the switch ask for the overlay permission
    @Test
    public void withoutOverlayPermissionLaunchPreviewAndSwitchShowTheDialog() {
        MainActivity activity = launch(false).get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Permission required", shadowOf(dialog).getTitle());
        activity.findViewById(R.id.preview).performClick();
        activity.findViewById(R.id.switch1).performClick();
        // One dialog at launch, one for Preview and one for the switch make three, while the
        // switch stays stored as 0 and no service starts.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        assertEquals(0, UserDataAdapter.LoadPref(Config.ActivePref, app));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void okOpensOverlaySettingsAndPollsUntilAllowed() {
        MainActivity activity = launch(false).get();
        tap(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // The settings screen opens for this package only.
        assertEquals("package:com.zalvabex.zipper", settings.getDataString());

        // Half a second with the permission still refused starts nothing; once it is granted, the
        // next half second brings MainActivity back.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowSettings.setCanDrawOverlays(true);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelDoesNothingAndReturningStopsThePoll() {
        ActivityController<MainActivity> controller = launch(false);
        tap(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
        // Cancel only closes the dialog.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        controller.get().findViewById(R.id.preview).performClick();
        tap(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        // Takes the settings intent off the queue so only a later start is seen.
        shadowOf(controller.get()).getNextStartedActivity();
        // Pausing and resuming, as on return from settings, ends the poll, so even a granted
        // permission then starts nothing.
        controller.pause().resume();
        ShadowSettings.setCanDrawOverlays(true);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    // General and Personalisation: no ad fills, so the tap falls through the ad chain to the screen
    void opensThroughTheAdChain(int button, Class<? extends android.app.Activity> screen, String title) {
        MainActivity activity = launch(true).get();
        activity.findViewById(button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building the started intent checks that the screen launches, and its title comes from
        // its activity label.
        assertEquals(title, Robolectric.buildActivity(screen, intent).setup().get().getTitle());
    }

    @Test
    public void generalOpensGeneralSetting() {
        opensThroughTheAdChain(R.id.general, GeneralSetting.class, "General");
    }

    @Test
    public void personalisationOpensPersonalisation() {
        opensThroughTheAdChain(R.id.personalisation, Personalisation.class, "Personalisation");
    }

    // Analytics events
    @Test
    public void buttonTapsSendTheirEvents() {
        MainActivity activity = launch(true).get();
        for (int id : new int[]{R.id.preview, R.id.general, R.id.personalisation}) {
            activity.findViewById(id).performClick();
        }
        List<String> events = new ArrayList<>();
        // The stub base activity logs each event as screen name, category and action, so the list
        // shows the taps in order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            events.add(item.msg);
        }
        assertEquals(List.of("MainActivity button preview", "MainActivity button general",
                "MainActivity button personalisation"), events);
    }

    // The component of the next service that was started, waiting for a worker thread's start.
    String nextStartedService() throws InterruptedException {
        Intent intent = shadowOf(app).getNextStartedService();
        // getNextStartedService removes what it returns; polling 200 times every 10 ms gives a
        // start up to about 2 seconds to arrive before null is returned.
        for (int i = 0; intent == null && i < 200; i++) {
            Thread.sleep(10);
            intent = shadowOf(app).getNextStartedService();
        }
        return intent == null ? null : intent.getComponent().getClassName();
    }

    List<View> overlays() {
        List<View> views = new ArrayList<>();
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // Only overlay-type windows count, the type LockScreenService requests on Android O and
        // newer.
        for (View view : windowManager.getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type
                    == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                views.add(view);
            }
        }
        return views;
    }

    // Preview
    @Test
    public void previewShowsTheLockScreenInPreviewMode() throws Exception {
        // Granting the keyguard permission up front lets Preview start the service without asking.
        shadowOf(app).grantPermissions(DISABLE_KEYGUARD);
        launch(true).get().findViewById(R.id.preview).performClick();
        assertTrue(LockScreenService.IsPreview);
        assertEquals(LockScreenService.class.getName(), nextStartedService());
        // A started service is only recorded, so it is built and started here to add its window.
        Robolectric.buildService(LockScreenService.class).create().startCommand(0, 1);
        assertEquals(1, overlays().size());
    }

    @Test
    public void previewAsksForTheKeyguardPermissionAndARefusalShowsAToast() {
        MainActivity activity = launch(true).get();
        activity.findViewById(R.id.preview).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(MainActivity.REQUEST_DISABLE_KEYGUARD, request.requestCode);
        assertArrayEquals(new String[]{DISABLE_KEYGUARD}, request.requestedPermissions);
        // Until the request is answered, Preview starts no service.
        assertNull(shadowOf(app).getNextStartedService());

        String toast = "You need to give permission in order to preview";
        // A denial answers with the preview toast.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // An interrupted request answers with empty arrays.
        activity.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    // Lock screen
    @Test
    public void pullingTheZipperUnlocks() {
        LockScreenService.IsPreview = true;
        ServiceController<LockScreenService> service =
                Robolectric.buildService(LockScreenService.class).create().startCommand(0, 1).startCommand(0, 2);
        List<View> overlays = overlays();
        assertEquals(1, overlays.size());
        // The zipper tap removes the window, clears the preview flag and stops the service.
        overlays.get(0).findViewById(R.id.zipper).performClick();
        assertTrue(overlays().isEmpty());
        assertFalse(LockScreenService.IsPreview);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    // Activation: the switch stores its state and starts LiveService, which locks on screen off
    @Test
    public void switchingOnStartsLiveServiceWhichLocksWhenTheScreenTurnsOff() throws Exception {
        ((Switch) launch(true).get().findViewById(R.id.switch1)).performClick();
        assertEquals(1, UserDataAdapter.LoadPref(Config.ActivePref, app));
        assertEquals(LiveService.class.getName(), nextStartedService());

        // Created here so its screen-off receiver is registered; the earlier start was only
        // recorded.
        ServiceController<LiveService> live = Robolectric.buildService(LiveService.class).create().startCommand(0, 1);
        // Set true so the broadcast can be seen clearing it.
        LockScreenService.IsPreview = true;
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertFalse(LockScreenService.IsPreview);
        assertEquals(LockScreenService.class.getName(), nextStartedService());

        // A new launch puts the stored 1 on the switch and starts LiveService again.
        MainActivity next = launch(true).get();
        assertTrue(((Switch) next.findViewById(R.id.switch1)).isChecked());
        assertEquals(LiveService.class.getName(), nextStartedService());

        shadowOf(app).clearStartedServices();
        // After destroy unregisters the receiver, a screen-off starts no service.
        live.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void switchingOffStopsLiveService() {
        UserDataAdapter.SavePref(Config.ActivePref, "1", app);
        Switch activeSwitch = launch(true).get().findViewById(R.id.switch1);
        // Starting from a stored 1, a tap turns the switch off, stores 0 and stops LiveService.
        activeSwitch.performClick();
        assertFalse(activeSwitch.isChecked());
        assertEquals(0, UserDataAdapter.LoadPref(Config.ActivePref, app));
        assertEquals(LiveService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    // Reminders: once per install, each reminder posts a notification that opens its screen
    @Test
    public void firstLaunchSchedulesTheRemindersThatPostNotifications() {
        // Taken before the launch, so a correctly scheduled alarm is never early against it.
        long launchedAt = System.currentTimeMillis();
        launch(true);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Read after the first launch; the second launch adds no alarm, as the count of 2 shows.
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        launch(true);
        assertEquals(2, alarms.getScheduledAlarms().size());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each row holds the receiver, its delay after launch (10 minutes, one day), its text and
        // the screen a tap opens.
        Object[][] reminders = {{AlarmReceiver.class, 10 * 60 * 1000L, R.string.reminder_text, MainActivity.class},
                {MoreThemesReceiver.class, AlarmManager.INTERVAL_DAY, R.string.more_themes_text, Personalisation.class}};
        for (int i = 0; i < 2; i++) {
            ShadowAlarmManager.ScheduledAlarm alarm = scheduled.get(i);
            assertEquals(((Class<?>) reminders[i][0]).getName(),
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
            // The trigger time less the launch time and the delay must fall within a minute, e.g.
            // an alarm set 30 ms after launchedAt gives 30.
            long late = alarm.triggerAtTime - launchedAt - (long) reminders[i][1];
            assertTrue(late >= 0 && late < 60 * 1000);
            alarms.fireAlarm(alarm);
            // Firing sends the alarm's broadcast; idling delivers it to the receiver.
            ShadowLooper.idleMainLooper();
            List<Notification> posted = shadowOf(manager).getAllNotifications();
            // One notification only, since the previous pass cancels its own at the end.
            assertEquals(1, posted.size());
            Notification notification = posted.get(0);
            assertEquals("Zipper Lock Screen", shadowOf(notification).getContentTitle());
            assertEquals(app.getString((int) reminders[i][2]), shadowOf(notification).getContentText());
            // The channel created before posting exists under the notification's channel id.
            assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
            assertEquals(((Class<?>) reminders[i][3]).getName(),
                    shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
            manager.cancelAll();
        }
    }
}
