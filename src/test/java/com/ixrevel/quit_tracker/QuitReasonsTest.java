/*
 * Tests the reason list QuiteSmokingReasons and its editor AddReason. Adding and editing both use
 * start-for-result: the list records the start, saveReason builds AddReason from that recorded
 * intent, saves, and hands the result back to the list by hand. Reasons are checked both in the
 * list rows and in DemoDB, and the last test checks that AddReason refuses blank text.
 */
package com.ixrevel.quit_tracker;

import static com.ixrevel.quit_tracker.TestSupport.idle;
import static com.ixrevel.quit_tracker.TestSupport.row;
import static com.ixrevel.quit_tracker.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevel.quit_tracker.Activity.AddReason;
import com.ixrevel.quit_tracker.Activity.QuiteSmokingReasons;
import com.ixrevel.quit_tracker.Db.DemoDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuitReasonsTest {

    /** Saves the text in the AddReason that the list started, and hands its result back. */
    private static void saveReason(QuiteSmokingReasons list, String text) {
        // Taking the next start-for-result removes it from the queue, so each call consumes the
        // intent of the click made just before it.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        AddReason add = Robolectric.buildActivity(AddReason.class, started.intent).setup().get();
        ((EditText) add.findViewById(R.id.etReason)).setText(text);
        add.findViewById(R.id.btnSave).performClick();
        // Save ends AddReason with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The separately built activities don't exchange results on their own, so the result
        // intent is delivered to the list here, then the looper is idled so the list can redraw.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        idle();
    }

    @Test
    public void reasonsAreListedAddedEditedAndDeleted() {
        TestSupport.storeProfile(System.currentTimeMillis());
        MainActivity main = TestSupport.startMain();
        shadowOf(main).clickMenuItem(R.id.quitsmokingreason);
        Intent toReasons = shadowOf(main).getNextStartedActivity();
        QuiteSmokingReasons list = Robolectric.buildActivity(QuiteSmokingReasons.class, toReasons).setup().get();
        View screen = list.getWindow().getDecorView();
        assertEquals(View.VISIBLE, list.findViewById(R.id.centertext).getVisibility());

        list.findViewById(R.id.addreasons).performClick();
        saveReason(list, "Health");
        list.findViewById(R.id.addreasons).performClick();
        saveReason(list, "Money");
        assertEquals(View.GONE, list.findViewById(R.id.centertext).getVisibility());
        // Row numbers are 1-based: row 0 shows "1", row 1 shows "2".
        assertEquals("1", text(row(screen, R.id.reasonview, 0), R.id.adapterposition));
        assertEquals("Money", text(row(screen, R.id.reasonview, 1), R.id.reson));
        assertEquals("2", text(row(screen, R.id.reasonview, 1), R.id.adapterposition));

        row(screen, R.id.reasonview, 0).findViewById(R.id.edit).performClick();
        // Peeking leaves the intent queued, so saveReason below still takes this same edit intent.
        ShadowActivity.IntentForResult edit = shadowOf(list).peekNextStartedActivityForResult();
        assertEquals(101, edit.requestCode);
        AddReason editing = Robolectric.buildActivity(AddReason.class, edit.intent).setup().get();
        // AddReason opens filled with the reason being edited.
        assertEquals("Health", text(editing, R.id.etReason));
        saveReason(list, "My health");
        // Editing replaces the reason in place: row 0 and the first stored reason both change, and
        // the later delete still leaves exactly one.
        assertEquals("My health", text(row(screen, R.id.reasonview, 0), R.id.reson));
        assertEquals("My health", new DemoDB(list).getAllReasons().get(0).getReasons());

        // Delete asks first; after the positive button both the adapter and the database hold one
        // reason.
        row(screen, R.id.reasonview, 1).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.reasonview)).getAdapter().getItemCount());
        assertEquals(1, new DemoDB(list).getAllReasons().size());

        // The cancel button closes the list.
        list.findViewById(R.id.cancelActivity).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void emptyReasonIsRefused() {
        // Started with no intent, as for a new reason.
        AddReason add = Robolectric.setupActivity(AddReason.class);
        ((EditText) add.findViewById(R.id.etReason)).setText("  ");
        // Blank text is refused: it toasts, keeps the screen open and stores nothing.
        add.findViewById(R.id.btnSave).performClick();
        assertEquals("Reason should not be empty", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(new DemoDB(add).getAllReasons().isEmpty());
    }
}
