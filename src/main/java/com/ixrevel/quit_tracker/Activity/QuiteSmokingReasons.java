/*
 * Lists the user's reasons for quitting, loaded from DemoDB, in a vertical RecyclerView, and shows
 * an empty-state image and text when there are none. Adding and editing both open AddReason for a
 * result, and onActivityResult merges the returned Reason into the in-memory list. Deleting asks
 * for confirmation, then removes the row from the database and the list. The getAllReasons list is
 * shared by the adapter and the item handlers, so each change is followed by notifyDataSetChanged
 * and, where the size can change, by ListIsEmpty.
 */
package com.ixrevel.quit_tracker.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixrevel.quit_tracker.Adapter.ReasonForQuiteSmokingAdapter;
import com.ixrevel.quit_tracker.Db.DemoDB;
import com.ixrevel.quit_tracker.MainActivity;
import com.ixrevel.quit_tracker.R;
import com.ixrevel.quit_tracker.Utils.Ad_Global;
import com.ixrevel.quit_tracker.Utils.RecycleItemClick;
import com.ixrevel.quit_tracker.Utils.adBackScreenListener;
import com.ixrevel.quit_tracker.model.Reason;

import java.util.ArrayList;
import java.util.List;

public class QuiteSmokingReasons extends AppCompatActivity implements RecycleItemClick {

    ReasonForQuiteSmokingAdapter reasonForQuiteSmokingAdapter;
    RecyclerView reasonsview;
    /**
     * Starts as the empty list made in setupView and is replaced by the database rows in
     * setAdapter; the handlers then change it in place.
     */
    List<Reason> getAllReasons;
    FloatingActionButton addreason;
    DemoDB demoDB;
    /**
     * Last Reason read from a result Intent.
     */
    Reason reasondata;
    ImageView centerImage;
    TextView centertext;
    Toolbar toolbar;
    ImageView backpressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quite_smoking_reasons);

        toolbar = findViewById(R.id.toolbar);
        backpressed = findViewById(R.id.cancelActivity);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        centerImage = findViewById(R.id.centerimage);
        centertext = findViewById(R.id.centertext);

        backpressed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // setupView must run before setAdapter, because it creates demoDB and finds reasonsview,
        // both of which setAdapter uses.
        setupView();
        RelativeLayout ad_container = findViewById(R.id.ad_View);
        setAdapter();
        // Raises Ad_Global.adShowCount from 0 to 1 only when it is still 0; any other count is
        // left as it is.
        if (Ad_Global.adShowCount == 0) {
            Ad_Global.adShowCount++;
        }
    }

    private void setAdapter() {
        // Reads every stored reason; the log line records how many were read.
        getAllReasons = demoDB.getAllReasons();
        Log.d("sizepos", "" + getAllReasons.size());
        reasonForQuiteSmokingAdapter = new ReasonForQuiteSmokingAdapter(QuiteSmokingReasons.this, getAllReasons, QuiteSmokingReasons.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(QuiteSmokingReasons.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reasonsview.setLayoutManager(linearLayoutManager);
        reasonsview.setAdapter(reasonForQuiteSmokingAdapter);
        // Sets the empty state for the freshly loaded list.
        ListIsEmpty();

    }

    private void setupView() {
        getAllReasons = new ArrayList<>();
        reasonsview = findViewById(R.id.reasonview);
        demoDB = new DemoDB(QuiteSmokingReasons.this);
        addreason = findViewById(R.id.addreasons);
        addreason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Ad_Global.adShowCount++;
                Intent addreason = new Intent(QuiteSmokingReasons.this, AddReason.class);
                addreason.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 201 marks an add, but the result handler tells an add from an
                // update by the "update" extra, not by this code.
                startActivityForResult(addreason, 201);
            }
        });

    }

    private void ListIsEmpty() {
        // The image and text show only at size 0; for example, deleting the last row makes them
        // visible again.
        if (getAllReasons.size() == 0) {
            centerImage.setVisibility(View.VISIBLE);
            centertext.setVisibility(View.VISIBLE);
        } else {
            centerImage.setVisibility(View.GONE);
            centertext.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries no Intent changes nothing.
        if (data != null) {
            if (data.getStringExtra("update") != null) {
                // With "update" present, a position of -1 skips the edit; a missing position extra
                // reads as 0.
                if (data.getIntExtra("position", 0) != -1) {
                    int position = data.getIntExtra("position", 0);
                    reasondata = data.getParcelableExtra("reasonobject");
                    // Only the reason text is copied onto the existing row, so the row keeps the
                    // id that deleteItem later passes to DemoDB.
                    getAllReasons.get(position).setReasons(reasondata.getReasons());
                    reasonForQuiteSmokingAdapter.notifyDataSetChanged();
                }
            } else {
                // Without "update", the returned Reason is appended as a new row, so the empty
                // state is checked again.
                reasondata = data.getParcelableExtra("reasonobject");
                getAllReasons.add(reasondata);
                reasonForQuiteSmokingAdapter.notifyDataSetChanged();
                ListIsEmpty();
            }
        }
    }

    @Override
    public void updateItem(int position) {
        // Called by the adapter through RecycleItemClick; the "position" key matches the one
        // onActivityResult reads back.
        Intent intent = new Intent(QuiteSmokingReasons.this, AddReason.class);
        Log.d("positionupdate", "" + position);
        intent.putExtra("position", position);
        intent.putExtra("userdata", getAllReasons.get(position));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 101);
    }

    @Override
    public void deleteItem(final int position) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(QuiteSmokingReasons.this);
        alertDialogBuilder.setMessage("Are you sure to delete quit smoking reason?");
        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.d("position", "reason" + getAllReasons.get(position).getId());
                // The id is read before remove(), because removing first would shift the rows and
                // delete a different reason from the database.
                demoDB.deleteReason(getAllReasons.get(position).getId());
                getAllReasons.remove(position);
                reasonForQuiteSmokingAdapter.notifyDataSetChanged();
                ListIsEmpty();
            }
        });

        // NO leaves the list and the database unchanged; the dialog just closes.
        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void purchaseItem(int poss) {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the screen closes only when BackPressedAd invokes
        // BackScreen.
        MainActivity.BackPressedAd(this, new adBackScreenListener() {
            @Override
            public void BackScreen() {
                QuiteSmokingReasons.this.finish();
            }
        });
    }
}
