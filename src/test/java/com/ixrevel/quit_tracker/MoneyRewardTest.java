/*
 * Tests the savings screen CurrentMoneyReward: after rewards are added on MainActivity's Rewards
 * tab, it shows the total saved minus the rewards bought and lists each purchase. openMoneyReward
 * builds a new activity from the menu intent each time, so a purchase made between two opens shows
 * up on the second.
 */
package com.ixrevel.quit_tracker;

import static com.ixrevel.quit_tracker.TestSupport.idle;
import static com.ixrevel.quit_tracker.TestSupport.row;
import static com.ixrevel.quit_tracker.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixrevel.quit_tracker.Activity.CurrentMoneyReward;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoneyRewardTest {

    private static CurrentMoneyReward openMoneyReward(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.moneyreward);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(CurrentMoneyReward.class, intent).setup().get();
    }

    @Test
    public void showsTheRemainingSavingAndTheRewardsBought() {
        // The extra hour past three days is what makes the balance read "$ 30.42" rather than a
        // whole amount.
        TestSupport.storeProfile(System.currentTimeMillis() - 3 * TestSupport.DAY - TestSupport.HOUR);
        MainActivity main = TestSupport.startMain();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        TestSupport.addReward(main, "Book", "5");
        TestSupport.addReward(main, "Shoes", "80");

        CurrentMoneyReward nothingBought = openMoneyReward(main);
        assertEquals("$ 30.42", text(nothingBought, R.id.totalMoneySaving));
        assertEquals(0, ((RecyclerView) nothingBought.findViewById(R.id.purchasedView)).getAdapter().getItemCount());

        // Buying row 0, the Book at 5, lowers the balance by its prize: 30.42 - 5 gives 25.42,
        // while Shoes at 80 stays unbought.
        row(main.rewards.getView(), R.id.rewardView, 0).findViewById(R.id.purchase).performClick();
        CurrentMoneyReward afterBuying = openMoneyReward(main);
        assertEquals("$ 25.42", text(afterBuying, R.id.totalMoneySaving));
        assertEquals(1, ((RecyclerView) afterBuying.findViewById(R.id.purchasedView)).getAdapter().getItemCount());
        View book = row(afterBuying.getWindow().getDecorView(), R.id.purchasedView, 0);
        assertEquals("Book", text(book, R.id.item));
        // A purchase's prize is shown as a deduction, prefixed "- $ ".
        assertEquals("- $ 5", text(book, R.id.prize));
    }
}
