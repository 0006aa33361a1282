package com.ixrevel.quit_tracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrevel.quit_tracker.Utils.Ad_Global;
import com.ixrevel.quit_tracker.Utils.AppPref;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/** Helpers shared by the tests. */
final class TestSupport {

    static final long HOUR = 60 * 60 * 1000L;
    static final long DAY = 24 * HOUR;

    private TestSupport() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The profile of the issues: 20 a day, 20 a pack, 5 years, 10 a pack, quit at quitMillis. */
    static void storeProfile(long quitMillis) {
        AppPref.setCigarattesSmokedPerDay(app(), 20);
        AppPref.setCigarattesInPack(app(), 20);
        AppPref.setYearOfSmoking(app(), 5);
        AppPref.setPricePerPack(app(), 10);
        AppPref.setTimesInMilli(app(), quitMillis);
    }

    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Opens Rewards' add dialog from its menu and saves the given name and price. */
    static void addReward(MainActivity main, String name, String price) {
        shadowOf(main).clickMenuItem(R.id.addrewards);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.item)).setText(name);
        ((TextView) dialog.findViewById(R.id.prize)).setText(price);
        dialog.findViewById(R.id.save).performClick();
        idle();
    }

    /** Row view of a RecyclerView's adapter position. */
    static View row(View root, int recyclerId, int position) {
        RecyclerView list = root.findViewById(recyclerId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The class name of the next activity that the given one started, or null. */
    static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Sets the default time zone so that the local time now is half past the given hour. */
    static void useLocalHour(int hour) {
        long minuteOfDay = System.currentTimeMillis() / 60000 % (24 * 60);
        long offset = Math.floorMod(hour * 60 + 30 - minuteOfDay + 12 * 60, 24 * 60) - 12 * 60;
        TimeZone.setDefault(new SimpleTimeZone((int) offset * 60000, "Test"));
    }

    /** Local time today at the given hour, or tomorrow's when dayOffset is 1. */
    static long todayAt(int hour, int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, dayOffset);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The scheduled alarms, by the request code of their PendingIntent, with their times. */
    static Map<Integer, Long> alarms() {
        Map<Integer, Long> alarms = new HashMap<>();
        AlarmManager alarmManager = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            alarms.put(shadowOf(alarm.operation).getRequestCode(), alarm.getTriggerAtMs());
        }
        return alarms;
    }

    /** Serves stubs/ad-config/stopsmoking.json to POSTs on loopback, at the port of native-lib's base URL. */
    static HttpServer serveAdConfig() throws Exception {
        final byte[] config = Files.readAllBytes(Paths.get("stubs/ad-config/stopsmoking.json"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(Ad_Global.BASE_URL).getPort()), 0);
        server.createContext("/sampleid/devstudio/stopsmoking/stopsmoking.json", exchange -> {
            int status = "POST".equals(exchange.getRequestMethod()) ? 200 : 405;
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, status == 200 ? config.length : -1);
            try (OutputStream body = exchange.getResponseBody()) {
                if (status == 200) {
                    body.write(config);
                }
            }
        });
        server.start();
        return server;
    }

    /** Runs the main looper until the condition holds, for work that comes back from other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        // What that thread posts right after the condition comes true
        Thread.sleep(200);
        idle();
    }
}
