/*
 * Handles alarm broadcasts, which are told apart by the integer extra "alarmRequestCode". Code 111
 * only calls Constant.remind3hour again. Code 112 runs only while the daily setting in AppPref is
 * on: it posts a notification with the whole days elapsed since the time stored by
 * AppPref.setTimesInMilli, then calls Constant.remind24. Turning that setting off makes code 112
 * return before remind24, so that call is skipped on this path. Tapping the notification opens
 * MainActivity.
 */
package com.ixrevel.quit_tracker.Reciver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import com.ixrevel.quit_tracker.MainActivity;
import com.ixrevel.quit_tracker.R;
import com.ixrevel.quit_tracker.Utils.AppPref;
import com.ixrevel.quit_tracker.Utils.Constant;
import com.ixrevel.quit_tracker.Utils.MyApplication;

public class DailyAlarmReceiver extends BroadcastReceiver {

    /**
     * Every daily notification uses this ID, so each new one replaces the previous one instead of
     * stacking.
     */
    public static int MID = 1001;
    public static final String NOTIFICATION_CHANNEL_ID = "QuitTrackerNotificationChannel";
    Notification.Builder mNotifyBuilder;

    /**
     * Set again on each broadcast; a missing extra gives 0, which matches neither branch, so
     * nothing happens.
     */
    int code = 0;

    @Override
    public void onReceive(Context context, Intent intent) {

        code = intent.getIntExtra("alarmRequestCode", 0);
        intent.getLongExtra("alarmTime", 0);

        if (code == 111) {
            Constant.remind3hour(context);

        } else if (code == 112) {


            // Checked before both the notification and remind24, so with the setting off neither
            // of them runs.
            if (!AppPref.isDAILY(context)) {
                return;
            }

            // A stored start time of 0 means none was saved, so the notification is skipped, but
            // remind24 below still runs.
            if (AppPref.getTimeInMilli(MyApplication.getInstance()) != 0)
            setNofication(context);

            Constant.remind24(context);

        }
    }

    public void setNofication(Context context) {

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        long elapsedMillis = System.currentTimeMillis() - AppPref.getTimeInMilli(MyApplication.getInstance());
        long day = 0;
        try {
            // Whole days by integer division by 86,400,000 ms: 3 days 5 hours is 277,200,000 ms,
            // which gives 3.
            day = elapsedMillis / (1000 * 24 * 60 * 60);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity to the front and finishes the activities above
        // it instead of starting another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent each time and updates
        // its contents.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Channels exist only on API 26 and later. Creating one again with the same ID is
            // allowed and leaves any settings the user changed intact.
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "DailyNotification", NotificationManager.IMPORTANCE_HIGH);
            // Configure the notification channel.
            mChannel.setLightColor(Color.BLUE);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(mChannel);

            mNotifyBuilder = new Notification.Builder(context, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.drawable.notification_small)
                    .setContentTitle(day + " DAYS")
                    .setContentText(" A Milestone Passed. Keep it up ")
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_big_icon));

        } else {

            // Before API 26 there is no channel, so priority and vibration are set on the
            // notification itself.
            mNotifyBuilder = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.notification_small)
                    .setContentTitle(day + " DAYS")
                    .setContentText(" A Milestone Passed. Keep it up ")
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_big_icon));
        }

        // Build the notification.
        Notification notification = mNotifyBuilder.build();

        mNotificationManager.notify(MID, notification);
    }

}
