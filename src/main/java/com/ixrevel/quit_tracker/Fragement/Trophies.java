/*
 * Shows four rows of milestone trophies and switches each one on or off from the time elapsed
 * since a stored start timestamp and the user's saved smoking habits. onCreateView inflates the
 * layout and keeps its root, and onActivityCreated looks up every trophy image and label from that
 * root before calling setUpAfterChange, so inflation must come first. setUpAfterChange runs again
 * whenever the fragment becomes visible inside MainActivity. Each run reads the preferences
 * afresh, derives elapsed days, money saved, cigarettes not smoked and a day count scaled from the
 * lung value, and compares each against fixed thresholds. An exception during those updates is
 * caught and printed.
 */
package com.ixrevel.quit_tracker.Fragement;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixrevel.quit_tracker.MainActivity;
import com.ixrevel.quit_tracker.R;
import com.ixrevel.quit_tracker.Utils.AppPref;
import com.ixrevel.quit_tracker.Utils.Constant;
import com.ixrevel.quit_tracker.Utils.MyApplication;

public class Trophies extends Fragment {
    /**
     * Root view set in onCreateView and read by onActivityCreated; it is null until onCreateView
     * has run.
     */
    View fragmentView;
    /**
     * Each threshold has an ImageView and a TextView pair, and setUpAfterChange updates both
     * together.
     */
    ImageView sm1, sm5, sm10, sm30, sm90, sm365;
    TextView textsm1, textsm5, textsm10, textsm30, textsm90, textsm365;
    ImageView lr1, lr5, lr10, lr14, lr30, lr90;
    TextView textlr1, textlr5, textlr10, textlr14, textlr30, textlr90;
    ImageView ms50, ms100, ms300, ms500;
    TextView textms50, textms100, textms300, textms500;
    ImageView cns20, cns50, cns100, cns500;
    TextView textcns20, textcns50, textcns100, textcns500;

    /**
     * Working values that setUpAfterChange overwrites on every call; nothing else reads them
     * between calls.
     */
    long predaycig=0;
    long year = 0;
    long totalseconds;
    long ciginpack = 0;
    float price = 0;
    long progrsstime;
    long diff;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("Fragement","Fragement2");
        // These lookups depend on fragmentView, which the fragment lifecycle sets in onCreateView
        // before calling onActivityCreated.
        sm1 = fragmentView.findViewById(R.id.smokefreeday1);
        sm5 = fragmentView.findViewById(R.id.smokefreeday5);
        sm10 = fragmentView.findViewById(R.id.smokefreeday10);
        sm30 = fragmentView.findViewById(R.id.smokefreeday30);
        sm90 = fragmentView.findViewById(R.id.smokefreeday90);
        sm365 = fragmentView.findViewById(R.id.smokefreeday365);
        textsm1 = fragmentView.findViewById(R.id.textsf1);
        textsm5 = fragmentView.findViewById(R.id.textsf5);
        textsm10 = fragmentView.findViewById(R.id.textsf10);
        textsm30 = fragmentView.findViewById(R.id.textsf30);
        textsm90 = fragmentView.findViewById(R.id.textsf90);
        textsm365 = fragmentView.findViewById(R.id.textsf365);
        lr1 = fragmentView.findViewById(R.id.lr1);
        lr5 = fragmentView.findViewById(R.id.lr5);
        lr10 = fragmentView.findViewById(R.id.lr10);
        lr14 = fragmentView.findViewById(R.id.lr14);
        lr30 = fragmentView.findViewById(R.id.lr30);
        lr90 = fragmentView.findViewById(R.id.lr90);
        textlr1 = fragmentView.findViewById(R.id.textlr1);
        textlr5 = fragmentView.findViewById(R.id.textlr5);
        textlr10 = fragmentView.findViewById(R.id.textlr10);
        textlr14 = fragmentView.findViewById(R.id.textlr14);
        textlr30 = fragmentView.findViewById(R.id.textlr30);
        textlr90 = fragmentView.findViewById(R.id.textlr90);
        ms50 = fragmentView.findViewById(R.id.moneysaved50);
        ms100 = fragmentView.findViewById(R.id.moneysaved100);
        ms300 = fragmentView.findViewById(R.id.moneysaved300);
        ms500 = fragmentView.findViewById(R.id.moneysaved500);
        textms50 = fragmentView.findViewById(R.id.textms50);
        textms100 = fragmentView.findViewById(R.id.textms100);
        textms300 = fragmentView.findViewById(R.id.textms300);
        textms500 = fragmentView.findViewById(R.id.textms500);
        cns20 = fragmentView.findViewById(R.id.cignotsmocked20);
        cns50 = fragmentView.findViewById(R.id.cignotsmocked50);
        cns100 = fragmentView.findViewById(R.id.cignotsmocked100);
        cns500 = fragmentView.findViewById(R.id.cignotsmocked500);
        textcns20 = fragmentView.findViewById(R.id.textcn20);
        textcns50 = fragmentView.findViewById(R.id.textcn50);
        textcns100 = fragmentView.findViewById(R.id.textcn100);
        textcns500 = fragmentView.findViewById(R.id.textcn500);


        // First fill of the trophies, made once every view field has been bound above.
        setUpAfterChange();
    }



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_trophies, container, false);
        return fragmentView;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // If this fires before onActivityCreated has bound the views, the view fields are still
        // null, and the resulting exception is caught inside setUpAfterChange.
        if (isVisibleToUser && getActivity()instanceof MainActivity) {
            setUpAfterChange();
            // load data here
        }
    }

    /**
     * Recomputes every progress figure from the stored preferences and the current clock, then
     * enables or disables each trophy. It is safe to call repeatedly because every branch sets
     * both states.
     */
    public void setUpAfterChange() {

        // Preferences are read through the application instance rather than the fragment's
        // context, so these reads do not depend on the fragment being attached.
        price=AppPref.getPricePerPack(MyApplication.getInstance());
        progrsstime = AppPref.getTimeInMilli(MyApplication.getInstance());
        predaycig = AppPref.getCigarattesSmokedPerDay(MyApplication.getInstance());
        price=AppPref.getPricePerPack(MyApplication.getInstance());
        ciginpack = AppPref.getCigarattesInPack(MyApplication.getInstance());
        progrsstime = AppPref.getTimeInMilli(MyApplication.getInstance());
        // Milliseconds since the stored start time. If that time lies in the future, diff is
        // negative, every derived count is negative, and all trophies show disabled.
        diff = System.currentTimeMillis() - progrsstime;
        year = AppPref.getYearOfSmoking(MyApplication.getInstance());
        diff = System.currentTimeMillis() - progrsstime;
        // Only the view updates and arithmetic below are guarded; an exception stops the remaining
        // updates and leaves later trophies as they were.
        try {
            // Cost per day of the old habit divided by pack size. This is float division, so a
            // zero ciginpack gives Infinity or NaN instead of throwing. Infinity turns every money
            // trophy on, and NaN fails every comparison.
            float priceper = (price * predaycig) / ciginpack;
            // Integer division drops the leftover milliseconds.
            totalseconds = (diff / 1000);
            // Money saved is the daily cost prorated by elapsed seconds, plus the stored last
            // balance, kept as a float so the thresholds compare unrounded amounts.
            float saveMoney = (totalseconds * priceper) / Constant.SECOND_IN_DAY + AppPref.getLastBalance(MyApplication.getInstance());
            // Cigarettes not smoked are computed in float here so that fractions survive, then
            // scaled by Constant.SECOND_LOST_CIGRATTES and truncated to a long.
            long LungHealth = (long) ((((float) (totalseconds * predaycig)) / Constant.SECOND_IN_DAY) * Constant.SECOND_LOST_CIGRATTES);
            // Integer division truncates. After 2.5 days' worth of seconds at predaycig 10, this
            // is 25.
            long CigNotsmoke = (totalseconds * predaycig) / Constant.SECOND_IN_DAY;
            // Whole elapsed days. After 2.5 days' worth of seconds this is 2, so the 1-day trophy
            // is on and the 5-day trophy is off.
            long smoketrophie= totalseconds / Constant.SECOND_IN_DAY;

            // Each threshold is tested on its own, so every trophy at or below the count lights
            // up. The else branch is needed because views keep their state between calls, and a
            // lower count must switch earlier trophies back off.
            if(smoketrophie>=1){
                sm1.setImageResource(R.drawable.trophie2);
                textsm1.setTextColor(getResources().getColor(R.color.enabletrophiecolor));
            }else{
                sm1.setImageResource(R.drawable.trophie1);
                textsm1.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if(smoketrophie>=5){
                sm5.setImageResource(R.drawable.trophie2);
                textsm5.setTextColor(getResources().getColor(R.color.enabletrophiecolor));
            }else{
                sm5.setImageResource(R.drawable.trophie1);
                textsm5.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if(smoketrophie>=10){
                sm10.setImageResource(R.drawable.trophie2);
                textsm10.setTextColor(getResources().getColor(R.color.enabletrophiecolor));
            }else{
                sm10.setImageResource(R.drawable.trophie1);
                textsm10.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if(smoketrophie>=30){
                sm30.setImageResource(R.drawable.trophie2);
                textsm30.setTextColor(getResources().getColor(R.color.enabletrophiecolor));
            }else{
                sm30.setImageResource(R.drawable.trophie1);
                textsm30.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if(smoketrophie>=90){
                sm90.setImageResource(R.drawable.trophie2);
                textsm90.setTextColor(getResources().getColor(R.color.enabletrophiecolor));
            }else{
                sm90.setImageResource(R.drawable.trophie1);
                textsm90.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if(smoketrophie>=365){
                sm365.setImageResource(R.drawable.trophie2);
                textsm365.setTextColor(getResources().getColor(R.color.enabletrophiecolor));
            }else{
                sm365.setImageResource(R.drawable.trophie1);
                textsm365.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            // Converts the scaled lung value into whole days with the same truncating division
            // used for the day trophies.
            long livrhealth=setUptimerProgress(LungHealth);
            if(livrhealth>=1){
                lr1.setImageResource(R.drawable.trophie8);
                textlr1.setTextColor(getResources().getColor(R.color.enabletrophiecolor));
            }else{
                lr1.setImageResource(R.drawable.trophie7);
                textlr1.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if(livrhealth>=5){
                lr5.setImageResource(R.drawable.trophie8);
                textlr5.setTextColor(getResources().getColor(R.color.enabletrophiecolor));
            }else{
                lr5.setImageResource(R.drawable.trophie7);
                textlr5.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if(livrhealth>=10){
                lr10.setImageResource(R.drawable.trophie8);
                textlr10.setTextColor(getResources().getColor(R.color.enabletrophiecolor));
            }else{
                lr10.setImageResource(R.drawable.trophie7);
                textlr10.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if(livrhealth>=14){
                lr14.setImageResource(R.drawable.trophie8);
                textlr14.setTextColor(getResources().getColor(R.color.enabletrophiecolor));
            }else{
                lr14.setImageResource(R.drawable.trophie7);
                textlr14.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if(livrhealth>=30){
                lr30.setImageResource(R.drawable.trophie8);
                textlr30.setTextColor(getResources().getColor(R.color.enabletrophiecolor));
            }else{
                lr30.setImageResource(R.drawable.trophie7);
                textlr30.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if(livrhealth>=90){
                lr90.setImageResource(R.drawable.trophie8);
                textlr90.setTextColor(getResources().getColor(R.color.enabletrophiecolor));
            }else{
                lr90.setImageResource(R.drawable.trophie7);
                textlr90.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }


            // Thresholds are compared against the raw saved amount. The label is set in both
            // branches so that it always shows the amount formatted by Constant.getSymbolicPrice,
            // whether or not the trophy is earned.
            if(saveMoney>=50){
                ms50.setImageResource(R.drawable.trophie6);
                textms50.setText(Constant.getSymbolicPrice(MyApplication.getInstance(),"50"));
                textms50.setTextColor(getResources().getColor(R.color.enabletrophiecolor));
            }else{
                ms50.setImageResource(R.drawable.trophie5);
                textms50.setText(Constant.getSymbolicPrice(MyApplication.getInstance(),"50"));
                textms50.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if(saveMoney>=100){
                ms100.setImageResource(R.drawable.trophie6);
                textms100.setText(Constant.getSymbolicPrice(MyApplication.getInstance(),"100"));
                textms100.setTextColor(getResources().getColor(R.color.enabletrophiecolor));
            }else{
                ms100.setImageResource(R.drawable.trophie5);
                textms100.setText(Constant.getSymbolicPrice(MyApplication.getInstance(),"100"));
                textms100.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if(saveMoney>=300){
                ms300.setImageResource(R.drawable.trophie6);
                textms300.setText(Constant.getSymbolicPrice(MyApplication.getInstance(),"300"));
                textms300.setTextColor(getResources().getColor(R.color.enabletrophiecolor));
            }else{
                ms300.setImageResource(R.drawable.trophie5);
                textms300.setText(Constant.getSymbolicPrice(MyApplication.getInstance(),"300"));
                textms300.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if(saveMoney>=500){
                ms500.setImageResource(R.drawable.trophie6);
                textms500.setText(Constant.getSymbolicPrice(MyApplication.getInstance(),"500"));
                textms500.setTextColor(getResources().getColor(R.color.enabletrophiecolor));
            }else{
                ms500.setImageResource(R.drawable.trophie5);
                textms500.setText(Constant.getSymbolicPrice(MyApplication.getInstance(),"500"));
                textms500.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            // Uses the truncated cigarette count, so 19.9 cigarettes' worth of elapsed time still
            // leaves the 20 trophy off.
            if(CigNotsmoke>=20){
                cns20.setImageResource(R.drawable.trophie4);
                textcns20.setTextColor(getResources().getColor(R.color.enabletrophiecolor));
            }else{
                cns20.setImageResource(R.drawable.trophie3);
                textcns20.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if(CigNotsmoke>=50){
                cns50.setImageResource(R.drawable.trophie4);
                textcns50.setTextColor(getResources().getColor(R.color.enabletrophiecolor));
            }else{
                cns50.setImageResource(R.drawable.trophie3);
                textcns50.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if(CigNotsmoke>=100){
                cns100.setImageResource(R.drawable.trophie4);
                textcns100.setTextColor(getResources().getColor(R.color.enabletrophiecolor));
            }else{
                cns100.setImageResource(R.drawable.trophie3);
                textcns100.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }

            if(CigNotsmoke>=500){
                cns500.setImageResource(R.drawable.trophie4);
                textcns500.setTextColor(getResources().getColor(R.color.enabletrophiecolor));
            }else{
                cns500.setImageResource(R.drawable.trophie3);
                textcns500.setTextColor(getResources().getColor(R.color.disabletrophiecolor));
            }


        } catch (Exception e) {
                // The exception is only printed; trophies updated before the failure keep their
                // new state.
                e.printStackTrace();
        }
    }


    /**
     * Divides by Constant.SECOND_IN_DAY using integer division, so any remainder below a full day
     * is dropped.
     */
    private long setUptimerProgress(long LungHealth) {
            return LungHealth/Constant.SECOND_IN_DAY;
    }


}
