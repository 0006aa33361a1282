/*
 * Decides which screen the app opens on after a splash screen, and may show one interstitial ad
 * first. onCreate arms a timeout and, unless the user is ad-free, asks the consent SDK for the
 * user's status. fornpa turns that status into the shared non-personalized flag or shows a consent
 * dialog, then afternpa uses a cached ad config or fetches a new one with Retrofit before
 * loadInterstitial requests an AdMob or Ad Manager interstitial. The Ad_Show flag gates every
 * path: timeouts, late responses and load callbacks proceed only while it is true, and
 * GoToMainScreen clears it before routing onward.
 */
package com.ixrevel.quit_tracker.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixrevel.quit_tracker.MainActivity;
import com.ixrevel.quit_tracker.R;
import com.ixrevel.quit_tracker.TwoButtonDialogListener;
import com.ixrevel.quit_tracker.Utils.APIService;
import com.ixrevel.quit_tracker.Utils.Ad_Global;
import com.ixrevel.quit_tracker.Utils.AppPref;
import com.ixrevel.quit_tracker.model.adModel;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Splash_activity extends AppCompatActivity {

    /**
     * Upper bound in milliseconds (15 s) on how long the ad path may hold the splash before
     * SplashTimeoutTask routes onward.
     */
    private static int SPLASH_TIME_OUT = 15000;
    /**
     * Lets the consent callback check that this activity still exists and is not finishing before
     * it shows the dialog.
     */
    private WeakReference<Splash_activity> splash_activityWeakReference;
    Splash_activity splash_activity;
    private InterstitialAd interstitialAd;
    private AdManagerInterstitialAd adManagerInterstitialAd;
    Context context;
    /**
     * Gate shared by the delayed and async paths: true means nothing has navigated yet and an ad
     * may still be shown. GoToMainScreen clears it, as does showing an ad or opening the consent
     * dialog, so that pending timeouts do nothing.
     */
    boolean Ad_Show = true;
    Handler handler = new Handler();
    /**
     * Each new splash resets the static ad counters and the shown flag held in Ad_Global.
     */
    public Splash_activity() {
        Ad_Global.isAdShown = false;
        Ad_Global.adCount = 0;
        Ad_Global.adShowCount = 0;
        Ad_Global.swipeCount = 0;
    }

    /**
     * Routes to the disclosure screen until the terms are accepted. After that it goes to profile
     * setup if any stored profile value still holds its unset marker (0 for pack size, price,
     * daily count and quit time, -1 for years smoked), and to MainActivity otherwise. Clearing
     * Ad_Show first stops later timeouts from routing again, and finish removes the splash from
     * the back stack.
     */
    private void GoToMainScreen() {
        Ad_Show = false;
        if (AppPref.IsTermsAccept(context)) {
            if (AppPref.getCigarattesInPack(this) == 0 || AppPref.getYearOfSmoking(this) == -1 || AppPref.getPricePerPack(this) == 0|| AppPref.getCigarattesSmokedPerDay(this) == 0 || AppPref.getTimeInMilli(this) == 0){
                startActivity(new Intent(this, UserProfile.class));
            } else
                startActivity(new Intent(Splash_activity.this, MainActivity.class));
        } else {
            startActivity(new Intent(Splash_activity.this, DisclosurActivity1.class));
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash_activity);
        context = this;


        // Ad-free users get a fixed 3 s splash with no consent or ad work; all other users get the
        // 15 s cap while the consent check and the ad load run.
        if (AppPref.getIsAdfree()) {
            handler.postDelayed(new SplashTimeoutTask(), 3000);
        } else {
            handler.postDelayed(new SplashTimeoutTask(), SPLASH_TIME_OUT);
            splash_activity = this;
            splash_activityWeakReference = new WeakReference<>(splash_activity);
            fornpa();
        }
    }

    /**
     * Leaving the splash drops its pending tasks, and a late config response no longer routes.
     */
    @Override
    protected void onDestroy() {
        Ad_Show = false;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void fornpa() {

        ConsentInformation consentInformation = ConsentInformation.getInstance(context);

        consentInformation.requestConsentInfoUpdate(Ad_Global.publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {

                Log.d("consentStatus", consentStatus.toString());
                Log.d("conse", "" + ConsentInformation.getInstance(context)
                        .isRequestLocationInEeaOrUnknown());

                // Inside the EEA, or when the location is unknown, the stored status picks the
                // path: PERSONALIZED clears the npa flag, NON_PERSONALIZED sets it, and both
                // continue to afternpa. Outside the EEA the flag is cleared.
                if (ConsentInformation.getInstance(context)
                        .isRequestLocationInEeaOrUnknown()) {

                    if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.PERSONALIZED) {
                        Ad_Global.npaflag = false;
                        afternpa();
                    }

                    if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
                        Ad_Global.npaflag = true;
                        afternpa();

                    }
                    if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.UNKNOWN) {

                        // UNKNOWN means the user must choose. Clearing Ad_Show keeps the 15 s
                        // timeout from leaving the splash under the open dialog, and showDialog
                        // arms the timeout again after a choice.
                        Ad_Show = false;
                        try {
                            if (splash_activityWeakReference.get() != null && !splash_activityWeakReference.get().isFinishing()) {
                                showDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    Ad_Global.npaflag = false;
                    afternpa();
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // If the consent lookup fails, Ad_Global.setnpa decides the flag and loading
                // continues anyway.
                Ad_Global.setnpa(Splash_activity.this);
                afternpa();
            }
        });
    }

    /**
     * True when the cached config was saved more than 3 days ago. 3*24*60*60*1000 = 259,200,000
     * ms, which still fits in an int. A config saved 4 days ago (345,600,000 ms) counts as expired
     * and is fetched again. Callers must check getAdModel for null first.
     */
    public boolean isTimeExpired() {
        long oldUpdateDateTime = AppPref.getAdModel().getUpdateDateTime();
        if (System.currentTimeMillis() - oldUpdateDateTime > (3 * 24 * 60 * 60 * 1000))
            return true;
        else
            return false;
    }

    /**
     * Uses a cached ad config under 3 days old directly. If the config is older, or there is no
     * cache, it fetches one and stores it before loading. Any exception thrown on this path routes
     * straight onward.
     */
    public void afternpa() {
        try {
            if (AppPref.getAdModel() != null) {
                if (!isTimeExpired()) {
                    loadInterstitial();
                } else {
                    // Opening the gate again lets the fetched config still lead to an ad when it
                    // arrives.
                    Ad_Show = true;
                    APIService apiService = new Retrofit.Builder()
                            .baseUrl(Ad_Global.BASE_URL)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                            .create(APIService.class);

                    Call<adModel> call = apiService.readJson();
                    final long startMillis = System.currentTimeMillis();
                    call.enqueue(new Callback<adModel>() {
                        @Override
                        public void onResponse(Call<adModel> call, Response<adModel> response) {
                            if (response.body() != null) {
                                Log.i("LOG_TAG", "read - " + response.body().getAdType());
                                AppPref.setAdModel(response.body());

                                // The config is saved even if the splash has already moved on, so
                                // a later launch can use it.
                                if (!Ad_Show)
                                    return;

                                // A response within 6 s still tries to show an ad. A slower one,
                                // for example at 7 s, skips the ad and routes directly, which
                                // keeps the total wait short.
                                if (System.currentTimeMillis() - startMillis < 6000)
                                    loadInterstitial();
                                else
                                    GoToMainScreen();
                            }
                        }

                        @Override
                        public void onFailure(Call<adModel> call, Throwable t) {
                            // A failed fetch only logs; while Ad_Show stays true, the pending
                            // splash timeout is what moves on.
                            Log.i("LOG_TAG_ERROR", "" + t.getMessage());
                        }
                    });

                }
            } else {
                // There is no cached config yet, so this runs the same fetch as the expired case,
                // with the same 6 s cutoff.
                Ad_Show = true;
                APIService apiService = new Retrofit.Builder()
                        .baseUrl(Ad_Global.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(APIService.class);

                Call<adModel> call = apiService.readJson();
                final long startMillis = System.currentTimeMillis();
                call.enqueue(new Callback<adModel>() {
                    @Override
                    public void onResponse(Call<adModel> call, Response<adModel> response) {
                        if (response.body() != null) {
                            Log.i("LOG_TAG", "read - " + response.body().getAdType());
                            AppPref.setAdModel(response.body());

                            if (!Ad_Show)
                                return;

                            if (System.currentTimeMillis() - startMillis < 6000)
                                loadInterstitial();
                            else
                                GoToMainScreen();
                        }
                    }

                    @Override
                    public void onFailure(Call<adModel> call, Throwable t) {
                        Log.i("LOG_TAG_ERROR", "" + t.getMessage());
                    }
                });
            }
        } catch (Exception e) {
            GoToMainScreen();
        }

    }

    private void loadInterstitial() {
        // With no config, or no interstitial unit id, there is nothing to load, so the splash ends
        // at once.
        if (AppPref.getAdModel() == null || TextUtils.isEmpty(AppPref.getAdModel().getInterstitial())) {
            GoToMainScreen();
            return;
        }
        Log.d("LOG_TAG", "Current Type - " + AppPref.getAdModel().getAdType());
        // Type "1" loads through the AdMob InterstitialAd API and type "2" through Ad Manager. Any
        // other value loads nothing, so only a pending timeout can route onward.
        if (AppPref.getAdModel().getAdType().equals("1")) {
            AdRequest adRequest;
            if (Ad_Global.npaflag) {
                Log.d("NPA", "" + Ad_Global.npaflag);
                // The npa=1 extra passed to AdMobAdapter asks for non-personalized ads when the
                // consent step set the flag.
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

            } else {
                Log.d("NPA", "" + Ad_Global.npaflag);
                adRequest = new AdRequest.Builder().build();
            }
            Ad_Show = true;
            InterstitialAd.load(this, AppPref.getAdModel().getInterstitial(), adRequest, new AdMobCallClass());
        } else if (AppPref.getAdModel().getAdType().equals("2")) {
            AdManagerAdRequest adRequest;
            if (Ad_Global.npaflag) {
                Log.d("NPA", "" + Ad_Global.npaflag);
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = new AdManagerAdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                Log.d("NPA", "" + Ad_Global.npaflag);
                adRequest = new AdManagerAdRequest.Builder().build();
            }
            Ad_Show = true;
            AdManagerInterstitialAd.load(this, AppPref.getAdModel().getInterstitial(), adRequest, new AdManagerCallClass());
        }
    }

    /**
     * Fallback that routes onward when the wait runs out, unless navigation already happened or
     * the consent dialog has closed the gate.
     */
    class SplashTimeoutTask implements Runnable {
        @Override
        public void run() {
            if (Ad_Show)
                GoToMainScreen();
        }
    }

    class AdMobCallClass extends InterstitialAdLoadCallback {
        @Override
        public void onAdLoaded(@NonNull InterstitialAd pInterstitialAd) {
            // Dismissing the ad or failing to show it both route onward, so the splash ends only
            // after the ad is gone.
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    GoToMainScreen();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    GoToMainScreen();
                }
            };

            interstitialAd = pInterstitialAd;
            interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            // The ad is shown only if nothing has routed yet. Ad_Show is cleared first so the
            // splash timeout cannot navigate away under the ad.
            if (interstitialAd != null && Ad_Show) {
                Ad_Show = false;
                try {
                    interstitialAd.show(Splash_activity.this);
                } catch (Exception e) {
                    GoToMainScreen();
                }
            }
        }

        /**
         * A load failure waits 3 s and then routes onward, unless something else already has.
         */
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            //Handle Failed loading ad request here
            handler.postDelayed(new AdMobRetryTask(), 3000);
        }

        class AdMobRetryTask implements Runnable {
            @Override
            public void run() {
                if (Ad_Show)
                    GoToMainScreen();
            }
        }
    }

    class AdManagerCallClass extends AdManagerInterstitialAdLoadCallback {
        @Override
        public void onAdLoaded(@NonNull AdManagerInterstitialAd pInterstitialAd) {
            // Works like the AdMob callback, for Ad Manager ads: dismissal or a failure to show
            // routes onward, and the ad is shown only while the gate is open.
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    GoToMainScreen();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    GoToMainScreen();
                }
            };

            adManagerInterstitialAd = pInterstitialAd;
            adManagerInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
            if (adManagerInterstitialAd != null && Ad_Show) {
                Ad_Show = false;
                try {
                    adManagerInterstitialAd.show(Splash_activity.this);
                } catch (Exception e) {
                    GoToMainScreen();
                }
            }
        }

        /**
         * Uses the same 3 s delayed fallback as the AdMob path.
         */
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            //Handle Failed loading ad request here
            handler.postDelayed(new AdManagerRetryTask(), 3000);
        }

        class AdManagerRetryTask implements Runnable {
            @Override
            public void run() {
                if (Ad_Show)
                    GoToMainScreen();
            }
        }
    }

    /**
     * Cancelling closes the splash without navigating. Either OK choice stores the consent status,
     * arms the timeout again and resumes loading through afternpa.
     */
    private void showDialog() {
        Ad_Global.showPersonalizeDialog(true, this, getString(R.string.app_name), getString(R.string.app_description1), getString(R.string.app_description2), getString(R.string.app_description3), new TwoButtonDialogListener() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onOk(boolean isPersonalized) {
                // The choice is stored in the consent SDK, so a later launch can take the
                // PERSONALIZED or NON_PERSONALIZED branch in fornpa instead of showing the dialog.
                if (isPersonalized) {
                    ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.PERSONALIZED);
                } else {
                    ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                }

                Ad_Global.setnpa(Splash_activity.this);
                // The dialog may outlast the first wait, so the timeout is armed again.
                Ad_Show = true;
                handler.postDelayed(new SplashTimeoutTask(), SPLASH_TIME_OUT);
                // Loading goes through afternpa again, so the cache age check and the 6 s fetch
                // cutoff still apply after the dialog.
                afternpa();
            }
        });
    }
}
