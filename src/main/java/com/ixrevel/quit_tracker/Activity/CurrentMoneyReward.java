/*
 * Shows the amount saved, taken from the launching intent, with the currency symbol. Below it, a
 * list shows the purchased-item records read from DemoDB. Nothing is written, and the cancel view
 * simply goes back.
 */
package com.ixrevel.quit_tracker.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevel.quit_tracker.Adapter.CurrentBalanceAdapter;
import com.ixrevel.quit_tracker.Db.DemoDB;
import com.ixrevel.quit_tracker.R;
import com.ixrevel.quit_tracker.Utils.Constant;

import java.text.DecimalFormat;

/**
 * The money saved, as the Rewards tab passes it in "totalsaving", above the rewards bought.
 */
public class CurrentMoneyReward extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_money_reward);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        findViewById(R.id.cancelActivity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The value is 0 when the extra is absent.
        float saving = getIntent().getFloatExtra("totalsaving", 0);
        TextView totalSaving = findViewById(R.id.totalMoneySaving);
        // "##.##" keeps at most two decimals and drops trailing zeros. For example, 12.5f gives
        // "12.5" and 3.456f gives "3.46", before the symbol is added.
        totalSaving.setText(Constant.getSymbolicPrice(this, new DecimalFormat("##.##").format(saving)));

        RecyclerView purchasedView = findViewById(R.id.purchasedView);
        purchasedView.setLayoutManager(new LinearLayoutManager(this));
        // The records are read once, at creation, so the list does not change while this screen
        // stays open.
        purchasedView.setAdapter(new CurrentBalanceAdapter(this, new DemoDB(this).getAllPurchasedItemRecord()));
    }
}
