/*
 * Robolectric tests of the UserProfile form: reaching it from the splash as a new user, its
 * validation, what it saves to AppPref, and editing from MainActivity's drawer with a result sent
 * back. Values are typed into the EditTexts, the quit date is picked in a DatePickerDialog and the
 * currency in a Spinner, then save is clicked and the stored preferences and the tabs' money texts
 * are read back. The money figures follow from 20 cigarettes a day at 20 to a pack.
 */
package com.ixrevel.quit_tracker;

import static com.ixrevel.quit_tracker.TestSupport.app;
import static com.ixrevel.quit_tracker.TestSupport.idle;
import static com.ixrevel.quit_tracker.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.ixrevel.quit_tracker.Activity.Splash_activity;
import com.ixrevel.quit_tracker.Activity.UserProfile;
import com.ixrevel.quit_tracker.Utils.AppPref;
import com.ixrevel.quit_tracker.databinding.RowCustomSpinnerItemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    /**
     * Sets the text directly, with no focus or key events.
     */
    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    @Test
    public void newUserFillsTheProfileAndReachesMainInTheChosenCurrency() {
        // Terms and consent are stored, so no dialog opens; with no ad server, 15 s of looper time
        // let the splash hand over, and without a profile it goes to UserProfile.
        AppPref.setIsTermsAccept(app(), true);
        ConsentInformation.getInstance(app()).setConsentStatus(ConsentStatus.PERSONALIZED);
        Splash_activity splash = Robolectric.buildActivity(Splash_activity.class).setup().get();
        TestSupport.idleFor(Duration.ofSeconds(15));
        Intent toProfile = shadowOf(splash).getNextStartedActivity();
        assertEquals(UserProfile.class.getName(), toProfile.getComponent().getClassName());

        // Built from the splash's own intent so the profile gets the same extras.
        UserProfile profile = Robolectric.buildActivity(UserProfile.class, toProfile).setup().get();
        type(profile, R.id.etCigarettesPerDay, "20");
        type(profile, R.id.etCigarettesInPack, "20");
        type(profile, R.id.etYearsOfSmoking, "5");
        profile.findViewById(R.id.btnSave).performClick();
        // The price is still empty, so save only toasts and the screen stays open.
        assertEquals("Please fill every field with a number", ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing());

        type(profile, R.id.etPricePerPack, "10.50");
        long twoDaysAgo = System.currentTimeMillis() - 2 * TestSupport.DAY;
        Calendar quit = Calendar.getInstance();
        quit.setTimeInMillis(twoDaysAgo);
        // The picker sets only the date; the saved time must be within a minute of two days ago,
        // so its time of day must stay close to now's.
        profile.findViewById(R.id.tvQuitDate).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        datePicker.updateDate(quit.get(Calendar.YEAR), quit.get(Calendar.MONTH), quit.get(Calendar.DAY_OF_MONTH));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Spinner currency = profile.findViewById(R.id.spCurrency);
        // Position 1 is Euro; the selected row is read through its data binding to check both
        // title and symbol.
        currency.setSelection(1);
        idle();
        RowCustomSpinnerItemBinding shown = DataBindingUtil.getBinding(currency.getSelectedView());
        assertEquals("Euro", shown.textTitle.getText().toString());
        assertEquals("€", shown.textTitleValue.getText().toString());
        profile.findViewById(R.id.btnSave).performClick();

        assertEquals(20, AppPref.getCigarattesSmokedPerDay(app()));
        assertEquals(20, AppPref.getCigarattesInPack(app()));
        assertEquals(5, AppPref.getYearOfSmoking(app()));
        assertEquals(10.5f, AppPref.getPricePerPack(app()), 0f);
        assertEquals(twoDaysAgo, AppPref.getTimeInMilli(app()), 60_000);
        assertEquals("€", AppPref.getSelectedCurrency(app()));
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(profile));
        assertTrue(profile.isFinishing());

        MainActivity main = TestSupport.startMain();
        TestSupport.idleFor(Duration.ofSeconds(1));
        // Two days at 20 a day are 40 cigarettes, two packs at 10.50, so 21; the progress text is
        // matched by prefix, the rewards total exactly.
        assertTrue(text(main.progress.getView(), R.id.moneysavedprogress).startsWith("€ 21"));
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        assertEquals("€ 21", text(main.rewards.getView(), R.id.totalMoneySaving));
    }

    @Test
    public void zeroCountsAndPriceAreRefused() {
        UserProfile profile = Robolectric.setupActivity(UserProfile.class);
        // Zero per day and zero years must give one toast, and nothing may be saved, so the stored
        // count still reads 0.
        type(profile, R.id.etCigarettesPerDay, "0");
        type(profile, R.id.etCigarettesInPack, "20");
        type(profile, R.id.etYearsOfSmoking, "0");
        type(profile, R.id.etPricePerPack, "10");
        profile.findViewById(R.id.btnSave).performClick();
        assertEquals("Value should not be zero", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppPref.getCigarattesSmokedPerDay(app()));
        assertFalse(profile.isFinishing());
    }

    @Test
    public void editingFromTheDrawerPrefillsReturnsOkAndRefreshesTheTabs() {
        TestSupport.storeProfile(System.currentTimeMillis() - 3 * TestSupport.DAY);
        MainActivity main = TestSupport.startMain();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        ListView drawer = main.findViewById(R.id.drawerList);
        // Drawer item 0 starts UserProfile for a result; its intent is taken from that recorded
        // request.
        drawer.performItemClick(null, 0, 0);
        Intent toProfile = shadowOf(main).getNextStartedActivityForResult().intent;

        UserProfile profile = Robolectric.buildActivity(UserProfile.class, toProfile).setup().get();
        // Makes the profile see a calling activity, as when started for a result.
        shadowOf(profile).setCallingActivity(new ComponentName(main, MainActivity.class));
        // Fields come prefilled from the stored profile; a price of 10 shows without decimals.
        assertEquals("20", text(profile, R.id.etCigarettesPerDay));
        assertEquals("10", text(profile, R.id.etPricePerPack));
        ((Spinner) profile.findViewById(R.id.spCurrency)).setSelection(2);
        idle();
        profile.findViewById(R.id.btnSave).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        assertTrue(profile.isFinishing());

        // Delivering RESULT_OK to main must refresh all three tabs: 3 days at 20 a day are 60
        // cigarettes, three $10 packs, so £ 30, and the progress and trophy money texts switch to
        // £ too.
        shadowOf(main).receiveResult(toProfile, Activity.RESULT_OK, null);
        assertEquals("£ 30", text(main.rewards.getView(), R.id.totalMoneySaving));
        assertTrue(text(main.progress.getView(), R.id.moneylost).startsWith("£ "));
        assertEquals("£ 50", text(main.trophies.getView(), R.id.textms50));
    }
}
