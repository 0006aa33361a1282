/*
 * Settings screen for a password, the daily notification switch and ad consent, with a native ad
 * shown in a card. Both switches write straight to AppPref from their listeners. The password
 * switch stays on only after the two text fields pass validation, and turning it off clears both
 * fields and the stored password. The ad-consent row appears only when the location is in the EEA
 * or unknown and the user is not ad-free; its dialog stores the consent choice and then calls
 * Ad_Global.setnpa. refreshAd loads one native ad into the card and keeps it in nativeAd, so it
 * can be destroyed when a new ad replaces it or in onDestroy.
 */
package com.ixrevel.quit_tracker.Activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ixrevel.quit_tracker.R;
import com.ixrevel.quit_tracker.TwoButtonDialogListener;
import com.ixrevel.quit_tracker.Utils.Ad_Global;
import com.ixrevel.quit_tracker.Utils.AppPref;

public class Setting extends AppCompatActivity {
    SwitchCompat passwordtoogle;
    EditText password;
    EditText confirmpassword;
    ImageView cancelactivity;
    SwitchCompat dialynotification;
    Context context;
    /**
     * Native ad currently shown in cardNative; this activity destroys it when a new ad replaces it
     * and in onDestroy.
     */
    NativeAd nativeAd;
    CardView cardNative;
    /**
     * Ad-consent row and its divider, shown or hidden together.
     */
    LinearLayout layAdsSetting,layAdDivider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        context =Setting.this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        cancelactivity = findViewById(R.id.cancelActivity);
        passwordtoogle = findViewById(R.id.swEnablePassword);
        password =  findViewById(R.id.etPassword);
        confirmpassword =  findViewById(R.id.etPasswordConfirm);
        dialynotification = findViewById(R.id.dailynotification);
         layAdsSetting = findViewById(R.id.layAdsSetting);
         layAdDivider = findViewById(R.id.layAdDivider);
         cardNative = findViewById(R.id.cardNative);

        // For an ad-free user, or when no native ad unit id is stored, this hides the card instead
        // of loading an ad.
        refreshAd();

        // Both conditions must hold for the row to show; otherwise the row and its divider are
        // hidden and get no click handler.
        if (ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown()&&!AppPref.getIsAdfree()) {
            layAdDivider.setVisibility(View.VISIBLE);
            layAdsSetting.setVisibility(View.VISIBLE);
            layAdsSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog();
                }
            });
        }else {
            layAdDivider.setVisibility(View.GONE);
            layAdsSetting.setVisibility(View.GONE);
        }

        cancelactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // A non-null stored password turns the switch on and fills both fields. This setChecked
        // runs before the listener is attached, so it neither checks the fields again nor saves
        // again.
        if (AppPref.getPassword(this) != null) {
            passwordtoogle.setChecked(true);
            password.setText(AppPref.getPassword(this));
            confirmpassword.setText(AppPref.getPassword(this));
        }
        // The notification switch mirrors the stored state; it is also set before its listener
        // exists, so nothing is written back here.
        Boolean dailynotificationstate = AppPref.getDailyNotification(this);
        if (dailynotificationstate == true) {
            dialynotification.setChecked(true);
        } else {
            dialynotification.setChecked(false);
        }
        passwordtoogle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning the switch off empties both fields and stores null, the value the
                // startup check above reads as no password.
                if (b == false) {
                    password.setText("");
                    confirmpassword.setText("");
                    AppPref.setPassword(Setting.this, null);
                }
                if (b == true) {
                    // Checks run in order: both fields empty, then length at least 4, then a
                    // match. Each failure unchecks the switch, which runs this listener again with
                    // false and clears the fields. For example, "1234" and "1235" pass the length
                    // check but show a mismatch, then both fields are emptied. An empty first
                    // field with "12345" in the second gets the length message.
                    if (password.getText().toString().equals("") && confirmpassword.getText().toString().equals("")) {
                        passwordtoogle.setChecked(false);
                        Toast.makeText(Setting.this, "Password should not be empty", Toast.LENGTH_SHORT).show();
                    } else if (password.getText().toString().length() >= 4) {
                        if (password.getText().toString().equals(confirmpassword.getText().toString())) {
                            AppPref.setPassword(Setting.this, password.getText().toString());
                        } else {
                            Toast.makeText(Setting.this, "Password mismatch", Toast.LENGTH_SHORT).show();
                            passwordtoogle.setChecked(false);
                        }
                    } else {
                        Toast.makeText(Setting.this, "Password must be greater than 3 digits", Toast.LENGTH_SHORT).show();
                        passwordtoogle.setChecked(false);
                    }

                }
            }
        });
        dialynotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The same flag is saved through both setDAILY and setDailyNotification; only
                // getDailyNotification is read on this screen.
                AppPref.setDAILY(Setting.this,b);
                AppPref.setDailyNotification(Setting.this, b);
            }
        });
    }
    private void showDialog() {
        // Either answer stores a consent status, PERSONALIZED for true and NON_PERSONALIZED for
        // false, and then calls Ad_Global.setnpa; cancelling changes nothing.
        Ad_Global.showPersonalizeDialog(false,context, getString(R.string.app_name),
                getString(R.string.app_description1),getString(R.string.app_description2),getString(R.string.app_description3), new TwoButtonDialogListener() {
                    @Override
                    public void onOk(boolean state) {
                        if (state) {
                            ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.PERSONALIZED);
                        } else {
                            ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                        }
                        Ad_Global.setnpa(context);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
    /**
     * Builds an AdLoader for the native unit id from AppPref.getAdModel(). Ad type "1" sends an
     * AdRequest and "2" an AdManagerAdRequest; any other type sends no request and leaves the card
     * as it is.
     */
    public void refreshAd() {
        try {
            if (AppPref.getIsAdfree()) {
                cardNative.setVisibility(View.GONE);
                return;
            }
            if (AppPref.getAdModel() != null && !TextUtils.isEmpty(AppPref.getAdModel().getNativeAd())) {
                AdLoader.Builder builder = new AdLoader.Builder(this, AppPref.getAdModel().getNativeAd());

                builder.forNativeAd(
                        new NativeAd.OnNativeAdLoadedListener() {


                            @Override
                            public void onNativeAdLoaded(final NativeAd unifiedNativeAd) {
                                // The ad can arrive after the activity is destroyed; it is then
                                // destroyed at once and not shown.
                                if (isDestroyed()) {
                                    unifiedNativeAd.destroy();
                                    return;
                                }
                                // Any earlier ad is destroyed before the new one is held, so only
                                // one ad is kept alive.
                                if (nativeAd != null) {
                                    nativeAd.destroy();
                                }
                                nativeAd = unifiedNativeAd;
                                if (nativeAd != null) {
                                    try {
                                        // The view is inflated without a parent; removeAllViews
                                        // then makes sure the card holds only this ad.
                                        NativeAdView nativeAdViewmedium = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_admob_native_medium_new, null);
                                        Ad_Global.populateMedium(nativeAd, nativeAdViewmedium);
                                        cardNative.removeAllViews();
                                        cardNative.addView(nativeAdViewmedium);

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        });

                // Video ads start muted, and the AdChoices icon is placed in the top-right corner.
                VideoOptions videoOptions = new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();

                builder.withNativeAdOptions(new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                        .build());

                AdLoader adLoader = builder.withAdListener(new AdListener() {


                    @Override
                    public void onAdFailedToLoad(LoadAdError errorCode) {
                        // A failed load hides the card.
                        cardNative.setVisibility(View.GONE);
                    }
                }).build();
                if (AppPref.getAdModel().getAdType().equals("1")) {
                    AdRequest request;
                    // When Ad_Global.npaflag is set, the AdMob network extra npa=1 requests
                    // non-personalized ads; otherwise a plain request is sent.
                    if (Ad_Global.npaflag) {
                        Log.d("NPA", "" + Ad_Global.npaflag);
                        // Request non-personalized ads
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");
                        request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                    } else {
                        Log.d("NPA", "" + Ad_Global.npaflag);
                        request = new AdRequest.Builder().build();
                    }
                    adLoader.loadAd(request);
                } else if (AppPref.getAdModel().getAdType().equals("2")) {
                    // Same non-personalized handling for the Ad Manager request type.
                    AdManagerAdRequest request;
                    if (Ad_Global.npaflag) {
                        Log.d("NPA", "" + Ad_Global.npaflag);
                        // Request non-personalized ads
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");
                        request = new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                    } else {
                        Log.d("NPA", "" + Ad_Global.npaflag);
                        request = new AdManagerAdRequest.Builder().build();
                    }
                    adLoader.loadAd(request);
                }
            } else {
                // No ad model or an empty native unit id: the card is hidden.
                cardNative.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }
    @Override
    protected void onDestroy() {
        // Releases the held ad before the activity goes away and clears the field, so a late
        // callback finds no ad to destroy again.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        super.onDestroy();
    }


}
