/*
 * Lets the user type one quit reason, stores it through DemoDB and returns it to the caller as
 * this activity's result. The launching intent decides the mode. A Reason under "userdata" fills
 * the field, and saving updates that database row by its id. Without it, saving inserts a row and
 * adopts the id the insert returns. Either way the saved text goes back on the same Reason object,
 * so the caller gets one consistent object for both cases.
 */
package com.ixrevel.quit_tracker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrevel.quit_tracker.Db.DemoDB;
import com.ixrevel.quit_tracker.R;
import com.ixrevel.quit_tracker.model.Reason;

/**
 * Writes one quit reason, new or edited, and hands it back to QuiteSmokingReasons as
 * "reasonobject". An edit arrives with "position" and "userdata" and goes back with "update".
 */
public class AddReason extends AppCompatActivity {

    EditText reasonText;
    /**
     * Null means a new reason. onCreate sets it from the intent, and save() either updates it or
     * creates it, so after a save it is never null.
     */
    Reason reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_reason);
        reasonText = findViewById(R.id.etReason);
        reason = getIntent().getParcelableExtra("userdata");
        if (reason != null) {
            reasonText.setText(reason.getReasons());
        }
        Button save = findViewById(R.id.btnSave);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Trimming first means input of only spaces counts as empty, is refused with a toast, and
        // leaves the activity open.
        String text = reasonText.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, "Reason should not be empty", Toast.LENGTH_SHORT).show();
            return;
        }
        DemoDB demoDB = new DemoDB(this);
        Intent result = new Intent();
        if (reason != null) {
            demoDB.updareReasons(text, reason.getId());
            result.putExtra("update", "update");
            // Falls back to -1 when the launching intent carried no "position".
            result.putExtra("position", getIntent().getIntExtra("position", -1));
        } else {
            reason = new Reason();
            // addReasons returns a long row id, which is narrowed to int for the model.
            reason.setId((int) demoDB.addReasons(text));
        }
        // The text is set after both branches, so an edit and a new reason both return what was
        // just saved.
        reason.setReasons(text);
        result.putExtra("reasonobject", reason);
        setResult(RESULT_OK, result);
        finish();
    }
}
