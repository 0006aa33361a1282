/*
 * Robolectric tests of the diary: adding, editing and deleting notes through DiaryView with DemoDB
 * behind it, a database upgrade that empties rewards only, and a date parse that falls back to
 * zero. The main test drives the real screens: it opens the diary from MainActivity's menu, fills
 * the note dialog through fillNote, and then checks the list rows against the notes read back from
 * DemoDB, idling the main looper after each click so that the list has refreshed before it is
 * read.
 */
package com.ixrevel.quit_tracker;

import static com.ixrevel.quit_tracker.TestSupport.idle;
import static com.ixrevel.quit_tracker.TestSupport.row;
import static com.ixrevel.quit_tracker.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevel.quit_tracker.Activity.DiaryView;
import com.ixrevel.quit_tracker.Db.DemoDB;
import com.ixrevel.quit_tracker.Utils.Constant;
import com.ixrevel.quit_tracker.model.DiaryNote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

    /** Fills the open note dialog and saves it. */
    private static void fillNote(int craving, int feel, String comment) {
        // fillNote acts on whichever dialog was shown last, so the caller must have just opened
        // the add or edit dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.craving)).setProgress(craving);
        RadioGroup feelings = dialog.findViewById(R.id.feel);
        // feel is 1-based: feel 3 checks the third radio button, index 2; feel 0 asks for child
        // -1, which getChildAt returns as null, so getId throws.
        feelings.check(feelings.getChildAt(feel - 1).getId());
        ((EditText) dialog.findViewById(R.id.comment)).setText(comment);
        dialog.findViewById(R.id.save).performClick();
        // Saving can post work to the main looper; idling lets the list refresh before the caller
        // reads its rows.
        idle();
    }

    private static void assertRow(View row, String craving, String mood, int emoji, String comment) {
        assertEquals(craving, text(row, R.id.cravingvalue));
        assertEquals(mood, text(row, R.id.mood));
        // Compares the resource the drawable was created from, so the row must show the emoji that
        // matches its mood, mood 5 giving emoji5.
        assertEquals(emoji, shadowOf(((ImageView) row.findViewById(R.id.img2)).getDrawable()).getCreatedFromResId());
        assertEquals(comment, text(row, R.id.comment));
    }

    @Test
    public void notesAreAddedNewestFirstEditedAndDeleted() throws Exception {
        TestSupport.storeProfile(System.currentTimeMillis());
        MainActivity main = TestSupport.startMain();
        shadowOf(main).clickMenuItem(R.id.diary);
        Intent toDiary = shadowOf(main).getNextStartedActivity();
        DiaryView diary = Robolectric.buildActivity(DiaryView.class, toDiary).setup().get();
        View screen = diary.getWindow().getDecorView();
        RecyclerView notes = diary.findViewById(R.id.notesView);
        // A new diary has no notes and shows the centre placeholder text.
        assertEquals(0, notes.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, diary.findViewById(R.id.centertext).getVisibility());

        diary.findViewById(R.id.addnote).performClick();
        fillNote(7, 3, "after lunch");
        // The pause keeps the two notes from sharing one millisecond, so their dates differ and
        // the newest-first order is decided.
        Thread.sleep(5);
        diary.findViewById(R.id.addnote).performClick();
        fillNote(10, 5, "at the bar");
        assertEquals(View.GONE, diary.findViewById(R.id.centertext).getVisibility());
        // Values are shown zero-padded to two digits: craving 10 reads "10", mood 5 reads "05",
        // craving 7 reads "07".
        assertRow(row(screen, R.id.notesView, 0), "10", "05", R.drawable.emoji5, "at the bar");
        View older = row(screen, R.id.notesView, 1);
        assertRow(older, "07", "03", R.drawable.emoji3, "after lunch");
        // Index 1 from getAllDiaryNotes is the older note, the same one as row 1, so storage and
        // screen list notes in the same newest-first order.
        DiaryNote stored = new DemoDB(diary).getAllDiaryNotes().get(1);
        assertEquals(Constant.getFormattedDate(stored.getDate(), Constant.DATE_FORMAT_REWARD_FOR_YEAR_DAYS), text(older, R.id.date));

        older.findViewById(R.id.edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // The edit dialog opens filled with the note's saved craving and comment.
        assertEquals(7, ((SeekBar) edit.findViewById(R.id.craving)).getProgress());
        assertEquals("after lunch", ((EditText) edit.findViewById(R.id.comment)).getText().toString());
        fillNote(2, 1, "after coffee");
        assertRow(row(screen, R.id.notesView, 1), "02", "01", R.drawable.emoji1, "after coffee");
        // Editing keeps the note's original date, so it stays at row 1 instead of moving to the
        // top.
        assertEquals(stored.getDate(), new DemoDB(diary).getAllDiaryNotes().get(1).getDate());

        // Delete asks first; only the positive button removes the newer note, which leaves the
        // edited one.
        row(screen, R.id.notesView, 0).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, notes.getAdapter().getItemCount());
        assertEquals("after coffee", new DemoDB(diary).getAllDiaryNotes().get(0).getComment());
    }

    @Test
    public void upgradeEmptiesRewardsButKeepsNotesAndReasons() {
        DemoDB db = new DemoDB(TestSupport.app());
        db.addNotes(4, 2, "kept", System.currentTimeMillis());
        db.addReasons("health");
        db.addRewards("Book", 5);
        // onUpgrade is called straight from version 1 to 2 on the open database; notes and reasons
        // must survive it while rewards come back empty.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        assertEquals("kept", db.getAllDiaryNotes().get(0).getComment());
        assertEquals("health", db.getAllReasons().get(0).getReasons());
        assertEquals(0, db.getAllRewards(0, 0).size());
    }

    @Test
    public void dateThatDoesNotMatchItsFormatReadsAsUnset() {
        // Text that does not parse under the format yields 0 instead of an exception.
        assertEquals(0, Constant.getDateInMillis("no date", Constant.DATE_FORMATE_CURRENT_BALANCE));
    }
}
