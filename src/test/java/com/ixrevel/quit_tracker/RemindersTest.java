/*
 * Tests the reminder alarms and the push handler. Two alarms are told apart by their PendingIntent
 * request code, 111 near midnight and 112 at 7:00; fire looks one up by code and fires it through
 * the shadow AlarmManager, so DailyAlarmReceiver runs as the system would call it, and the tests
 * then check the notification posted and which alarms remain. The second test checks that only
 * boot, time change and app update broadcasts re-arm both alarms, and the third that
 * MyFirebaseMessagingService stores an ad config only from pushes of type "99".
 */
package com.ixrevel.quit_tracker;

import static com.ixrevel.quit_tracker.TestSupport.app;
import static com.ixrevel.quit_tracker.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.ixrevel.quit_tracker.Reciver.BootReceiver;
import com.ixrevel.quit_tracker.Reciver.DailyAlarmReceiver;
import com.ixrevel.quit_tracker.Utils.AppPref;
import com.ixrevel.quit_tracker.Utils.MyFirebaseMessagingService;
import com.ixrevel.quit_tracker.model.adModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    /**
     * Fetched on each call; the shadow records the alarms set so that tests can list and fire
     * them.
     */
    private static ShadowAlarmManager alarmManager() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    /** Fires the scheduled alarm with the given request code, as the system would. */
    private static void fire(int requestCode) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarmManager().getScheduledAlarms()) {
            // Matches on the PendingIntent's request code, the same 111 and 112 keys that
            // TestSupport.alarms() reports.
            if (shadowOf(alarm.operation).getRequestCode() == requestCode) {
                alarmManager().fireAlarm(alarm);
                // Idling lets work the receiver posts finish before the caller asserts.
                idle();
                return;
            }
        }
        // Fails instead of passing quietly when no alarm has that code.
        throw new AssertionError("no alarm " + requestCode);
    }

    @Test
    public void morningAlarmPostsTheMilestoneAndMidnightAlarmRearmsIt() {
        TestSupport.useLocalHour(3);
        AppPref.setTimesInMilli(app(), System.currentTimeMillis() - 3 * TestSupport.DAY);
        // Turning daily reminders on is itself what schedules both alarms here; no activity is
        // started.
        AppPref.setDAILY(app(), true);
        assertEquals(Long.valueOf(TestSupport.todayAt(0, 1)), TestSupport.alarms().get(111));
        assertEquals(Long.valueOf(TestSupport.todayAt(7, 0)), TestSupport.alarms().get(112));

        // Firing the 7:00 alarm posts the milestone for the days since quitting: three days gives
        // the title "3 DAYS".
        fire(112);
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification milestone = shadowOf(notifications).getNotification(DailyAlarmReceiver.MID);
        assertEquals("3 DAYS", shadowOf(milestone).getContentTitle().toString());
        assertEquals(" A Milestone Passed. Keep it up ", shadowOf(milestone).getContentText().toString());
        assertEquals(DailyAlarmReceiver.NOTIFICATION_CHANNEL_ID, milestone.getChannelId());
        // After firing, the 7:00 alarm is no longer scheduled while the midnight one stays.
        assertTrue(TestSupport.alarms().containsKey(111));
        assertFalse(TestSupport.alarms().containsKey(112));

        // with daily reminders off, the morning alarm posts nothing
        notifications.cancelAll();
        AppPref.setDAILY(app(), false);
        // Calls the receiver directly, with the extra naming alarm 112; with reminders off,
        // nothing is posted.
        new DailyAlarmReceiver().onReceive(app(), new Intent(app(), DailyAlarmReceiver.class).putExtra("alarmRequestCode", 112));
        assertNull(shadowOf(notifications).getNotification(DailyAlarmReceiver.MID));

        // the midnight alarm arms the morning one while 7:00 is ahead
        fire(111);
        // With the hour at 3, the midnight alarm sets 112 for 7:00 today.
        assertEquals(Long.valueOf(TestSupport.todayAt(7, 0)), TestSupport.alarms().get(112));
    }

    @Test
    public void bootTimeChangeAndUpdateRearmBothRemindersButNothingElse() {
        TestSupport.useLocalHour(3);
        // Each of the three broadcasts must re-arm on its own, so every alarm is cancelled before
        // each one is sent.
        String[] actions = {Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_TIME_CHANGED, Intent.ACTION_MY_PACKAGE_REPLACED};
        for (String action : actions) {
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarmManager().getScheduledAlarms()) {
                ((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
            }
            // Sent through the framework rather than called directly, so the receiver must be
            // declared for each action to be reached.
            app().sendBroadcast(new Intent(action));
            idle();
            Map<Integer, Long> alarms = TestSupport.alarms();
            // The action is the assertion message, naming which broadcast failed.
            assertEquals(action, Long.valueOf(TestSupport.todayAt(0, 1)), alarms.get(111));
            assertEquals(action, Long.valueOf(TestSupport.todayAt(7, 0)), alarms.get(112));
        }

        for (ShadowAlarmManager.ScheduledAlarm alarm : alarmManager().getScheduledAlarms()) {
            ((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
        }
        // Any other action, an intent with no action and a null intent must schedule nothing and
        // not throw.
        new BootReceiver().onReceive(app(), new Intent(Intent.ACTION_SCREEN_ON));
        new BootReceiver().onReceive(app(), new Intent());
        new BootReceiver().onReceive(app(), null);
        assertTrue(TestSupport.alarms().isEmpty());
    }

    @Test
    public void adConfigPushIsStoredAndOtherMessagesAreIgnored() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle push = new Bundle();
        // A type "99" push is stored: ad_type, banner and interstitial become the stored adModel's
        // fields.
        push.putString("type", "99");
        push.putString("ad_type", "2");
        push.putString("banner", "pushed-banner");
        push.putString("interstitial", "pushed-interstitial");
        service.onMessageReceived(new RemoteMessage(push));
        adModel stored = AppPref.getAdModel();
        assertEquals("2", stored.getAdType());
        assertEquals("pushed-banner", stored.getBanner());
        assertEquals("pushed-interstitial", stored.getInterstitial());

        Bundle other = new Bundle();
        other.putString("type", "98");
        other.putString("ad_type", "1");
        service.onMessageReceived(new RemoteMessage(other));
        Bundle untyped = new Bundle();
        untyped.putString("ad_type", "1");
        service.onMessageReceived(new RemoteMessage(untyped));
        // A push of another type, or with no type, leaves the stored ad type at "2".
        assertEquals("2", AppPref.getAdModel().getAdType());

        // The token callback must run without error; afterwards the default FirebaseApp still
        // reports its configured application id.
        service.onNewToken("token");
        idle();
        assertEquals("1:000000000000:android:0000000000000000", FirebaseApp.getInstance().getOptions().getApplicationId());
    }
}
