/*
 * Shows a disclosure screen whose click handler opens the privacy and terms pages, explains
 * local-only data storage in a dialog, or records acceptance and moves on. Accepting stores the
 * terms flag in AppPref. It then routes to MainActivity when every smoking-profile preference has
 * a value, otherwise to UserProfile, and finishes this screen.
 */
package com.ixrevel.quit_tracker.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrevel.quit_tracker.MainActivity;
import com.ixrevel.quit_tracker.R;
import com.ixrevel.quit_tracker.Utils.AppPref;
import com.ixrevel.quit_tracker.Utils.Constant;

public class DisclosurActivity1 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Address handed to Constant.uriparse when the privacy-policy view is clicked; the terms
     * address below works the same way.
     */
    public static String strPrivacyUri = "http://terms.example/index.html";
    public static String strTermsUri = "http://terms.example/termsofservice.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclosur);
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap, so only its Ok button closes it,
     * and that button does nothing more, leaving the user on this screen.
     */
    public void agreeAndContinueDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("We would like to inform you regarding the 'Consent to Collection and Use Of Data'\n\n" +
                "We store your data on your device only, we don’t store them on our server.");
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();

    }

    @Override
    public void onClick(View v) {

        // Dispatch is by view id; clicks from views with any other id are ignored.
        switch (v.getId()) {
            case R.id.privacyPolicy:
                Constant.uriparse(this, strPrivacyUri);
                break;

            case R.id.termsOfService:
                Constant.uriparse(this, strTermsUri);
                break;


            case R.id.userAgreement:
                agreeAndContinueDialog();
                break;

            case R.id.agreeAndContinue:
                // Acceptance is saved before navigating, because GoToMainScreen finishes this
                // activity.
                AppPref.setIsTermsAccept(this, true);
                GoToMainScreen();
                break;
        }
    }


    private void GoToMainScreen() {
        try {

            // Each value is compared with 0, or -1 for years of smoking; if any one still equals
            // it, for example a pack price of 0, the user goes to UserProfile instead.
            if (AppPref.getCigarattesInPack(this) != 0 && AppPref.getYearOfSmoking(this) != -1 && AppPref.getPricePerPack(this) != 0 && AppPref.getCigarattesSmokedPerDay(this) != 0 && AppPref.getTimeInMilli(this) != 0) {
                startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else {
                startActivity(new Intent(this, UserProfile.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

            }
            // Runs after either startActivity, so back from the next screen does not return here.
            finish();

        } catch (Exception ex) {
            // A failure while reading preferences or starting the activity is only logged, and
            // finish() is skipped, so this screen stays open.
            ex.printStackTrace();
        }
    }
}
