/*
 * Hosts the three tab fragments in a ViewPager tied to a TabLayout, a drawer that opens the
 * profile, settings, reasons and diary screens, and a banner loaded through Ad_Global. The
 * fragment instances are kept in fields so that onActivityResult can refresh all three after the
 * profile screen returns RESULT_OK. When AppPref holds a password, a dialog that cannot be
 * cancelled comes back until the password matches. The static BackPressedAd helper takes any
 * activity. It either calls the listener straight away or shows an interstitial first and calls
 * the listener when the ad closes or fails to load or show.
 */
package com.ixrevel.quit_tracker;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import com.google.android.material.tabs.TabLayout;
import com.ixrevel.quit_tracker.Activity.DiaryView;
import com.ixrevel.quit_tracker.Activity.QuiteSmokingReasons;
import com.ixrevel.quit_tracker.Activity.Setting;
import com.ixrevel.quit_tracker.Activity.UserProfile;
import com.ixrevel.quit_tracker.Adapter.DrawerItemCustomAdapter;
import com.ixrevel.quit_tracker.Fragement.Progress;
import com.ixrevel.quit_tracker.Fragement.Rewards;
import com.ixrevel.quit_tracker.Fragement.Trophies;
import com.ixrevel.quit_tracker.Utils.Ad_Global;
import com.ixrevel.quit_tracker.Utils.AppPref;
import com.ixrevel.quit_tracker.Utils.Constant;
import com.ixrevel.quit_tracker.Utils.adBackScreenListener;
import com.ixrevel.quit_tracker.model.ObjectDrawerItem;
import com.ixrevel.quit_tracker.model.adModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: the Progress, Rewards and Trophies tabs, a drawer to the other screens and a
 * banner slot. A stored password must be entered before the tabs can be used.
 */
public class MainActivity extends AppCompatActivity {

    DrawerLayout drawerLayout;
    ListView drawerList;
    /**
     * The three fragments are kept in fields so the tab listener and onActivityResult can call
     * them directly.
     */
    Progress progress;
    Rewards rewards;
    Trophies trophies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawerLayout);
        // app_name serves as both the open and the close description for the drawer toggle.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(toggle);
        // syncState draws the toolbar's drawer indicator to match the drawer's current state.
        toggle.syncState();
        setUpDrawer();

        progress = new Progress();
        rewards = new Rewards();
        trophies = new Trophies();
        // The order is fixed: index 0 is Progress, 1 Rewards and 2 Trophies. The titles array and
        // the tab listener's check for position 0 rely on it.
        final Fragment[] tabs = {progress, rewards, trophies};
        final String[] titles = {"Progress", "Rewards", "Trophies"};
        ViewPager viewPager = findViewById(R.id.viewPager);
        // The fragments refresh themselves in setUserVisibleHint, which only this behaviour calls.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // The tabs are created from the adapter's getPageTitle, in the same order as the
        // fragments.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Coming back to Progress lets it pick its milestone by itself again.
                if (tab.getPosition() == 0) {
                    progress.setTime();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The flag is set to true whenever it reads false, so from the first open on it reads
        // true.
        if (!AppPref.isFirstLaunch(this)) {
            AppPref.setFirstLaunch(this, true);
        }

        Ad_Global.loadBannerAd(this, findViewById(R.id.adContainer), findViewById(R.id.shimmerContainer), findViewById(R.id.bannerContainer));

        // A null password means none is set, and the tabs are usable straight away.
        if (AppPref.getPassword(this) != null) {
            askPassword();
        }
    }

    private void setUpDrawer() {
        List<ObjectDrawerItem> items = new ArrayList<>();
        items.add(new ObjectDrawerItem(android.R.drawable.ic_menu_myplaces, "Profile"));
        items.add(new ObjectDrawerItem(android.R.drawable.ic_menu_preferences, "Settings"));
        items.add(new ObjectDrawerItem(android.R.drawable.ic_menu_info_details, "Quit reasons"));
        items.add(new ObjectDrawerItem(android.R.drawable.ic_menu_agenda, "Diary"));
        drawerList = findViewById(R.id.drawerList);
        drawerList.setAdapter(new DrawerItemCustomAdapter(this, R.layout.drawer_list_item, items));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                drawerLayout.closeDrawers();
                // Each case index matches the order the items were added above: 0 Profile, 1
                // Settings, 2 Quit reasons, 3 Diary.
                switch (position) {
                    case 0:
                        // Only the profile screen is started for a result, with a request code
                        // that onActivityResult checks.
                        startActivityForResult(new Intent(MainActivity.this, UserProfile.class), Constant.USER_PROFILE_RESULT);
                        break;
                    case 1:
                        startActivity(new Intent(MainActivity.this, Setting.class));
                        break;
                    case 2:
                        startActivity(new Intent(MainActivity.this, QuiteSmokingReasons.class));
                        break;
                    case 3:
                        startActivity(new Intent(MainActivity.this, DiaryView.class));
                        break;
                }
            }
        });
    }

    /**
     * Asks for the stored password until it is entered; Cancel closes the app.
     */
    private void askPassword() {
        final EditText password = new EditText(this);
        password.setId(R.id.etPassword);
        password.setHint("Password");
        // These flags give a numeric keypad with masked digits.
        password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setView(password)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A correct entry lets the button's default dismiss close the dialog. A
                        // wrong one also dismisses it, so a fresh dialog is built to ask again.
                        if (!password.getText().toString().equals(AppPref.getPassword(MainActivity.this))) {
                            Toast.makeText(MainActivity.this, "Wrong password", Toast.LENGTH_SHORT).show();
                            askPassword();
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling finishes this activity, so the tabs are never reached without
                        // the password.
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A back press from the profile returns RESULT_CANCELED, and nothing is refreshed.
        if (requestCode == Constant.USER_PROFILE_RESULT && resultCode == RESULT_OK) {
            progress.setUPview();
            rewards.setMoneySymbol();
            trophies.setUpAfterChange();
        }
    }

    /**
     * Leaves a screen through listener.BackScreen(), after an interstitial once adShowCount has
     * reached adLimit and one loads.
     */
    public static void BackPressedAd(final Activity activity, final adBackScreenListener listener) {
        adModel model = AppPref.getAdModel();
        // Any of these four conditions goes straight back: ad-free, the count still below the
        // limit, no ad model, or an empty interstitial id. With adShowCount 2 and adLimit 3, 2 <
        // 3, so no ad is loaded.
        if (AppPref.getIsAdfree() || Ad_Global.adShowCount < Ad_Global.adLimit || model == null || TextUtils.isEmpty(model.getInterstitial())) {
            listener.BackScreen();
            return;
        }
        // The count is reset before the load starts, so even a failed load restarts the count
        // toward the limit.
        Ad_Global.adShowCount = 0;
        Bundle extras = new Bundle();
        if (Ad_Global.npaflag) {
            // The "npa" extra set to "1" asks the ad network for non-personalised ads.
            extras.putString("npa", "1");
        }
        // One callback serves both ad kinds, so the listener runs once, whether the ad is
        // dismissed or fails to show.
        final FullScreenContentCallback afterAd = new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                listener.BackScreen();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                listener.BackScreen();
            }
        };
        // Type "1" loads a plain AdMob interstitial and type "2" an Ad Manager one. Every other
        // value skips the ad.
        if (model.getAdType().equals("1")) {
            InterstitialAd.load(activity, model.getInterstitial(), new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    interstitialAd.setFullScreenContentCallback(afterAd);
                    // The ad is shown as soon as it loads, and the callback attached just before
                    // it leads on to the listener.
                    interstitialAd.show(activity);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    listener.BackScreen();
                }
            });
        } else if (model.getAdType().equals("2")) {
            AdManagerInterstitialAd.load(activity, model.getInterstitial(), new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build(), new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                    interstitialAd.setFullScreenContentCallback(afterAd);
                    interstitialAd.show(activity);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    listener.BackScreen();
                }
            });
        } else {
            // An unknown ad type leaves the screen without showing an ad.
            listener.BackScreen();
        }
    }
}
