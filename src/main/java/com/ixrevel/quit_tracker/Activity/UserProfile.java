/*
 * Edits the smoking profile kept in AppPref. onCreate fills each field from its stored value, sets
 * quitCalendar from the stored quit time or leaves it at the current time, and builds the currency
 * spinner with the stored symbol preselected. The date and time pickers change quitCalendar in
 * place, and showQuitTime redraws both labels from it. save parses the four numbers, refuses bad
 * or zero input, and writes every value to AppPref. It then returns RESULT_OK when a caller
 * started it for a result, or otherwise opens MainActivity.
 */
package com.ixrevel.quit_tracker.Activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrevel.quit_tracker.Adapter.CustomSpinnerAdapter;
import com.ixrevel.quit_tracker.MainActivity;
import com.ixrevel.quit_tracker.R;
import com.ixrevel.quit_tracker.Utils.AppPref;
import com.ixrevel.quit_tracker.Utils.Constant;
import com.ixrevel.quit_tracker.model.DataRowModel;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The smoking figures that every tab counts from: cigarettes a day and in a pack, years of
 * smoking, price of a pack, the quit time and the currency.
 */
public class UserProfile extends AppCompatActivity {

    EditText cigarettesPerDay, cigarettesInPack, yearsOfSmoking, pricePerPack;
    TextView quitDate, quitTime;
    Spinner currency;
    ArrayList<DataRowModel> currencies;
    /**
     * One calendar holds both the date and the time. The date picker changes only the year, month
     * and day, and the time picker only the hour and minute, so each keeps the other's part.
     */
    Calendar quitCalendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        cigarettesPerDay = findViewById(R.id.etCigarettesPerDay);
        cigarettesInPack = findViewById(R.id.etCigarettesInPack);
        yearsOfSmoking = findViewById(R.id.etYearsOfSmoking);
        pricePerPack = findViewById(R.id.etPricePerPack);
        quitDate = findViewById(R.id.tvQuitDate);
        quitTime = findViewById(R.id.tvQuitTime);
        currency = findViewById(R.id.spCurrency);

        // Values already stored are shown for editing; 0, or -1 for years, means unset.
        if (AppPref.getCigarattesSmokedPerDay(this) != 0) {
            cigarettesPerDay.setText(String.valueOf(AppPref.getCigarattesSmokedPerDay(this)));
        }
        if (AppPref.getCigarattesInPack(this) != 0) {
            cigarettesInPack.setText(String.valueOf(AppPref.getCigarattesInPack(this)));
        }
        if (AppPref.getYearOfSmoking(this) != -1) {
            yearsOfSmoking.setText(String.valueOf(AppPref.getYearOfSmoking(this)));
        }
        if (AppPref.getPricePerPack(this) != 0) {
            pricePerPack.setText(Constant.getFlooredDecimalValue(AppPref.getPricePerPack(this)));
        }
        if (AppPref.getTimeInMilli(this) != 0) {
            // A stored 0 means the quit time is unset, so the calendar stays at the moment the
            // screen was created.
            quitCalendar.setTimeInMillis(AppPref.getTimeInMilli(this));
        }
        // The labels are filled before any picker is opened, so they show the starting value at
        // once.
        showQuitTime();

        setUpCurrencies();

        quitDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(UserProfile.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // set(year, month, day) leaves the hour and minute as they were.
                        // DatePicker's month is zero-based, as Calendar expects.
                        quitCalendar.set(year, month, dayOfMonth);
                        showQuitTime();
                    }
                }, quitCalendar.get(Calendar.YEAR), quitCalendar.get(Calendar.MONTH), quitCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        quitTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(UserProfile.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        quitCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        quitCalendar.set(Calendar.MINUTE, minute);
                        showQuitTime();
                    }
                }, quitCalendar.get(Calendar.HOUR_OF_DAY), quitCalendar.get(Calendar.MINUTE), false).show();
            }
        });

        Button save = findViewById(R.id.btnSave);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void showQuitTime() {
        // Both labels are formatted from the same millisecond value, each with its own pattern.
        quitDate.setText(Constant.getFormattedDate(quitCalendar.getTimeInMillis(), Constant.DATE_FORMATE_CURRENT_BALANCE));
        quitTime.setText(Constant.getFormattedDate(quitCalendar.getTimeInMillis(), Constant.DATE_FORMAT_TIME));
    }

    /**
     * The currencies by name, with the stored symbol's row chosen and marked selected.
     */
    private void setUpCurrencies() {
        String[] names = getResources().getStringArray(R.array.currency_names);
        String[] symbols = getResources().getStringArray(R.array.currency_symbols);
        currencies = new ArrayList<>();
        // The first row stays chosen when no stored symbol matches any row.
        int chosen = 0;
        for (int i = 0; i < names.length; i++) {
            // The names and symbols arrays are paired by index, so the symbols array needs at
            // least as many entries as the names array.
            currencies.add(new DataRowModel(android.R.drawable.arrow_down_float, names[i], symbols[i]));
            // The loop does not stop at a match, so if several rows share the stored symbol, the
            // last one is chosen.
            if (symbols[i].equals(AppPref.getSelectedCurrency(this))) {
                chosen = i;
            }
        }
        currency.setAdapter(new CustomSpinnerAdapter(this, currencies));
        currency.setSelection(chosen);
        // The starting row is marked directly; after that, the listener below keeps exactly one
        // row marked.
        currencies.get(chosen).setSelected(true);
        currency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < currencies.size(); i++) {
                    // Each setSelected call notifies the row bindings, so the previous row loses
                    // its highlight as the new one gains it.
                    currencies.get(i).setSelected(i == position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void save() {
        long perDay, inPack, years;
        float price;
        try {
            // A blank field throws NumberFormatException too, so an empty field gets the same
            // toast and nothing is saved.
            perDay = Long.parseLong(cigarettesPerDay.getText().toString().trim());
            inPack = Long.parseLong(cigarettesInPack.getText().toString().trim());
            years = Long.parseLong(yearsOfSmoking.getText().toString().trim());
            price = Float.parseFloat(pricePerPack.getText().toString().trim());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Please fill every field with a number", Toast.LENGTH_SHORT).show();
            return;
        }
        // The start flow reads 0 as unset, so a zero count or price is refused.
        if (perDay == 0 || inPack == 0 || price == 0) {
            Toast.makeText(this, "Value should not be zero", Toast.LENGTH_SHORT).show();
            return;
        }
        // Years may be 0 because only -1 is read as unset when the form reopens; the other three
        // values are known to be non-zero here.
        AppPref.setCigarattesSmokedPerDay(this, perDay);
        AppPref.setCigarattesInPack(this, inPack);
        AppPref.setYearOfSmoking(this, years);
        AppPref.setPricePerPack(this, price);
        AppPref.setTimesInMilli(this, quitCalendar.getTimeInMillis());
        // The stored currency is the symbol (the row's value), not the name that the spinner
        // shows.
        AppPref.setSelectedCurrency(this, currencies.get(currency.getSelectedItemPosition()).getValue());

        // Opened for result from MainActivity's drawer, the caller refreshes its tabs; from the
        // start flow, MainActivity opens next.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // The activity finishes in both branches, so this profile screen is not left on the back
        // stack.
        finish();
    }
}
