/*
 * Robolectric tests of MainActivity's progress, rewards and trophies tabs for a profile that quit
 * 3 days and 1 hour ago, smoking 20 a day from $10 packs of 20 over 5 years. Every expected text
 * is derived from that 73-hour span. The progress tab is refreshed from a java.util.Timer thread,
 * so tests sleep in real time before idling, and confirmation dialogs are answered through the
 * latest dialog that ShadowDialog recorded.
 */
package com.ixrevel.quit_tracker;

import static com.ixrevel.quit_tracker.TestSupport.idle;
import static com.ixrevel.quit_tracker.TestSupport.row;
import static com.ixrevel.quit_tracker.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixrevel.quit_tracker.Utils.AppPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private MainActivity main;
    private ViewPager pager;

    /**
     * Runs before each test, so each one starts from this profile and a resumed MainActivity
     * showing pager item 0, the progress tab.
     */
    @Before
    public void quitThreeDaysAndAnHourAgo() {
        TestSupport.storeProfile(System.currentTimeMillis() - 3 * TestSupport.DAY - TestSupport.HOUR);
        main = TestSupport.startMain();
        pager = main.findViewById(R.id.viewPager);
    }

    /**
     * Sleeps 1.1 s so the once-a-second timer fires at least once, then idles so the view updates
     * it posts are run.
     */
    private void tick() throws InterruptedException {
        Thread.sleep(1100);
        idle();
    }

    /**
     * Clicks the positive button of the latest androidx AlertDialog, as shown by reset and delete,
     * then runs what that click posts.
     */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void progressCountsEverySecondWithMilestonesAndReset() throws Exception {
        View progress = main.progress.getView();
        tick();
        // 73 hours at 20 a day is 60.83 cigarettes, 3.04 packs, so $30.42; at 11 minutes each that
        // is 669 minutes, 11h 9m. Five years at 20 a day is 36500 cigarettes, $18250; a week is
        // 140 cigarettes, $70 and 1540 minutes, 1d 1h 40m; 20 years is $73000.
        assertEquals("Day4", text(progress, R.id.daycount));
        assertTrue(text(progress, R.id.timerprogress).startsWith("3d 1h 0m "));
        assertEquals("$ 30.42", text(progress, R.id.moneysavedprogress));
        assertEquals("60.8", text(progress, R.id.cignotsmocked));
        assertTrue(text(progress, R.id.liferegained).startsWith("11h 9m "));
        assertEquals("36500", text(progress, R.id.totalsmoked));
        assertEquals("$ 18250", text(progress, R.id.moneylost));
        assertEquals("$ 70", text(progress, R.id.moneyinweek));
        assertEquals("1d 1h 40m", text(progress, R.id.timeinweek));
        assertEquals("$ 73000", text(progress, R.id.moneyin20year));
        // The automatic milestone here is 4 days, and 73 of its 96 hours is 76%.
        assertEquals("4 Days", text(progress, R.id.bottomtext));
        assertEquals("76%", text(progress, R.id.percentageprogress));
        assertEquals(76, ((ProgressBar) progress.findViewById(R.id.ProgressBar)).getProgress());

        // a milestone picked from the popup holds until the tab is selected again
        progress.findViewById(R.id.spinnerview).performClick();
        PopupMenu milestones = ShadowPopupMenu.getLatestPopupMenu();
        // A week is 168 hours, so 73 hours give 43.5%; five years, 43800 hours, give 0.2%, checked
        // without a tick because choosing the item refreshes the percentage at once.
        shadowOf(milestones).getOnMenuItemClickListener().onMenuItemClick(milestones.getMenu().findItem(R.id.week));
        tick();
        assertEquals("1 Week", text(progress, R.id.bottomtext));
        assertEquals("43.5%", text(progress, R.id.percentageprogress));
        shadowOf(milestones).getOnMenuItemClickListener().onMenuItemClick(milestones.getMenu().findItem(R.id.year5));
        assertEquals("0.2%", text(progress, R.id.percentageprogress));
        // Leaving the tab and selecting it again drops the chosen milestone back to the automatic
        // one.
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        tick();
        assertEquals("4 Days", text(progress, R.id.bottomtext));

        // Reset stores the money saved so far as the last balance and counts again from now.
        progress.findViewById(R.id.reset).performClick();
        confirm();
        assertEquals(30.42, AppPref.getLastBalance(main), 0.01);
        tick();
        assertEquals("Day1", text(progress, R.id.daycount));
        assertTrue(text(progress, R.id.timerprogress).startsWith("0m "));
    }

    /**
     * java.util.Timer names its threads "Timer-" and a number, so this counts the live timers of
     * every screen.
     */
    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("Timer-")).count();
    }

    @Test
    public void progressTimerStopsWithItsScreen() throws Exception {
        long running = timerThreads();
        // Recreating and then destroying must cancel the timers of both instances; the loop waits
        // up to 40 × 50 ms for their threads to end before comparing with the first count, which
        // includes the timer of the screen from setup.
        ActivityController<MainActivity> recreated = Robolectric.buildActivity(MainActivity.class).setup().recreate();
        recreated.pause().stop().destroy();
        for (int i = 0; i < 40 && timerThreads() > running; i++) {
            Thread.sleep(50);
        }
        assertEquals(running, timerThreads());
    }

    @Test
    public void rewardsAreAddedEditedBoughtAndDeletedAgainstTheBalance() {
        pager.setCurrentItem(1);
        idle();
        View rewards = main.rewards.getView();
        assertEquals("$ 30.42", text(rewards, R.id.totalMoneySaving));

        TestSupport.addReward(main, "Book", "5");
        // The $5 reward is under the $30.42 balance, so it reads available.
        assertEquals("available", text(row(rewards, R.id.rewardView, 0), R.id.timeremain));

        shadowOf(main).clickMenuItem(R.id.addrewards);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.save).performClick();
        // Save rejects an empty field, a price that does not parse and a zero price, each with its
        // own toast, and the dialog stays open.
        assertEquals("Value should not be empty", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.item)).setText("Shoes");
        ((TextView) dialog.findViewById(R.id.prize)).setText("8o");
        dialog.findViewById(R.id.save).performClick();
        assertEquals("Price is not valid", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.prize)).setText("0");
        dialog.findViewById(R.id.save).performClick();
        assertEquals("Price should not be zero", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.prize)).setText("80");
        dialog.findViewById(R.id.save).performClick();
        idle();
        assertFalse(dialog.isShowing());
        View shoes = row(rewards, R.id.rewardView, 1);
        // $80 is above the balance, so the row shows when it will be reached, as a day count or a
        // date; either form passes.
        assertTrue(text(shoes, R.id.timeremain).matches("In \\d+ days|\\w+ \\d\\d, \\d{4}"));

        shoes.findViewById(R.id.edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Shoes", ((TextView) edit.findViewById(R.id.item)).getText().toString());
        ((TextView) edit.findViewById(R.id.prize)).setText("60");
        edit.findViewById(R.id.save).performClick();
        idle();
        // Editing prefills the saved name and changes the price of the row at the same position.
        assertEquals("$ 60", text(row(rewards, R.id.rewardView, 1), R.id.prizereward));

        row(rewards, R.id.rewardView, 0).findViewById(R.id.purchase).performClick();
        idle();
        // Buying the $5 book takes $30.42 down to $25.42 and disables its button.
        assertEquals("$ 25.42", text(rewards, R.id.totalMoneySaving));
        View book = row(rewards, R.id.rewardView, 0);
        assertFalse(book.findViewById(R.id.purchase).isEnabled());
        assertEquals("Purchased", text(book, R.id.timeremain));

        row(rewards, R.id.rewardView, 1).findViewById(R.id.purchase).performClick();
        // $60 is above $25.42, so buying is refused.
        assertEquals("Enough money is not available", ShadowToast.getTextOfLatestToast());

        row(rewards, R.id.rewardView, 1).findViewById(R.id.delete).performClick();
        confirm();
        assertEquals(1, ((RecyclerView) rewards.findViewById(R.id.rewardView)).getAdapter().getItemCount());
    }

    @Test
    public void trophiesLightWhatHasBeenReached() {
        pager.setCurrentItem(2);
        idle();
        View trophies = main.trophies.getView();
        // Each pair is a trophy view and the drawable it must be created from at 3 days, 60.8
        // cigarettes and $30.42; 60.8 lies above 20 and 50 but below 100, and only those two share
        // a drawable.
        int[][] expected = {
                {R.id.smokefreeday1, R.drawable.trophie2}, {R.id.smokefreeday5, R.drawable.trophie1},
                {R.id.cignotsmocked20, R.drawable.trophie4}, {R.id.cignotsmocked50, R.drawable.trophie4},
                {R.id.cignotsmocked100, R.drawable.trophie3}, {R.id.moneysaved50, R.drawable.trophie5},
                {R.id.lr1, R.drawable.trophie7},
        };
        for (int[] trophy : expected) {
            ImageView image = trophies.findViewById(trophy[0]);
            // The view's resource entry name is the failure message, so a mismatch names the
            // trophy.
            assertEquals(main.getResources().getResourceEntryName(trophy[0]),
                    trophy[1], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        assertEquals("$ 50", text(trophies, R.id.textms50));
    }
}
