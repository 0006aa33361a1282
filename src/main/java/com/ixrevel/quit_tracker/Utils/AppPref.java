/*
 * Static getters and setters over a single private SharedPreferences file. They cover the smoking
 * profile, the quit start time, currency, password, launch and terms flags, notification switches,
 * saved balances and the ad configuration. Most take a Context, but the ad-free and ad-model
 * methods use MyApplication.getInstance(), so the application object must already exist when they
 * run. Every write uses apply(), which updates the in-memory values at once and saves to disk in
 * the background. setFirstLaunch and setDAILY also call Constant.remind24 and remind3hour, and the
 * ad model is stored as one Gson JSON string.
 */
package com.ixrevel.quit_tracker.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.ixrevel.quit_tracker.model.adModel;

public class AppPref {

    /**
     * Name of the one preferences file that holds every key below. The key strings are what is
     * saved, so renaming one loses the values already stored under it.
     */
    static final String MyPref = "userPref";
    static final String MONEY_REWARDS_DIFF_SECOND = "diffsecond";
    static final String PUT_BALANCE = "putbalance";
    static final String DISAPLAY_MINNIE = "displayTimeInMilli";
    static final String IS_TERMS_ACCEPT = "IS_TERMS_ACCEPT";
    static final String IS_RATEUS_SHOWN = "IS_RATEUS_SHOWN";
    static final String IS_ADFREE = "IS_ADFREE";
    static final String AD_MODEL = "AD_MODEL";
    /**
     * This is the key getIsAdfree and setIsAdfree read and write.
     */
    static final String IS_ADFREE_ORG = "IS_ADFREE_ORG";

    //user input while settings
    static final String CIGARATTES_SMOKED_PER_DAY = "cigarattesSmokedPerDay";
    static final String CIGARATTES_IN_PACK = "cigarattesinPack";
    static final String YEAR_OF_SMOKING = "yearOfSmoking";
    static final String PRICE_PER_PACK = "pricePerPack";
    static final String TIMES_IN_MILLI = "Timeinmilli";
    static final String SELECTED_CURRENCY = "selectedCurrency";

    //Password
    static final String PASSWORD = "password";

    //First lunch save or not
    static final String IS_FIRST_LUNCH = "IS_FIRST_LUNCH";

    static final String DAILY_NOTIFICATION = "dialynotification";

    //Daily notification save or not
    static final String IS_DAILY = "IS_DAILY";

    static final String SAVED_BALANCE = "savedbalance";
    static final String TOTAL_BALANCE = "totalbalance";

    /**
     * Defaults to false, so ads are shown until setIsAdfree(true) is called.
     */
    public static boolean getIsAdfree() {
        SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);

        return sharedPreferences.getBoolean(IS_ADFREE_ORG, false);
    }

    public static void setIsAdfree(boolean isAdfree) {
        SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_ADFREE_ORG, isAdfree);
        editor.apply();
    }

    /*===========  user input while settings  ===========*/

    public static void setCigarattesSmokedPerDay(Context context, long data){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(CIGARATTES_SMOKED_PER_DAY, data);
        editor.apply();
    }

    public static long getCigarattesSmokedPerDay(Context context){

        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);

        // Returns 0 when the user has not entered a value.
        return sharedPreferences.getLong(CIGARATTES_SMOKED_PER_DAY, 0);
    }

    public static void setCigarattesInPack(Context context, long data){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(CIGARATTES_IN_PACK, data);
        editor.apply();
    }

    public static long getCigarattesInPack(Context context){

        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);

        return sharedPreferences.getLong(CIGARATTES_IN_PACK, 0);
    }

    public static void setYearOfSmoking(Context context, long data){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(YEAR_OF_SMOKING, data);
        editor.apply();
    }

    public static long getYearOfSmoking(Context context){

        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);

        // Defaults to -1, unlike the other counts, so callers can tell an unset value from zero
        // years.
        return sharedPreferences.getLong(YEAR_OF_SMOKING, -1);
    }

    public static void setPricePerPack(Context context, float data){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(PRICE_PER_PACK, data);
        editor.apply();
    }

    public static float getPricePerPack(Context context){

        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);

        // Migrate a value stored as long by older versions to float
        if (sharedPreferences.getAll().get(PRICE_PER_PACK) instanceof Long) {

            // getAll exposes the type each value was stored with, and getFloat on a value saved as
            // Long throws ClassCastException. So the value is read as a long and rewritten as a
            // float first. Because apply updates memory at once, the getFloat below already sees
            // the new Float; for example, 12L comes back as 12.0f.
            long f = sharedPreferences.getLong(PRICE_PER_PACK, 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putFloat(PRICE_PER_PACK, f);
            editor.apply();
        }

        return sharedPreferences.getFloat(PRICE_PER_PACK, 0);
    }

    /**
     * Stored in epoch milliseconds; DailyAlarmReceiver subtracts it from
     * System.currentTimeMillis() to count the days.
     */
    public static void setTimesInMilli(Context context, long data){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(TIMES_IN_MILLI, data);
        editor.apply();
    }

    public static long getTimeInMilli(Context context){

        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);

        // Returns 0 when unset, which makes DailyAlarmReceiver skip its notification.
        return sharedPreferences.getLong(TIMES_IN_MILLI, 0);
    }

    public static void setSelectedCurrency(Context context, String data){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SELECTED_CURRENCY, data);
        editor.apply();
    }

    public static String getSelectedCurrency(Context context){

        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);

        // Falls back to "$" when no currency has been chosen.
        return sharedPreferences.getString(SELECTED_CURRENCY, "$");
    }

    public static void setPassword(Context context, String data){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PASSWORD, data);
        editor.apply();
    }

    public static String getPassword(Context context){

        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);

        // Returns null until a password has been stored.
        return sharedPreferences.getString(PASSWORD, null);
    }

    public static boolean isFirstLaunch(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);

        // Defaults to false when the flag was never written.
        return sharedPreferences.getBoolean(IS_FIRST_LUNCH, false);
    }

    /**
     * Stores the flag, then calls Constant.remind24 and remind3hour on every write, whichever
     * value is passed.
     */
    public static void setFirstLaunch(Context context, boolean isFirstLaunch){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_FIRST_LUNCH, isFirstLaunch);
        editor.apply();

        //schedule reminders
        Constant.remind24(context);
        Constant.remind3hour(context);
    }

    public static void setDailyNotification(Context context, boolean isDailyMotification){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(DAILY_NOTIFICATION, isDailyMotification);
        editor.apply();
    }

    /**
     * Defaults to true. This key is separate from IS_DAILY, which is the one DailyAlarmReceiver
     * checks.
     */
    public static boolean getDailyNotification(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);

        return sharedPreferences.getBoolean(DAILY_NOTIFICATION, true);
    }


//Daily notification


    public static boolean isDAILY(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);

        // Defaults to true, so DailyAlarmReceiver's code-112 path runs until false is stored with
        // setDAILY.
        return sharedPreferences.getBoolean(IS_DAILY, true);
    }

    public static void setDAILY(Context context, boolean isdaily) {
        Log.d("isDaily", "setDaily" + isdaily);

        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_DAILY, isdaily);
        editor.apply();

        // Only enabling calls the reminders again. Disabling just stores false, and
        // DailyAlarmReceiver then returns before it would call remind24.
        if(isdaily){
            Constant.remind24(context);
            Constant.remind3hour(context);
        }

    }


    //Last balance and display time

    public static void putLastBalance(Context context, float balance) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(PUT_BALANCE, balance);
        editor.apply();

    }

    /**
     * Returns a boxed Float, which is 0 when nothing was stored.
     */
    public static Float getLastBalance(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);

        return sharedPreferences.getFloat(PUT_BALANCE, 0);
    }

    /**
     * Saved under its own long key, separate from the quit start time kept under TIMES_IN_MILLI.
     */
    public static void setDisplayMille(Context context, long DisplayTimeInMilli) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(DISAPLAY_MINNIE, DisplayTimeInMilli);
        editor.apply();
    }

    public static long getDisplayMille(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);

        return sharedPreferences.getLong(DISAPLAY_MINNIE, 0);
    }

    public static boolean IsTermsAccept(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);

        return sharedPreferences.getBoolean(IS_TERMS_ACCEPT, false);
    }

    public static void setIsTermsAccept(Context context, boolean acceptTerms) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_TERMS_ACCEPT, acceptTerms);
        editor.apply();
    }

    public static boolean getIsRateUsShown(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);

        // Defaults to false until setIsRateUsShown(true) is called.
        return sharedPreferences.getBoolean(IS_RATEUS_SHOWN, false);
    }

    public static void setIsRateUsShown(Context context, boolean rateUSShown) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_RATEUS_SHOWN, rateUSShown);
        editor.apply();
    }

    public static void setAdModel(adModel model) {

        // Writes the current time into the caller's model object before serializing, so the saved
        // JSON records when it was stored.
        model.setUpdateDateTime(System.currentTimeMillis());

        SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        // The whole model is saved as one JSON string under AD_MODEL, replacing any earlier one.
        String json = gson.toJson(model);
        editor.putString(AD_MODEL, json);
        editor.apply();
    }

    public static adModel getAdModel() {

        SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(AD_MODEL, null);

        // With nothing stored, json is null and Gson returns null, which loadBannerAd treats as no
        // ad configuration. Each call parses a new object.
        return gson.fromJson(json, adModel.class);
    }

    public static void ClearAdModelPref() {

        SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences(
                MyPref, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        // After this removal getAdModel returns null until setAdModel runs again.
        editor.remove(AD_MODEL);
        editor.apply();
    }

}
