/*
 * Shows smoking-cessation progress. It reads the user's smoking habits and a quit-start timestamp
 * from AppPref. setUPview fills fixed figures for the whole smoking history and for periods from a
 * week to twenty years. A once-a-second Timer posts timerforProgress to the UI thread, which shows
 * time elapsed, money saved, life regained, cigarettes not smoked and progress toward the next
 * milestone. Ticks read the habit fields and progrsstime that setUPview caches, and write
 * totalseconds and lost, which the reset dialog and the milestone popup then read. A native ad is
 * also loaded into a card, and onCreateView must store the layout before onActivityCreated binds
 * views, loads the values and starts the timer.
 */
package com.ixrevel.quit_tracker.Fragement;

import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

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
import com.ixrevel.quit_tracker.Activity.DiaryView;
import com.ixrevel.quit_tracker.Activity.QuiteSmokingReasons;
import com.ixrevel.quit_tracker.MainActivity;
import com.ixrevel.quit_tracker.R;
import com.ixrevel.quit_tracker.Utils.Ad_Global;
import com.ixrevel.quit_tracker.Utils.AppPref;
import com.ixrevel.quit_tracker.Utils.Constant;
import com.ixrevel.quit_tracker.Utils.MyApplication;
import com.ixrevel.quit_tracker.model.Reward;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import static com.ixrevel.quit_tracker.Utils.Constant.*;

public class Progress extends Fragment {

    View fragmentView;
    /**
     * Started in onActivityCreated and cancelled in onDestroyView; its thread does no view work
     * itself and only hands each tick to the UI thread through timerforProgress.
     */
    Timer timer;

    /**
     * Quit start time in epoch milliseconds, loaded from AppPref in setUPview and moved to the
     * current time by the reset dialog; every tick measures elapsed time from it.
     */
    long progrsstime;
    /**
     * Habit values cached by setUPview; ticks read these copies, so a settings change reaches the
     * ticks only when setUPview runs again.
     */
    long predaycig=0;
    long year=0;
    long ciginpack=0;
    float price=0;
    TextView timelost;
    TextView moneylost,totalsmocked,moneyinweek,timeinweek,moneyinmonth,timeinmonth,
            moneyin1year,timein1year,moeyin5year,timein5year,
            moneyin10year,timein10year,moneyin20year,timein20year,timerprogress,moneysavedprogress,liferegained;
    LinearLayout reset;
    TextView cignotsmocked;
    ProgressBar progressbar;
    /**
     * Whole seconds since progrsstime, rewritten by each tick; the milestone popup reads it, so a
     * pick shows progress as of the last tick.
     */
    long totalseconds;
    ImageView spinnerview;
    TextView bottometext;
    /**
     * Once true, ticks stop choosing the milestone themselves and the bar keeps what the popup
     * last drew; setTime clears it.
     */
    boolean menuselected=false;
    TextView progresspercentage;
    TextView daycount;
    /**
     * Money saved since the start, rewritten each tick; the reset dialog adds it to the stored
     * balance before the clock restarts.
     */
    double lost=0;
    Button userprofile;
    EditText smokeperday;

    /**
     * Card that hosts the native ad; refreshAd hides it when no ad should or can be shown and
     * fills it when one loads.
     */
    CardView cardNative;
    FrameLayout flPlaceHolder;
    View shimmerLayout;
    /**
     * Native ad now on screen; an earlier ad is destroyed before a new one is stored, and the last
     * one is destroyed in onDestroy.
     */
    NativeAd nativeAd;

    ArrayList<Reward> rewards;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the host would not call onCreateOptionsMenu or onOptionsItemSelected for
        // this fragment.
        setHasOptionsMenu(true);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before the timer starts: it binds the views and, through setUPview, loads
        // progrsstime and the habit values that the first tick uses; fragmentView is already set
        // because onCreateView runs first.
        intialize();

        timer=new Timer();
        // A delay of 0 and a period of 1000 give a first tick right away and then one per second,
        // on the Timer's own background thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timerforProgress();


            }
        },0,1000);
        Log.d("Fragement","Fragement0");


    }




    public void intialize(){

        rewards=new ArrayList<>();
        // Every lookup goes through fragmentView, the layout inflated in onCreateView.
        timelost=fragmentView.findViewById(R.id.time);
        moneylost=fragmentView.findViewById(R.id.moneylost);
        totalsmocked=fragmentView.findViewById(R.id.totalsmoked);
        moneyinweek=fragmentView.findViewById(R.id.moneyinweek);
        timeinweek=fragmentView.findViewById(R.id.timeinweek);
        moneyinmonth=fragmentView.findViewById(R.id.moneyinmonth);
        timeinmonth=fragmentView.findViewById(R.id.timeinmonth);
        moneyin1year=fragmentView.findViewById(R.id.moneyin1year);
        timein1year=fragmentView.findViewById(R.id.timein1year);
        moeyin5year=fragmentView.findViewById(R.id.moneyin5year);
        timein5year=fragmentView.findViewById(R.id.timein5year);
        moneyin10year=fragmentView.findViewById(R.id.moneyin10year);
        timein10year=fragmentView.findViewById(R.id.timein10year);
        moneyin20year=fragmentView.findViewById(R.id.moneyin20year);
        timein20year=fragmentView.findViewById(R.id.timein20year);
        timerprogress=fragmentView. findViewById(R.id.timerprogress);
        moneysavedprogress=fragmentView. findViewById(R.id.moneysavedprogress);
        liferegained=fragmentView. findViewById(R.id.liferegained);
        cignotsmocked=fragmentView.findViewById(R.id.cignotsmocked);
        reset=fragmentView.findViewById(R.id.reset);
        progressbar=fragmentView.findViewById(R.id.ProgressBar);
        spinnerview=fragmentView.findViewById(R.id.spinnerview);
        bottometext=fragmentView.findViewById(R.id.bottomtext);
        progresspercentage=fragmentView.findViewById(R.id.percentageprogress);
        daycount=fragmentView.findViewById(R.id.daycount);


        try {
            cardNative = fragmentView.findViewById(R.id.cardNative);
            flPlaceHolder = fragmentView .findViewById(R.id.flPlaceHolder);
            shimmerLayout = fragmentView .findViewById(R.id.shimmerLayout);

            // Called inside the try, so an exception thrown during ad setup is printed and the
            // rest of initialisation still runs.
            refreshAd();
        }catch (Exception e){
            e.printStackTrace();
        }

        setUPview();

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset asks for confirmation first; only the positive button changes any stored
                // value.
                AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
                builder.setMessage("Don't Give up! \nGive up is the mark of failure!! \n\nAre you sure want to Reset Timer?");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Zeroing totalseconds makes a milestone picked before the next tick
                        // measure from the new start.
                        totalseconds=0;
                        // Banks the money saved so far: lost, as the last tick computed it, is
                        // added to the stored balance, so 5.25 saved on a balance of 10 stores
                        // 15.25.
                        double amount= AppPref.getLastBalance(MyApplication.getInstance()).floatValue();
                        AppPref.putLastBalance(MyApplication.getInstance(), (float) (amount + lost));
                        // Restarts the clock at the current time; setUPview then reloads
                        // progrsstime, so the next tick counts from here.
                        AppPref.setTimesInMilli(getActivity(),System.currentTimeMillis());
                        setUPview();
                    }
                });



                // Dismisses the dialog with nothing changed.
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();

            }
        });

        // Tapping the spinner opens the milestone picker, which takes over from the automatic
        // choice.
        spinnerview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v);


            }
        });





    }

    public void setTime(){

        // Hands the milestone choice back to the ticks only when the host is MainActivity; under
        // any other host the pinned milestone stays.
        if(getActivity() instanceof MainActivity){
            menuselected=false;
        }


    }




    public void setUPview(){
        try {
        // The whole body sits in one try, so an exception stops the later updates and is only
        // printed.
        predaycig= AppPref.getCigarattesSmokedPerDay(MyApplication.getInstance());

        price=AppPref.getPricePerPack(MyApplication.getInstance());
        ciginpack= AppPref.getCigarattesInPack(MyApplication.getInstance());
        year=AppPref.getYearOfSmoking(MyApplication.getInstance());

        // Total minutes lost over the smoking years: daily cigarettes times minutes per cigarette,
        // scaled by yearinday(year), the same factor that turns daily cigarettes into the
        // total-smoked count below.
        long minute = (AppPref.getCigarattesSmokedPerDay(MyApplication.getInstance()) * MINUTE_LOST_CIGARATTES) * (Constant.yearinday(year));

            progrsstime=AppPref.getTimeInMilli(MyApplication.getInstance());
        Log.d("in setupview","insetupview"+price);
        totalsmocked.setText(String.valueOf(yearinday(year)*predaycig));
            // Cost per day is daily cigarettes times pack price over cigarettes per pack; with 20
            // a day, a price of 10 and 20 per pack that is 10 a day, then scaled by
            // yearinday(year).
            double moneylost2=((double) (predaycig*price)/ciginpack)*(yearinday(year));
            // The ##.## pattern keeps at most two decimals and drops trailing zeros, so 12.50
            // prints as 12.5; with no required integer digit, 0.5 prints as .5.
            moneylost.setText(Constant.getSymbolicPrice(getActivity(), new DecimalFormat("##.##").format(moneylost2)));
        timelost.setText(setUptimer(minute));
        // Periods are in minutes, and these whole-number expressions run left to right: the
        // product is divided by MINUTE_IN_DAY before the final multiply, so any part of a day is
        // dropped before scaling by minutes per cigarette.
        timeinweek.setText(setUptimer((MINUTE_IN_WEEK*predaycig)/ MINUTE_IN_DAY * MINUTE_LOST_CIGARATTES));
        timeinmonth.setText(setUptimer(((MINUTE_IN_MONTH)*predaycig)/(MINUTE_IN_DAY) *MINUTE_LOST_CIGARATTES ));
        timein1year.setText(setUptimer((MINUTE_IN_1YEAR*predaycig)/ MINUTE_IN_DAY *MINUTE_LOST_CIGARATTES ));
        timein5year.setText(setUptimer((MINUTE_IN_5YEAR*predaycig)/ MINUTE_IN_DAY *MINUTE_LOST_CIGARATTES ));
        timein10year.setText(setUptimer((MINUTE_IN_10YEAR*predaycig)/MINUTE_IN_DAY*MINUTE_LOST_CIGARATTES ));
        timein20year.setText(setUptimer((MINUTE_IN_20YEAR*predaycig)/MINUTE_IN_DAY*MINUTE_LOST_CIGARATTES ));

            // Each money figure is the daily cost prorated over that period's minutes by
            // setUpMoneyLost.
            moneyinweek.setText(Constant.getSymbolicPrice(getActivity(), setUpMoneyLost((double) (predaycig * price) / (ciginpack),MINUTE_IN_WEEK )));
            moneyinmonth.setText(Constant.getSymbolicPrice(getActivity(), setUpMoneyLost((double) (predaycig * price) / (ciginpack), MINUTE_IN_MONTH  )));
            moneyin1year.setText(Constant.getSymbolicPrice(getActivity(), setUpMoneyLost((double) (predaycig * price) / (ciginpack), MINUTE_IN_1YEAR )));
            moeyin5year.setText(Constant.getSymbolicPrice(getActivity(), setUpMoneyLost((double) (predaycig * price) / (ciginpack), MINUTE_IN_5YEAR )));
            moneyin10year.setText(Constant.getSymbolicPrice(getActivity(), setUpMoneyLost((double) (predaycig * price) / (ciginpack), MINUTE_IN_10YEAR )));
            moneyin20year.setText(Constant.getSymbolicPrice(getActivity(), setUpMoneyLost((double) (predaycig * price) / (ciginpack), MINUTE_IN_20YEAR )));

            // setprogress works in percent, so the bar's maximum is 100.
            progressbar.setMax(100);

        }catch (Exception e){e.printStackTrace();}



    }

    /**
     * Runs once a second on the Timer thread; all view updates sit inside the posted Runnable
     * because views may only be touched on the UI thread.
     */
    private void timerforProgress(){

        // A tick already running when the fragment detaches finds no activity and is skipped
        // rather than posted.
        if(getActivity()!=null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    try {
                        // Elapsed milliseconds since the start; 90,061,000 ms gives 1 day, 1 hour,
                        // 1 minute and 1 second, shown as Day2 and 1d 1h 1m 1s.
                        long millis = (System.currentTimeMillis() - progrsstime);
                        Log.d("systemtime",""+System.currentTimeMillis());
                        long second = (millis / 1000) % 60;
                        long hour = (millis / (1000 * 60 * 60)) % 24;
                        long minute = (millis / (1000 * 60)) % 60;
                        long date = millis / (1000 * 60 * 60 * 24);
                        // Truncated to whole seconds; the money, cigarette and life figures and
                        // the milestone bar all derive from this value.
                        totalseconds = millis / 1000;




                        double moneyperday=0;
                        try {
                             // Same daily cost as in setUPview, from the cached habit values; if
                             // this throws, the catch leaves it at 0.
                             moneyperday = (double) (predaycig * price) / (ciginpack);

                        } catch (Exception e) {
                        }

                        // The day count is one-based, so the first 24 hours show Day1.
                        daycount.setText("Day"+String.valueOf(date+1));

                       try {
                            // Leading zero units are left out: days appear from the second day on,
                            // and hours appear within the first day only once nonzero.
                            if (date == 0) {
                                if (hour == 0) {

                                    timerprogress.setText(minute + "m "+second+"s");

                                } else {

                                    timerprogress.setText(hour + "h " + minute + "m "+second+"s");

                                }

                            } else {

                                timerprogress.setText(date  + "d " + hour + "h " + minute + "m "+second+"s");


                            }

                            Log.d("notsmocking",("hh"+date));

                            // Daily cost prorated by elapsed seconds; half a day at 10 a day gives
                            // 5. The value is kept in lost for the reset dialog.
                            lost = ((double) totalseconds * moneyperday) / SECOND_IN_DAY;

                            moneysavedprogress.setText(Constant.getSymbolicPrice(getActivity(), new DecimalFormat("##.##").format(lost)));

                            // Cigarettes not smoked so far times seconds lost per cigarette gives
                            // seconds regained, truncated to whole seconds for display.
                            double regain = ((double) (predaycig * totalseconds) / SECOND_IN_DAY) * SECOND_LOST_CIGRATTES;


                            liferegained.setText(setUptimerProgress((long) regain));

                            // Cigarettes not smoked so far, kept fractional and shown with at most
                            // one decimal.
                            double notsmocked = ((double) totalseconds * predaycig) / SECOND_IN_DAY;
                            Log.d("notsmocking",""+notsmocked);

                            cignotsmocked.setText(new DecimalFormat("##.#").format(notsmocked));


                            // progressbar calculation
                            if (!menuselected) {
                                // Runs only while no milestone is pinned from the popup; otherwise
                                // the tick leaves the bar and its label alone.
                                setUpProgressbar(totalseconds);
                            }


                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                      });

        }
    }


    /**
     * Splits seconds into days, hours, minutes and seconds by subtracting each larger unit in
     * turn; with a day, hour and minute of 86400, 3600 and 60 seconds, 90061 gives 1d 1h 1m 1s and
     * 3661 gives 1h 1m 1s.
     */
    private String setUptimerProgress(long lostsecond){
        String s="";
        long date= lostsecond/SECOND_IN_DAY;
        long hour=( lostsecond-(SECOND_IN_DAY*date))/SECOND_IN_HOUR;
        long minute=(lostsecond-(SECOND_IN_DAY*date)-(SECOND_IN_HOUR*hour))/SECOND_IN_MINUTE;
        long second=(lostsecond-(SECOND_IN_DAY*date)-(SECOND_IN_HOUR*hour)-(SECOND_IN_MINUTE*minute));

        // Only the largest nonzero unit decides the format; smaller units still print when zero,
        // as in 1d 0h 5m 0s.
        if (date!=0) {
            s=date+"d "+hour+"h "+minute+"m "+second+"s";
        }else if (hour!=0){
            s=hour+"h "+minute+"m "+second+"s";
        }else {
            s=minute+"m " +second+ "s";
        }
        return s;
    }



    /**
     * Prorates a daily amount over a period in minutes; 10 a day over a 10080-minute week with a
     * 1440-minute day gives 70, formatted with at most two decimals.
     */
    private String setUpMoneyLost(double perdaylost,long totalminute){
        DecimalFormat decimalFormat=new DecimalFormat("##.##");

        double loss=(perdaylost*totalminute)/MINUTE_IN_DAY;

        return decimalFormat.format(loss);


    }



    /**
     * Takes minutes and picks three units by size: years, months and days at a year or more;
     * months, days and hours at a month or more; otherwise days, hours and minutes.
     */
    private String setUptimer(long timelost ){
        long minute=timelost;
        Log.d("totalminute",""+timelost);
        String s="";
        // Each lower unit comes from what remains after the higher units, converted back to
        // minutes by the helpers below; with a 1440-minute day and a 60-minute hour, 1500 minutes
        // in the last branch gives 1d 1h 0m.
        if (timelost/MINUTE_IN_1YEAR!=0){
            long years=minute/MINUTE_IN_1YEAR;
            long months=(minute-yeartoMinuteConvert(years))/MINUTE_IN_MONTH;
            long days=(minute-yeartoMinuteConvert(years)-monthtoMinuteConvert(months))/MINUTE_IN_DAY;
            s=years+"Y "+months+"M "+days+"d";
        }else if(timelost/MINUTE_IN_MONTH!=0){
            long months=minute/MINUTE_IN_MONTH;
            long days=(minute-monthtoMinuteConvert(months))/MINUTE_IN_DAY;
            long hours=(minute-monthtoMinuteConvert(months)-daytoMinuteConvert(days))/MINUTE_IN_HOUR;
            s=months+"M "+days+"d "+hours+"h";
        }else{
            long days=minute/MINUTE_IN_DAY;
            long hours=(minute-daytoMinuteConvert(days))/MINUTE_IN_HOUR;
            long minutes=minute-daytoMinuteConvert(days)-hourtoMinuteConvert(hours);
            s=days+"d "+hours+"h "+(minutes)+"m";
        }
        return s;

    }

    /**
     * Unit-to-minute helpers that setUptimer uses to remove whole units already counted.
     */
    long yeartoMinuteConvert(long year){
        return (MINUTE_IN_1YEAR*year);
    }

    long monthtoMinuteConvert(long month){
        return (MINUTE_IN_MONTH*month);
    }

    long  daytoMinuteConvert(long day){
        return  (MINUTE_IN_DAY*day);
    }

    long  hourtoMinuteConvert(long hour){
        return  (MINUTE_IN_HOUR*hour);
    }

    public void showMenu(View view){
        // A new PopupMenu is built and inflated from R.menu.progresstimemenu on every tap.
        PopupMenu popupMenu=new PopupMenu(getActivity(),view);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Set before the switch, so any item, even one not listed, stops the automatic
                // milestone on later ticks.
                menuselected=true;
                switch (item.getItemId()){
                    case R.id.day2:
                        bottometext.setText("2 Days");
                        // Progress is computed once, from the last tick's totalseconds; since
                        // ticks then skip setUpProgressbar, the bar stays at this value while the
                        // clock runs.
                        setprogress(totalseconds,SECOND_IN_2DAYS);


                        return true;
                    case R.id.day3:
                        setprogress(totalseconds,SECOND_IN_3DAYS);
                        bottometext.setText("3 Days");

                        return true;
                    case R.id.day4:
                        setprogress(totalseconds,SECOND_IN_4DAYS);
                        bottometext.setText("4 Days");
                        return true;
                    case R.id.day5:
                        setprogress(totalseconds,SECOND_IN_5DAYS);
                        bottometext.setText("5 Days");

                        return true;
                    case R.id.day6:

                        setprogress(totalseconds,SECOND_IN_6_DAYS);
                        bottometext.setText("6 Days");

                        return true;
                    case R.id.day10:

                        setprogress(totalseconds,SECOND_IN_10DAYS);
                        bottometext.setText("10 Days");

                        return true;

                            case R.id.week:

                                setprogress(totalseconds,SECONDS_IN_WEEKS);
                                bottometext.setText("1 Week");
                                return true;
                            case R.id.week2:

                                setprogress(totalseconds,SECOND_IN_2WEEKS);
                                bottometext.setText("2 Weeks");
                                return true;
                            case R.id.week3:

                                setprogress(totalseconds,SECOND_IN_3WEEKS);
                                bottometext.setText("3 Weeks");
                                return true;

                    case R.id.month1:

                        setprogress(totalseconds,SECOND_IN_MONTH);
                        bottometext.setText("1 Month");
                        return true;

                    case R.id.month3:

                        setprogress(totalseconds,SECOND_IN_3MONTH);
                        bottometext.setText("3 Months");
                        return true;

                    case R.id.month6:

                        setprogress(totalseconds,SECOND_IN_6MONTH);
                        bottometext.setText("6 Months");
                        return true;

                    case R.id.year1:

                        setprogress(totalseconds, SECOND_IN_1YEAR);
                        bottometext.setText("1 Year");
                        return true;

                    case R.id.year5:

                        setprogress(totalseconds,SECOND_IN_5YEAR);
                        bottometext.setText("5 Years");
                        return true;



                }

                return true;
            }
        });

        MenuInflater menuInflater=popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.progresstimemenu,popupMenu.getMenu());
        popupMenu.show();
    }

    /**
     * Picks the milestone whose range holds the elapsed seconds, so the bar shows progress toward
     * the next one; 3 days and 1 second falls above 3 days and at most 4 days, giving 4 Days.
     */
    private void setUpProgressbar(long totalseconds) {

        // The ranges join end to end in the order written, each with an exclusive lower bound and
        // an inclusive upper bound.
        if (totalseconds <= SECOND_IN_DAY) {
            setprogress(totalseconds, SECOND_IN_DAY);
            bottometext.setText("24 Hours");
        }
        if (totalseconds > SECOND_IN_DAY && totalseconds <= SECOND_IN_2DAYS) {
            setprogress(totalseconds, SECOND_IN_2DAYS);
            bottometext.setText("2 Days");
        }
        if (totalseconds > SECOND_IN_2DAYS && totalseconds <= SECOND_IN_3DAYS) {
            setprogress(totalseconds, SECOND_IN_3DAYS);
            bottometext.setText("3 Days");
        }
        if (totalseconds > SECOND_IN_3DAYS && totalseconds <= SECOND_IN_4DAYS) {
            setprogress(totalseconds, SECOND_IN_4DAYS);
            bottometext.setText("4 Days");
        }
        if (totalseconds > SECOND_IN_4DAYS && totalseconds <= SECOND_IN_5DAYS) {
            setprogress(totalseconds, SECOND_IN_5DAYS);
            bottometext.setText("5 Days");
        }
        if (totalseconds > SECOND_IN_5DAYS && totalseconds <= SECOND_IN_6_DAYS) {

            setprogress(totalseconds, SECOND_IN_6_DAYS);
            bottometext.setText("6 Days");
        }
        if (totalseconds > SECOND_IN_6_DAYS && totalseconds <= SECONDS_IN_WEEKS) {

            setprogress(totalseconds, SECONDS_IN_WEEKS);
            bottometext.setText("1 Week");
        }
        if (totalseconds > SECONDS_IN_WEEKS && totalseconds <= SECOND_IN_10DAYS) {

            setprogress(totalseconds, SECOND_IN_10DAYS);
            bottometext.setText("10 Days");
        }

        if (totalseconds > SECOND_IN_10DAYS && totalseconds <= SECOND_IN_2WEEKS) {

            setprogress(totalseconds, SECOND_IN_2WEEKS);
            bottometext.setText("2 Weeks");
        }
        if (totalseconds > SECOND_IN_2WEEKS && totalseconds <= SECOND_IN_3WEEKS) {

            setprogress(totalseconds, SECOND_IN_3WEEKS);
            bottometext.setText("3 Weeks");
        }
        if (totalseconds > SECOND_IN_3WEEKS && totalseconds <= SECOND_IN_MONTH) {

            setprogress(totalseconds, SECOND_IN_MONTH);
            bottometext.setText("1 Month");
        }
        if (totalseconds > SECOND_IN_MONTH && totalseconds <= SECOND_IN_3MONTH) {

            setprogress(totalseconds, SECOND_IN_3MONTH);
            bottometext.setText("3 Months");
        }
        if (totalseconds > SECOND_IN_3MONTH && totalseconds <= SECOND_IN_6MONTH) {

            setprogress(totalseconds, SECOND_IN_6MONTH);
            bottometext.setText("6 Months");
        }
        if (totalseconds > SECOND_IN_6MONTH && totalseconds <= SECOND_IN_1YEAR) {
            setprogress(totalseconds, SECOND_IN_1YEAR);
            bottometext.setText("1 Year");

        }
        if (totalseconds > SECOND_IN_1YEAR && totalseconds <= SECOND_IN_5YEAR) {

            setprogress(totalseconds, SECOND_IN_5YEAR);
            bottometext.setText("5 Years");
        }
        // Past five years the target stays at five years, so the text reads 100%; at exactly five
        // years this block and the one above write the same values.
        if (totalseconds >= SECOND_IN_5YEAR) {
            setprogress(totalseconds, SECOND_IN_5YEAR);
            bottometext.setText("5 Years");

        }






    }

     /**
      * Expresses main as a percentage of outof; 129600 of 172800 gives 75.0.
      */
     void setprogress(long main,long outof){
        double progress= (double) main * 100.0 / outof;
         DecimalFormat decimalFormat=new DecimalFormat("##.#");
         String ss=decimalFormat.format(progress);

         // Only the text is capped at 100%; the bar gets the uncapped value, and a ProgressBar
         // keeps its progress within the maximum of 100 set in setUPview.
         if (progress>100){
             progresspercentage.setText("100%");
         }else {
             progresspercentage.setText(ss+"%");
         }
        Log.d("progreecalculation",""+progress);
         // The int cast truncates, so 99.9 shows as 99 on the bar while the text reads 99.9%.
         progressbar.setProgress((int)progress);

    }





    @Override
    public void onDestroyView() {
        // The timer made in onActivityCreated stops with the view that it updates.
        timer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Releases the ad loaded by refreshAd; this is tied to the fragment's own destruction, not
        // to its view like the timer.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

      // Stored in fragmentView so that intialize, run later in onActivityCreated, can look up the
      // child views.
      return   fragmentView=inflater.inflate(R.layout.fragment_progress, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.progressfragementmenu,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id=item.getItemId();

        switch (id){
            case R.id.quitsmokingreason:
                Intent intent=new Intent(getActivity(),QuiteSmokingReasons.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if that activity is already in the task, the
                // activities above it are closed rather than another copy being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return  true;
            case R.id.diary:
                Intent diary=new Intent(getActivity(),DiaryView.class);
                diary.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(diary);
                return true;

        }

        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes the fixed totals and cached habit values each time the page becomes visible,
        // so settings changed elsewhere reach both this view and later ticks.
        if (isVisibleToUser){
            Log.d("true","true");

            setUPview();

        }
    }



    /**
     * Loads one native ad into cardNative unless the app is ad-free or no native ad unit is
     * configured; in those cases, and when loading fails, the card is hidden.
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


            builder.forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                            // The load callback can arrive after the host is gone, and the ad is
                            // then destroyed instead of shown.
                            if (getActivity() == null || getActivity().isDestroyed()) {
                                unifiedNativeAd.destroy();
                                return;
                            }

                            // Destroys any earlier ad before replacing it, so only one is held.
                            if (nativeAd != null) {
                                nativeAd.destroy();
                            }

                            nativeAd=unifiedNativeAd;
                            if (nativeAd!=null){

                                try {
                                    // Inflated without a parent and filled by
                                    // Ad_Global.populateMedium, it then replaces whatever the card
                                    // held.
                                    NativeAdView mNativeAdView= (NativeAdView) getLayoutInflater().inflate(R.layout.ad_admob_native_medium_new,null);

                                    Ad_Global.populateMedium(nativeAd,mNativeAdView);
                                    cardNative.removeAllViews();
                                    cardNative.addView(mNativeAdView);
                                }catch (Exception e){e.printStackTrace();}

                            }


                        }


                    });


            // Video ads start muted, and the AdChoices icon is placed at the top right.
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
                public void onAdFailedToLoad(LoadAdError errorCode) {
                    cardNative.setVisibility(View.GONE);

                }

            }).build();

            // Ad type "1" sends a standard AdRequest and "2" an AdManagerAdRequest; any other
            // value builds the loader but sends no request.
            if (AppPref.getAdModel().getAdType().equals("1")) {

                AdRequest adRequest;

                // When npaflag is set, the request carries the npa=1 extra for the AdMob adapter,
                // which asks for non-personalized ads.
                if (Ad_Global.npaflag) {

                    Log.d("NPA", "" + Ad_Global.npaflag);
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();

                }

                else {
                    Log.d("NPA", "" + Ad_Global.npaflag);
                    adRequest = new AdRequest
                            .Builder()
                            .build();
                }

                adLoader.loadAd(adRequest);

            } else if (AppPref.getAdModel().getAdType().equals("2")) {

                AdManagerAdRequest adRequest;

                if (Ad_Global.npaflag) {


                    Log.d("NPA", "" + Ad_Global.npaflag);
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    adRequest = new AdManagerAdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();

                }
                else {

                    Log.d("NPA", "" + Ad_Global.npaflag);
                    adRequest = new AdManagerAdRequest
                            .Builder()
                            .build();
                }

                adLoader.loadAd(adRequest);

            }
        }catch (Exception e){

        }


    }




}
