/*
 * Tests the Setting screen reached from drawer row 1: the password switch and its checks, the
 * daily notification switch that stores two flags and schedules or drops the midnight alarm, the
 * ad consent dialog, and the native ad card that stays hidden when nothing loads. The password
 * cases run in order on one activity, each refusal leaving the switch off and no password stored;
 * a second activity built from the same intent checks that the saved state is read back.
 */
package com.ixrevel.quit_tracker;

import static com.ixrevel.quit_tracker.TestSupport.app;
import static com.ixrevel.quit_tracker.TestSupport.idle;
import static com.ixrevel.quit_tracker.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.ixrevel.quit_tracker.Activity.Setting;
import com.ixrevel.quit_tracker.Reciver.DailyAlarmReceiver;
import com.ixrevel.quit_tracker.Utils.Ad_Global;
import com.ixrevel.quit_tracker.Utils.AppPref;
import com.ixrevel.quit_tracker.model.adModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Both fields are filled before the click because the switch checks them at the moment it is
     * turned on.
     */
    private static void enablePassword(Setting setting, String password, String confirm) {
        ((EditText) setting.findViewById(R.id.etPassword)).setText(password);
        ((EditText) setting.findViewById(R.id.etPasswordConfirm)).setText(confirm);
        setting.findViewById(R.id.swEnablePassword).performClick();
    }

    @Test
    public void passwordNotificationsAndAdConsentAreSet() {
        // Hour 3 puts 7:00 today still ahead, as in the reminder tests.
        TestSupport.useLocalHour(3);
        TestSupport.storeProfile(System.currentTimeMillis());
        adModel config = new adModel();
        config.setAdType("1");
        config.setNativeAd("stand-in-native");
        // Ad type "1" with a native ad id, so the screen tries to load a native ad; none loads,
        // which the last check relies on.
        AppPref.setAdModel(config);
        MainActivity main = TestSupport.startMain();
        ((ListView) main.findViewById(R.id.drawerList)).performItemClick(null, 1, 1);
        Intent toSettings = shadowOf(main).getNextStartedActivity();
        Setting setting = Robolectric.buildActivity(Setting.class, toSettings).setup().get();
        // Idling lets work posted during start-up settle before the switches are used.
        idle();
        CompoundButton password = setting.findViewById(R.id.swEnablePassword);

        // Refusals come in order: empty, then fewer than 4 characters as with "12", then a
        // mismatch; each one toasts and leaves the switch off.
        enablePassword(setting, "", "");
        assertEquals("Password should not be empty", ShadowToast.getTextOfLatestToast());
        assertFalse(password.isChecked());
        enablePassword(setting, "12", "12");
        assertEquals("Password must be greater than 3 digits", ShadowToast.getTextOfLatestToast());
        assertFalse(password.isChecked());
        enablePassword(setting, "1234", "1235");
        assertEquals("Password mismatch", ShadowToast.getTextOfLatestToast());
        assertNull(AppPref.getPassword(app()));
        enablePassword(setting, "1234", "1234");
        // Two matching 4-character entries are accepted and stored.
        assertEquals("1234", AppPref.getPassword(app()));

        Setting reopened = Robolectric.buildActivity(Setting.class, toSettings).setup().get();
        // A new screen reads the stored password back: switch on and both fields filled; clicking
        // the switch off clears the stored password.
        assertTrue(((CompoundButton) reopened.findViewById(R.id.swEnablePassword)).isChecked());
        assertEquals("1234", text(reopened, R.id.etPassword));
        assertEquals("1234", text(reopened, R.id.etPasswordConfirm));
        reopened.findViewById(R.id.swEnablePassword).performClick();
        assertNull(AppPref.getPassword(app()));

        // the daily notification switch stores both flags; turning it on schedules the reminders
        AlarmManager alarmManager = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // Cancels the midnight alarm through a PendingIntent with the same request code 111 and
        // receiver, so the switch's own effect on it can be seen.
        alarmManager.cancel(PendingIntent.getBroadcast(app(), 111, new Intent(app(), DailyAlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT));
        CompoundButton daily = setting.findViewById(R.id.dailynotification);
        // Daily notifications start on here.
        assertTrue(daily.isChecked());
        daily.performClick();
        // Off stores false in both isDAILY and getDailyNotification and leaves alarm 111
        // unscheduled; on below stores true in both and schedules it again.
        assertFalse(AppPref.isDAILY(app()));
        assertFalse(AppPref.getDailyNotification(app()));
        assertFalse(TestSupport.alarms().containsKey(111));
        daily.performClick();
        assertTrue(AppPref.isDAILY(app()));
        assertTrue(AppPref.getDailyNotification(app()));
        assertTrue(TestSupport.alarms().containsKey(111));

        // consent location unknown: the ads row is there, and its dialog stores the choice
        assertEquals(View.VISIBLE, setting.findViewById(R.id.layAdsSetting).getVisibility());
        // The flag is cleared first so the assertion below proves the dialog set it.
        Ad_Global.npaflag = false;
        setting.findViewById(R.id.layAdsSetting).performClick();
        Dialog consent = ShadowDialog.getLatestDialog();
        ((RadioButton) consent.findViewById(R.id.radioNonPersonalized)).setChecked(true);
        consent.findViewById(R.id.btnOk).performClick();
        // Choosing non-personalized stores that status with the consent library and sets
        // Ad_Global.npaflag.
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(app()).getConsentStatus());
        assertTrue(Ad_Global.npaflag);

        // no native ad loads, so its card is hidden
        assertEquals(View.GONE, setting.findViewById(R.id.cardNative).getVisibility());
    }
}
