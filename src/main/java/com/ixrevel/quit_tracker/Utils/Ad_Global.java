/*
 * Static helpers for showing ads and handling ad consent. loadBannerAd reads the ad configuration
 * saved through AppPref.getAdModel. Unless the user is ad-free, it builds either an AdMob AdView
 * (type "1") or an Ad Manager view (type "2"), sized by getAdSize, and shows or hides the caller's
 * frames as the load succeeds or fails. The shared npaflag is set by setnpa from the consent SDK's
 * stored status and decides whether each banner request asks for non-personalized ads, so setnpa
 * must run before loadBannerAd for a new choice to take effect. showPersonalizeDialog collects
 * that choice for a listener, and populateMedium binds a loaded native ad into a layout.
 */
package com.ixrevel.quit_tracker.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ixrevel.quit_tracker.R;
import com.ixrevel.quit_tracker.TwoButtonDialogListener;

public class Ad_Global {

    public static int adShowCount = 0;
    public static int adLimit = 3;

    public static int swipeCount = 0;
    public static int adSwipeLimit = 5;

    public static int adCount = 0;
    public static boolean isAdShown = false;

    /**
     * When true, every banner request carries the npa=1 extra. It starts false and only setnpa
     * writes it, so requests stay personalized until consent says otherwise.
     */
    public static boolean npaflag = false;

    static {
        // Static initializers run top to bottom, so the library is loaded here before publisherIds
        // and BASE_URL call native methods. Moving this block below them would make class loading
        // fail with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    /**
     * Filled once, when the class loads, from the native StrPUBLISHERID.
     */
    public static String[] publisherIds = new String[]{StrPUBLISHERID()};

    public static String BASE_URL = strBASE_URL();

    //load banner
    public static void loadBannerAd(final Activity activity, final FrameLayout frmContainer, final FrameLayout frmShimmer, FrameLayout frmBanner) {
        // Any exception, such as a null ad type reaching equals, is swallowed and leaves the
        // frames in whatever state they had reached.
        try {
            // Ad-free users get the whole container hidden, and no ad view is created.
            if (AppPref.getIsAdfree()) {
                frmContainer.setVisibility(View.GONE);
                return;
            }

            // A missing saved model or an empty banner unit ID also hides the container.
            // getAdModel parses the stored JSON again on each call here.
            if (AppPref.getAdModel() == null || TextUtils.isEmpty(AppPref.getAdModel().getBanner())) {
                frmContainer.setVisibility(View.GONE);
            } else if (AppPref.getAdModel().getAdType().equals("1")) {

                // Type "1" uses a standard AdMob banner, added to frmBanner before its request is
                // built.
                final AdView mAdView = new AdView(activity);
                mAdView.setAdUnitId(AppPref.getAdModel().getBanner());
                frmBanner.addView(mAdView);

                AdRequest adRequest;

                // The npa=1 network extra tells the AdMob adapter to serve non-personalized ads.
                if (npaflag) {
                    Log.d("NPA", "" + npaflag);

                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                } else {
                    Log.d("NPA", "" + npaflag);

                    adRequest = new AdRequest.Builder().build();
                }

                // The ad unit ID and the size must both be set before loadAd, or the view refuses
                // to load.
                mAdView.setAdSize(getAdSize(activity));
                mAdView.loadAd(adRequest);

                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Success only hides the shimmer frame; the container stays visible.
                        frmShimmer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("banner", "onAdFailedToLoad - " + loadAdError.getCode());
                        // Failure hides the whole container, shimmer included.
                        frmContainer.setVisibility(View.GONE);
                    }
                });

            } else if (AppPref.getAdModel().getAdType().equals("2")) {
                // Type "2" uses an Ad Manager view with the same npa rule. Any other type leaves
                // all three frames untouched, so the shimmer keeps showing.
                final AdManagerAdView adView = new AdManagerAdView(activity);
                adView.setAdUnitId(AppPref.getAdModel().getBanner());
                frmBanner.addView(adView);

                AdManagerAdRequest adRequest;

                if (npaflag) {
                    Log.d("NPA", "" + npaflag);

                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    adRequest = new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                } else {
                    Log.d("NPA", "" + npaflag);

                    adRequest = new AdManagerAdRequest.Builder().build();
                }

                // Offers both the adaptive size and the fixed 320x50 BANNER, so the server may
                // fill either one.
                adView.setAdSizes(getAdSize(activity), AdSize.BANNER);

                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        frmShimmer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("banner", "onAdFailedToLoad - " + loadAdError.getCode());
                        frmContainer.setVisibility(View.GONE);
                    }


                });

            }

        } catch (Exception ignored) {

        }

    }

    /**
     * Converts the window width from pixels to dp and requests an anchored adaptive banner that
     * wide for the current orientation. For example, 1080 px at density 2.625 gives (int) 411.43,
     * which is 411 dp.
     */
    public static AdSize getAdSize(Activity activity) {
        float widthPixels, density;

        // API 30 and later measure the current window's bounds; older versions fall back to the
        // default display's metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            widthPixels = bounds.width();
            density = activity.getResources().getDisplayMetrics().density;
        } else {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            widthPixels = outMetrics.widthPixels;
            density = outMetrics.density;
        }

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }


    //popullate
    public static void populateMedium(NativeAd unifiedNativeAd, NativeAdView unifiedNativeAdView) {

        // Register the asset views.
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.contentad_headline));
        // The passed layout must contain all these IDs. The headline, body, call-to-action and
        // advertiser views must be TextViews and the icon view an ImageView, or the casts below
        // throw.
        unifiedNativeAdView.setMediaView(unifiedNativeAdView.findViewById(R.id.contentad_image));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.contentad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.contentad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.contentad_logo));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.contentad_advertiser));

        // Set other ad assets.
        // The headline is guaranteed to be in every UnifiedNativeAd.
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        unifiedNativeAdView.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());
        ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((TextView) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        NativeAd.Image icon = unifiedNativeAd.getIcon();

        // A missing icon hides its view; otherwise the drawable is set and the view is made
        // visible again, in case an earlier call hid it.
        if (icon == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }


        // Assign native ad object to the native view.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);

    }


    //network check
    public static boolean isNetworkAvailable(Context context) {
        // A null context counts as no network.
        if (context == null)
            return false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // Returns true as soon as any listed network reports CONNECTED; a null or empty array
            // gives false.
            NetworkInfo[] netInfoArray = connectivityManager.getAllNetworkInfo();

            if (netInfoArray != null) {
                for (int i = 0; i < netInfoArray.length; i++) {
                    if (netInfoArray[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //personalize dialog
    public static void showPersonalizeDialog(boolean isFirst, final Context context, String title, String desc1, String desc2, String desc3,
                                             final TwoButtonDialogListener twoButtonDialogListener) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.alert_dialog_addmob);
        // Because the dialog cannot be cancelled, the back key and taps outside do nothing, so
        // only the two buttons close it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        TextView txtDesc1 = dialog.findViewById(R.id.txtDesc1);
        TextView txtDesc2 = dialog.findViewById(R.id.txtDesc2);
        TextView txtDesc3 = dialog.findViewById(R.id.txtDesc3);

        RadioButton radioPersonalized = dialog.findViewById(R.id.radioPersonalized);
        RadioButton radioNonPersonalized = dialog.findViewById(R.id.radioNonPersonalized);
        RadioGroup radioGroup = dialog.findViewById(R.id.radioGroup);

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnOk = dialog.findViewById(R.id.btnOk);

        txtTitle.setText(title);
        txtDesc1.setText(desc1);
        txtDesc2.setText(desc2);
        txtDesc3.setText(desc3);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                twoButtonDialogListener.onCancel();
            }
        });

        // On a repeat visit the radios show the consent SDK's stored status, and UNKNOWN leaves
        // both unchecked. On the first visit the layout's own default applies.
        if (!isFirst) {
            Log.d(" consentStatus setti", "" + ConsentInformation.getInstance(context).getConsentStatus());
            radioNonPersonalized.setChecked(ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.NON_PERSONALIZED);
            radioPersonalized.setChecked(ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.PERSONALIZED);
        }


        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the personalized radio gives true; the non-personalized one, or no
                // selection at all, gives false. The listener runs before the dialog is dismissed.
                int selectedId = radioGroup.getCheckedRadioButtonId();

                if (selectedId == R.id.radioPersonalized) {
                    twoButtonDialogListener.onOk(true);
                } else {
                    twoButtonDialogListener.onOk(false);
                }
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    //non-personalized ads flag from consent status
    public static void setnpa(Context context) {
        // Only PERSONALIZED and NON_PERSONALIZED change npaflag; any other status, such as
        // UNKNOWN, keeps its previous value.
        if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.PERSONALIZED) {
            npaflag = false;
        }
        if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            npaflag = true;
        }
        Log.d("consentStatus setting", "" + ConsentInformation.getInstance(context).getConsentStatus());
    }

    /**
     * These are implemented in native-lib and resolved on first call, which requires the static
     * block's loadLibrary to have run already.
     */
    public static native String StrPUBLISHERID();

    public static native String strBASE_URL();

    public static native String StrADBANNER();

    public static native String StrADFULL();

}
