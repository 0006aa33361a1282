/*
 * Robolectric tests of MainActivity: the three tabs and the drawer routes, the reminders scheduled
 * on first start, the password prompt shown before the tabs, and the static BackPressedAd helper
 * that decides whether going back waits for an interstitial. Each test stores its state through
 * TestSupport and AppPref before startMain, so the activity finds that state when it is created.
 */
package com.ixrevel.quit_tracker;

import static com.ixrevel.quit_tracker.TestSupport.idle;
import static com.ixrevel.quit_tracker.TestSupport.nextStarted;
import static com.ixrevel.quit_tracker.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixrevel.quit_tracker.Activity.DiaryView;
import com.ixrevel.quit_tracker.Activity.QuiteSmokingReasons;
import com.ixrevel.quit_tracker.Activity.Setting;
import com.ixrevel.quit_tracker.Utils.Ad_Global;
import com.ixrevel.quit_tracker.Utils.AppPref;
import com.ixrevel.quit_tracker.Utils.Constant;
import com.ixrevel.quit_tracker.model.adModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnProgressWithThreeTabsAndADrawerToEveryScreen() {
        // Fixing the local hour at 3 puts 7:00 today still ahead, so the morning reminder is set
        // for today.
        TestSupport.useLocalHour(3);
        // A quit time three days back is what the "$ 30" saving on Rewards is checked against.
        TestSupport.storeProfile(System.currentTimeMillis() - 3 * TestSupport.DAY);
        MainActivity main = TestSupport.startMain();

        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Progress", tabs.getTabAt(0).getText().toString());
        assertEquals("Rewards", tabs.getTabAt(1).getText().toString());
        assertEquals("Trophies", tabs.getTabAt(2).getText().toString());
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(1);
        // Idling lets the page switch settle before the fragment's view is read through
        // main.rewards.
        idle();
        assertEquals("$ 30", text(main.rewards.getView(), R.id.totalMoneySaving));
        pager.setCurrentItem(2);
        idle();
        assertEquals("$ 50", text(main.trophies.getView(), R.id.textms50));

        ListView drawer = main.findViewById(R.id.drawerList);
        // Drawer row 0 opens the profile for a result under Constant.USER_PROFILE_RESULT; rows 1
        // to 3 start Settings, the reasons list and the diary in that order.
        drawer.performItemClick(null, 0, 0);
        assertEquals(Constant.USER_PROFILE_RESULT, shadowOf(main).getNextStartedActivityForResult().requestCode);
        String[] screens = {Setting.class.getName(), QuiteSmokingReasons.class.getName(), DiaryView.class.getName()};
        // Row n is checked against screens[n - 1].
        for (int row = 1; row <= 3; row++) {
            drawer.performItemClick(null, row, row);
            assertEquals(screens[row - 1], nextStarted(main));
        }

        // the first start schedules the reminders: midnight, and 7:00 while it is ahead
        assertTrue(AppPref.isFirstLaunch(main));
        // Request code 111 is the alarm set for 00:01 today and 112 the one for 7:00 today.
        assertEquals(Long.valueOf(TestSupport.todayAt(0, 1)), TestSupport.alarms().get(111));
        assertEquals(Long.valueOf(TestSupport.todayAt(7, 0)), TestSupport.alarms().get(112));
    }

    @Test
    public void storedPasswordMustBeEnteredBeforeTheTabs() {
        TestSupport.storeProfile(System.currentTimeMillis());
        AppPref.setPassword(TestSupport.app(), "1234");
        MainActivity main = TestSupport.startMain();

        // With a password stored, the prompt is showing as soon as the activity has started.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.etPassword)).setText("4321");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // A wrong entry toasts and shows a new dialog instead of keeping the old one, which
        // assertNotSame checks.
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(ask, again);
        assertTrue(again.isShowing());

        ((EditText) again.findViewById(R.id.etPassword)).setText("1234");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The right password closes the prompt without opening another one and leaves the activity
        // running.
        assertFalse(again.isShowing());
        assertEquals(again, ShadowDialog.getLatestDialog());
        assertFalse(main.isFinishing());
    }

    @Test
    public void cancellingThePasswordClosesTheApp() {
        TestSupport.storeProfile(System.currentTimeMillis());
        AppPref.setPassword(TestSupport.app(), "1234");
        MainActivity main = TestSupport.startMain();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button on the prompt finishes MainActivity.
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backWaitsForAnInterstitialOnlyWhenTheCountersCallForOne() {
        // Ad type "1" with an interstitial id, stored before BackPressedAd reads the config.
        adModel config = new adModel();
        config.setAdType("1");
        config.setInterstitial("stand-in-interstitial");
        AppPref.setAdModel(config);
        final int[] backs = {0};
        // One short of adLimit the callback runs at once, with no ad.
        Ad_Global.adShowCount = Ad_Global.adLimit - 1;
        MainActivity.BackPressedAd(new Activity(), () -> backs[0]++);
        assertEquals(1, backs[0]);

        Ad_Global.adShowCount = Ad_Global.adLimit;
        MainActivity.BackPressedAd(new Activity(), () -> backs[0]++);
        // At adLimit the callback has not run yet; it waits on the interstitial.
        assertEquals(1, backs[0]);
        idle();
        // the stand-in's interstitial fails to load, so the screen is left without one
        assertEquals(2, backs[0]);
        // Once the wait ends the counter is back at 0, so later backs count up from zero again.
        assertEquals(0, Ad_Global.adShowCount);
    }
}
