/*
 * Lists craving-diary notes from DemoDB and adds, edits or deletes them through dialogs. The notes
 * list is shared with the adapter. After every change, loadNotes clears it, refills it from the
 * database, notifies the adapter and shows a placeholder image and text when the list is empty.
 * The adapter reports row actions through RecycleItemClick by position. Edit opens the same form
 * used for adding, prefilled from that note, and delete asks for confirmation first. Both look the
 * note up in the shared list by that position.
 */
package com.ixrevel.quit_tracker.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixrevel.quit_tracker.Adapter.DiaryNoteAdapter;
import com.ixrevel.quit_tracker.Db.DemoDB;
import com.ixrevel.quit_tracker.R;
import com.ixrevel.quit_tracker.Utils.RecycleItemClick;
import com.ixrevel.quit_tracker.model.DiaryNote;

import java.util.ArrayList;
import java.util.List;

/**
 * The craving diary: each note keeps a craving from 0 to 10, a feeling from 1 to 5 and a comment,
 * newest first.
 */
public class DiaryView extends AppCompatActivity implements RecycleItemClick {

    DemoDB demoDB;
    /**
     * The adapter holds this same list instance, so it is refilled in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old one.
     */
    List<DiaryNote> notes = new ArrayList<>();
    DiaryNoteAdapter diaryNoteAdapter;
    ImageView centerImage;
    TextView centertext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        findViewById(R.id.cancelActivity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        centerImage = findViewById(R.id.centerimage);
        centertext = findViewById(R.id.centertext);

        demoDB = new DemoDB(this);
        // The third argument registers this activity as the adapter's RecycleItemClick listener.
        diaryNoteAdapter = new DiaryNoteAdapter(this, notes, this);
        RecyclerView notesView = findViewById(R.id.notesView);
        notesView.setLayoutManager(new LinearLayoutManager(this));
        notesView.setAdapter(diaryNoteAdapter);
        // Runs only after the adapter and both placeholder views exist, because loadNotes uses all
        // of them.
        loadNotes();

        FloatingActionButton addNote = findViewById(R.id.addnote);
        addNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNoteDialog(null);
            }
        });
    }

    private void loadNotes() {
        notes.clear();
        notes.addAll(demoDB.getAllDiaryNotes());
        diaryNoteAdapter.notifyDataSetChanged();
        // One value drives both placeholder views: visible with zero notes, GONE otherwise.
        int placeholder = notes.isEmpty() ? View.VISIBLE : View.GONE;
        centerImage.setVisibility(placeholder);
        centertext.setVisibility(placeholder);
    }

    /**
     * One dialog adds a note (note null) or rewrites the given one, keeping its date and id.
     */
    private void showNoteDialog(final DiaryNote note) {
        View form = getLayoutInflater().inflate(R.layout.diary_note_dialog, null);
        final SeekBar craving = form.findViewById(R.id.craving);
        final RadioGroup feel = form.findViewById(R.id.feel);
        final EditText comment = form.findViewById(R.id.comment);
        if (note != null) {
            craving.setProgress(note.getCraving());
            // Feelings 1 to 5 map to radio children 0 to 4, so feel 3 checks the third button. The
            // note's feel must lie between 1 and the group's child count.
            feel.check(feel.getChildAt(note.getFeel() - 1).getId());
            comment.setText(note.getComment());
        }

        // The dialog is built before the button listeners are set, so the save and cancel clicks
        // can dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(form).create();
        Button save = form.findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked button's index plus one gives the feeling: the second button gives
                // 2. With no button checked the id is -1, the lookup finds no view, indexOfChild
                // returns -1 and feeling becomes 0.
                int feeling = feel.indexOfChild(feel.findViewById(feel.getCheckedRadioButtonId())) + 1;
                if (note == null) {
                    // A new note is stamped with the current epoch milliseconds as its date.
                    demoDB.addNotes(craving.getProgress(), feeling, comment.getText().toString(), System.currentTimeMillis());
                } else {
                    // An edit passes the note's original date and id, so only the craving, feeling
                    // and comment change.
                    demoDB.updateNotes(craving.getProgress(), feeling, comment.getText().toString(), note.getDate(), note.getId());
                }
                // The list is reloaded before dismissing, so the screen shows the stored data when
                // the dialog closes.
                loadNotes();
                dialog.dismiss();
            }
        });
        form.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void updateItem(int position) {
        showNoteDialog(notes.get(position));
    }

    @Override
    public void deleteItem(final int position) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Are you sure to delete this note?");
        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The position was fixed when the confirm dialog opened and is looked up in the
                // list only when YES is pressed.
                demoDB.deleteNotes(notes.get(position).getId());
                loadNotes();
            }
        });
        alertDialogBuilder.setNegativeButton("NO", null);
        alertDialogBuilder.create().show();
    }

    /**
     * Diary rows have no purchase action, so this callback does nothing.
     */
    @Override
    public void purchaseItem(int position) {

    }
}
