/*
 * A fragment that lists the user's rewards and compares each one against money saved by not
 * smoking. setUpAfterChange reads the smoking settings from AppPref, derives the elapsed seconds
 * and the current balance, and hands both to DemoDB to rebuild the list. The add, edit, delete and
 * purchase actions change DemoDB and the in-memory rewards list together, so the adapter, the
 * balance text and the empty-state views stay in step. A native ad is loaded into a card that
 * shows only while the list has rows.
 */
package com.ixrevel.quit_tracker.Fragement;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.ixrevel.quit_tracker.Activity.CurrentMoneyReward;
import com.ixrevel.quit_tracker.Adapter.RewardsAdapter;
import com.ixrevel.quit_tracker.Db.DemoDB;
import com.ixrevel.quit_tracker.MainActivity;
import com.ixrevel.quit_tracker.R;
import com.ixrevel.quit_tracker.Utils.Ad_Global;
import com.ixrevel.quit_tracker.Utils.AppPref;
import com.ixrevel.quit_tracker.Utils.Constant;
import com.ixrevel.quit_tracker.Utils.MyApplication;
import com.ixrevel.quit_tracker.Utils.RecycleItemClick;
import com.ixrevel.quit_tracker.model.Reward;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements RecycleItemClick so the adapter can send edit, delete and purchase taps back here by
 * row position.
 */
public class Rewards extends Fragment implements RecycleItemClick {

    /**
     * Views looked up from fragmentView in setUPView; they stay null until onActivityCreated has
     * run.
     */
    RecyclerView rewardview;
    View fragmentView;
    LinearLayout moneyreward;
    ImageView centerimage;
    /**
     * Built in setAdapter and shared by every later change, which edits rewards in place and calls
     * notifyDataSetChanged.
     */
    RewardsAdapter rewardsAdapter;
    DemoDB demoDB;
    Reward reward;
    /**
     * Current balance in the user's money: accrued savings plus the last stored balance minus
     * purchased rewards, lowered further on each purchase.
     */
    float saving;
    /**
     * Backing list for rewardsAdapter; setAdapter replaces it with a fresh list from DemoDB, and
     * insert, edit, delete and purchase change it in place.
     */
    List<Reward> rewards;
    TextView centertext, totalMoneySaving;
    CardView cardNative;
    /**
     * The most recently loaded ad; refreshAd destroys the previous one before replacing it, and
     * onDestroy releases it.
     */
    NativeAd nativeAd;
    FrameLayout flPlaceHolder;
    View shimmerLayout;

    /**
     * Milliseconds between now and the stored start time, set in setUpAfterChange.
     */
    long diff;

    long progrsstime;
    long predaycig = 0;
    long year = 0;
    long ciginpack = 0;
    float price = 0;
    /**
     * Whole seconds elapsed since the stored start time; DemoDB uses it with saving to compute
     * each reward's time and progress.
     */
    long totalseconds;

    /**
     * Never reassigned in the shown code, so it stays true: the add menu passes it as is to open
     * an insert dialog, and updateItem passes its negation to open an edit dialog.
     */
    boolean dialogforinsert = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUPView();
        if (AppPref.getCigarattesInPack(getActivity()) != 0 && AppPref.getYearOfSmoking(getActivity()) != -1 && AppPref.getPricePerPack(getActivity()) != 0 && AppPref.getCigarattesSmokedPerDay(getActivity()) != 0) {
            AppPref.getTimeInMilli(getActivity());
        }

    }

    /**
     * Called from onActivityCreated, after onCreateView has stored the root view in fragmentView,
     * which every lookup here depends on.
     */
    private void setUPView() {
        try {

            reward = new Reward();
            Log.d("inonCreate", "inoncreate");
            rewards = new ArrayList<>();
            totalMoneySaving = fragmentView.findViewById(R.id.totalMoneySaving);
            Log.d("lost", "" + diff);
            totalMoneySaving = fragmentView.findViewById(R.id.totalMoneySaving);

            rewardview = fragmentView.findViewById(R.id.rewardView);
            centerimage = fragmentView.findViewById(R.id.centerimage);
            centertext = fragmentView.findViewById(R.id.centertext);
            moneyreward = fragmentView.findViewById(R.id.moneyrewardshow);


            cardNative = fragmentView.findViewById(R.id.cardNative);
            flPlaceHolder = fragmentView.findViewById(R.id.flPlaceHolder);
            shimmerLayout = fragmentView.findViewById(R.id.shimmerLayout);
            // The ad load starts before demoDB exists; refreshAd only reads AppPref and the card
            // view, so this order works.
            refreshAd();
            demoDB = new DemoDB(getActivity());
        } catch (Exception e) {
        }

        // Opens the money reward screen with the current balance as the float extra "totalsaving",
        // the same as the menu action.
        moneyreward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Ad_Global.adShowCount++;
                Intent intent = new Intent(getActivity(), CurrentMoneyReward.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("totalsaving", saving);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the empty-state image and text only when there are no rewards; with rows, the ad card
     * is shown only if an ad has already loaded.
     */
    private void ListIsEmpty() {
        if (rewards.size() == 0) {
            centerimage.setVisibility(View.VISIBLE);
            centertext.setVisibility(View.VISIBLE);
            cardNative.setVisibility(View.GONE);

        } else {
            centerimage.setVisibility(View.GONE);
            centertext.setVisibility(View.GONE);
            if (nativeAd != null)
                cardNative.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reloads rewards from DemoDB using the current totalseconds and saving, so setUpAfterChange
     * must set those first.
     */
    void setAdapter() {
        Log.d("totalseconds", "" + totalseconds);
        rewards = demoDB.getAllRewards(totalseconds, saving);
        rewardsAdapter = new RewardsAdapter(getActivity(), rewards, Rewards.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rewardview.setLayoutManager(linearLayoutManager);
        rewardview.setAdapter(rewardsAdapter);
        ListIsEmpty();
    }

    /**
     * Inserts when dialogforinsert is true; otherwise it edits the row at pos, which must be a
     * valid index into rewards.
     */
    public void setInsertRewardDialog(final boolean dialogforinsert, final int pos) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated without a parent because it becomes the dialog's content view.
        final View insertreward = getLayoutInflater().inflate(R.layout.rewardinsert, null);
        builder.setView(insertreward);
        final EditText item = insertreward.findViewById(R.id.item);
        final EditText prize = insertreward.findViewById(R.id.prize);

        final Button save = insertreward.findViewById(R.id.save);
        final Button cancel = insertreward.findViewById(R.id.cancel);

        // Edit mode fills the fields with the selected reward's item and prize.
        if (!dialogforinsert && pos != -1) {
            item.setText(rewards.get(pos).getItem());
            prize.setText(String.valueOf(rewards.get(pos).getPrize()));
        }

        // Tints the hint and underline with the focus color while focused and the unfocused color
        // otherwise; mutate keeps the tint from reaching other views that share the same
        // background drawable.
        prize.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    prize.setHintTextColor(getResources().getColor(R.color.startcolor));
                    prize.getBackground().mutate().setColorFilter(getResources().getColor(R.color.startcolor), PorterDuff.Mode.SRC_ATOP);
                }
                if (!hasFocus) {
                    prize.setHintTextColor(getResources().getColor(R.color.textnotfoucus));
                    prize.getBackground().mutate().setColorFilter(getResources().getColor(R.color.textnotfoucus), PorterDuff.Mode.SRC_ATOP);
                }
            }
        });

        item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    item.setHintTextColor(getResources().getColor(R.color.startcolor));
                    item.getBackground().mutate().setColorFilter(getResources().getColor(R.color.startcolor), PorterDuff.Mode.SRC_ATOP);
                }
                if (!hasFocus) {
                    item.setHintTextColor(getResources().getColor(R.color.textnotfoucus));
                    item.getBackground().mutate().setColorFilter(getResources().getColor(R.color.textnotfoucus), PorterDuff.Mode.SRC_ATOP);
                }
            }
        });

        final AlertDialog dialog = builder.create();
        dialog.show();

        // Set after show so the window exists; the transparent background lets the custom layout
        // draw its own shape.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        // Each error below shows a toast and returns, leaving the dialog open so the user can
        // correct the input.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                float price;
                if (dialogforinsert) {

                    Log.d("totalsecondindialog",""+(totalseconds));
                    // Checks in order: empty fields, then a number that Float.parseFloat accepts,
                    // then zero. For example, "abc" stops at the parse step and "0" stops at the
                    // zero check.
                    if (item.getText().toString().trim().equals("") || prize.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "Value should not be empty", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        try {
                            price = Float.parseFloat(prize.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(getActivity(), "Price is not valid", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    if (price == 0) {
                        Toast.makeText(getActivity(), "Price should not be zero", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        Ad_Global.adShowCount++;
                        // The reward is added to the list and the dialog closed only when
                        // addRewards returns a non-negative id; otherwise the dialog stays open
                        // with no message.
                        long rewardId = demoDB.addRewards(item.getText().toString(), price);

                        if (rewardId > -1) {
                            Log.d("totalsecondsmmclcik", ""+(totalseconds));
                            String time = demoDB.setTimeForProgress(price, totalseconds, saving);
                            Log.d("time", time);
                            // Progress is the balance as a whole percentage of the prize, e.g.
                            // saving 25 and prize 100 give 25; "NO" marks the reward as not yet
                            // available.
                            reward = new Reward((int) rewardId, item.getText().toString(), Float.parseFloat(prize.getText().toString()), time,
                                    (int) ((saving * 100) / Float.parseFloat(prize.getText().toString())), "NO");
                            rewards.add(reward);
                            rewardsAdapter.notifyDataSetChanged();
                            ListIsEmpty();
                            dialog.dismiss();
                        }
                    }
                }

                // Edit path: runs the same validation, then writes the change to DemoDB by the
                // row's id and updates the list object at pos instead of reloading.
                if (!dialogforinsert) {
                    float updateprize;
                    if (item.getText().toString().trim().equals("") || prize.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "Value should not be empty", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        try {
                            updateprize = Float.parseFloat(prize.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(getActivity(), "Price is not valid", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    if (updateprize == 0) {
                        Toast.makeText(getActivity(), "Price should not be zero", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        Ad_Global.adCount++;
                        demoDB.updateRewards(item.getText().toString(), updateprize, rewards.get(pos).getId());
                        // The time and progress are recalculated because they depend on the new
                        // prize.
                        String updateTime = demoDB.setTimeForProgress(updateprize, totalseconds, saving);
                        rewards.get(pos).setItem(item.getText().toString());
                        rewards.get(pos).setPrize(updateprize);
                        rewards.get(pos).setTime(updateTime);
                        rewards.get(pos).setProgress((int) ((saving * 100) / updateprize));
                        rewards.get(pos).setAvailability("NO");
                        rewardsAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }

                }

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Recomputes every time the page becomes visible inside MainActivity, so the balance and
     * progress follow settings changed elsewhere.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getActivity() instanceof MainActivity) {
                setUpAfterChange();
            }
        }
    }

    /**
     * Needs demoDB, totalMoneySaving and rewardview from setUPView, so it is only useful after
     * onActivityCreated.
     */
    public void setUpAfterChange() {
        price = AppPref.getPricePerPack(MyApplication.getInstance());
        progrsstime = AppPref.getTimeInMilli(MyApplication.getInstance());
        predaycig = AppPref.getCigarattesSmokedPerDay(MyApplication.getInstance());
        price = AppPref.getPricePerPack(MyApplication.getInstance());
        ciginpack = AppPref.getCigarattesInPack(MyApplication.getInstance());
        // Elapsed time since the stored start time, in milliseconds.
        diff = System.currentTimeMillis() - progrsstime;
        year = AppPref.getYearOfSmoking(MyApplication.getInstance());

        try {
            // Money saved since quitting, plus the carried balance, minus purchased rewards
            totalseconds = diff / (1000);
            // Cost of one cigarette, then savings scaled from a day: with 20 a day, price 10 and
            // 20 per pack, each costs 0.5, and when totalseconds equals Constant.SECOND_IN_DAY the
            // saving is 20 × 0.5 = 10.
            float pricePerCigaratte = (predaycig * price) / ciginpack;
            saving = (totalseconds * pricePerCigaratte) / Constant.SECOND_IN_DAY;
            saving = AppPref.getLastBalance(MyApplication.getInstance()) + saving - demoDB.getSumofPurchasedItem();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // "##.##" keeps at most two decimals and drops trailing zeros, so 12.5 shows as "12.5" and
        // 7.0 as "7".
        totalMoneySaving.setText(Constant.getSymbolicPrice(getActivity(), new DecimalFormat("##.##").format(saving)));
        setAdapter();
    }

    /**
     * Rewrites the balance with the current symbol and, once the adapter exists, recomputes
     * everything through setUpAfterChange.
     */
    public void setMoneySymbol() {
        if (getActivity() != null) {
            totalMoneySaving.setText(Constant.getSymbolicPrice(MyApplication.getInstance(), new DecimalFormat("##.##").format(saving)));
            if (rewardsAdapter != null) {
                setUpAfterChange();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Keeps the root view in fragmentView so setUPView can look up the child views.
        return fragmentView = inflater.inflate(R.layout.fragment_rewards, container, false);

    }

    /**
     * Releases the native ad so it does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void updateItem(int position) {
        setInsertRewardDialog(!dialogforinsert, position);
    }

    /**
     * Asks for confirmation first; on YES the row's id goes to demoDB.setdeletePurchashedItem and
     * the same position is removed from the list, so the position must still be valid when YES is
     * tapped.
     */
    @Override
    public void deleteItem(final int position) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Are you sure to delete reward?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                demoDB.setdeletePurchashedItem(rewards.get(position).getId());
                rewards.remove(position);
                rewardsAdapter.notifyDataSetChanged();
                ListIsEmpty();
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    @Override
    public void purchaseItem(final int position) {

        // A prize equal to the balance is allowed: saving 50 and prize 50 goes through and leaves
        // 0.
        if (rewards.get(position).getPrize() > saving) {
            Toast.makeText(getActivity(), "Enough money is not available", Toast.LENGTH_SHORT).show();
        } else {
            // Marks the reward as purchased in DemoDB by its id.
            demoDB.setPurchaseAvailability(rewards.get(position).getId());
            rewards.get(position).setTime(getString(R.string.itempurchashed));
            saving -= rewards.get(position).getPrize();
            totalMoneySaving.setText(Constant.getSymbolicPrice(getActivity(), new DecimalFormat("##.##").format(saving)));
            // Reloads all rows with the reduced balance, so the progress and time on the other
            // rewards match the new saving.
            rewards.clear();
            rewards.addAll(demoDB.getAllRewards(totalseconds, saving));
            rewardsAdapter.notifyDataSetChanged();
            Ad_Global.adShowCount++;
        }

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.rewardfragementmenu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.addrewards:
                // Passes the unchanged field, which is true, and -1 so the dialog opens empty in
                // insert mode.
                setInsertRewardDialog(dialogforinsert, -1);
                return true;

            case R.id.moneyreward:
                // Sends the same "totalsaving" extra as the moneyreward click handler, but bumps
                // Ad_Global.adCount instead of adShowCount.
                Ad_Global.adCount++;
                Intent intent = new Intent(getActivity(), CurrentMoneyReward.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("totalsaving", saving);
                startActivity(intent);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Hides the ad card and loads nothing when the user is ad-free or no native ad unit is
     * configured; any exception in setup is swallowed.
     */
    public void refreshAd() {
        try {
            if (AppPref.getIsAdfree()) {
                cardNative.setVisibility(View.GONE);
                return;
            }
            if (AppPref.getAdModel() == null || TextUtils.isEmpty(AppPref.getAdModel().getNativeAd())) {
                cardNative.setVisibility(View.GONE);
                return;
            }

            AdLoader.Builder builder = new AdLoader.Builder(getActivity(), AppPref.getAdModel().getNativeAd());

            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                    // An ad that arrives after the host activity is gone is destroyed at once
                    // instead of being shown.
                    if (getActivity() == null || getActivity().isDestroyed()) {
                        unifiedNativeAd.destroy();
                        return;
                    }
                    // Only one ad is kept: the previous one is destroyed before the new one
                    // replaces it.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = unifiedNativeAd;

                    if (nativeAd != null) {

                        try {
                            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_admob_native_medium_new, null);
                            Ad_Global.populateMedium(nativeAd, adView);
                            cardNative.removeAllViews();
                            cardNative.addView(adView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Video ads start muted, and the AdChoices icon is placed in the top-right corner.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    cardNative.setVisibility(View.GONE);
                }
            }).build();
            // Ad type "1" loads through a standard AdRequest and "2" through an
            // AdManagerAdRequest; any other value builds the loader but never loads.
            if (TextUtils.equals(AppPref.getAdModel().getAdType(), "1")) {
                AdRequest request;
                // When Ad_Global.npaflag is set, the AdMob network extra "npa" = "1" asks for
                // non-personalized ads.
                if (Ad_Global.npaflag) {
                    Log.d("NPA", "" + Ad_Global.npaflag);
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");

                    request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                } else {
                    Log.d("NPA", "" + Ad_Global.npaflag);
                    request = new AdRequest.Builder().build();
                }
                adLoader.loadAd(request);
            } else if (TextUtils.equals(AppPref.getAdModel().getAdType(), "2")) {
                AdManagerAdRequest adRequest;
                if (Ad_Global.npaflag) {
                    Log.d("NPA", "" + Ad_Global.npaflag);
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");

                    adRequest = new AdManagerAdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                } else {
                    Log.d("NPA", "" + Ad_Global.npaflag);
                    adRequest = new AdManagerAdRequest.Builder().build();
                }
                adLoader.loadAd(adRequest);
            }
        } catch (Exception ignore) {

        }
    }
}
