/*
 * Holds shared constants and static helpers: time-unit sizes in seconds and minutes, date
 * formatters built once and used by every caller, and small utilities. The utilities turn epoch
 * milliseconds into text and back, shift a date by whole days, prefix an amount with the saved
 * currency, floor numbers to two decimals, open a URI, and set two alarms aimed at
 * DailyAlarmReceiver. The helpers keep no state of their own. The two alarm methods differ only in
 * their request codes and fire times, so both alarms can be pending at once.
 */
package com.ixrevel.quit_tracker.Utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.ixrevel.quit_tracker.Reciver.DailyAlarmReceiver;

import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Constant {

    /**
     * 660 equals 11 * 60, the same span in seconds, but the two are separate mutable fields, so
     * changing one does not update the other.
     */
    public static int MINUTE_LOST_CIGARATTES = 11;
    public static int SECOND_LOST_CIGRATTES = 660;

    /**
     * These three are key strings, not date values.
     */
    public static String STARTING_FROM_DAY = "startingfromDay";
    public static String STARTING_FROM_MONTH = "startingfromMonth";
    public static String STARTING_FROM_YEAR = "startingfromYear";


    public static int USER_PROFILE_RESULT = 101;
    /**
     * The name mentions seconds but the pattern stops at minutes: day, comma, full month name,
     * comma, year, then 24-hour time.
     */
    private static String showDatePatternDDMMMMYYYYHHMMSS = "dd, MMMM, yyyy HH:mm";
    public static String showDatePatternDDMMYYYY = "dd/MM/yyyy";
    private static String showDatePatternYYYMMDD = "yyyy/MM/dd";
    /**
     * 12-hour clock followed by an AM/PM marker.
     */
    private static String showTimePattern = "hh:mm a";
    /**
     * 24-hour time down to milliseconds, followed by an AM/PM marker.
     */
    private static String showTimePatternSeconds = "HH:mm:ss.SSS a";



    /**
     * Each size below is built from the one above, so SECOND_IN_HOUR is 3,600 and SECOND_IN_DAY is
     * 86,400.
     */
    public static long SECOND_IN_MINUTE=60;
    public static long SECOND_IN_HOUR= 60 * SECOND_IN_MINUTE;
    public static long SECOND_IN_DAY = 24 * SECOND_IN_HOUR;
    public static long SECOND_IN_2DAYS = 2 * SECOND_IN_DAY;
    public static long SECOND_IN_3DAYS = 3 * SECOND_IN_DAY;
    public static long SECOND_IN_4DAYS = 4 * SECOND_IN_DAY;
    public static long SECOND_IN_5DAYS = 5 * SECOND_IN_DAY;
    public static long SECOND_IN_6_DAYS = 6 * SECOND_IN_DAY;
    public static long SECONDS_IN_WEEKS = 7 * SECOND_IN_DAY;
    public static long  SECOND_IN_2WEEKS = 14 * SECOND_IN_DAY;
    public static long SECOND_IN_3WEEKS = 21 * SECOND_IN_DAY;
    public static long  SECOND_IN_10DAYS = 10 * SECOND_IN_DAY;

    /**
     * A month is counted as a flat 30 days, which is 2,592,000 seconds, so SECOND_IN_6MONTH is 180
     * days.
     */
    public static long SECOND_IN_MONTH = 30 * SECOND_IN_DAY;
    public static long SECOND_IN_3MONTH = 3 * SECOND_IN_MONTH;
    public static long SECOND_IN_6MONTH = 6 * SECOND_IN_MONTH;
    /**
     * A year is a flat 365 days with no leap day, which is 31,536,000 seconds, so SECOND_IN_5YEAR
     * is 1,825 days.
     */
    public static long SECOND_IN_1YEAR = 365 * SECOND_IN_DAY;
    public static long SECOND_IN_3YEAR = 3 * SECOND_IN_1YEAR;
    public static long SECOND_IN_5YEAR = 5 * SECOND_IN_1YEAR;


    /**
     * These are the minute counterparts: a day is 1,440 minutes, a year is 525,600, and
     * MINUTE_IN_20YEAR is 10,512,000.
     */
    public static long MINUTE_IN_HOUR=60;
    public static long MINUTE_IN_DAY= 24 * MINUTE_IN_HOUR;
    public static long MINUTE_IN_WEEK= 7 * MINUTE_IN_DAY;
    public static long MINUTE_IN_MONTH = 30 * MINUTE_IN_DAY;

    public static long MINUTE_IN_1YEAR = 365 * MINUTE_IN_DAY;
    public static long MINUTE_IN_5YEAR = 5 * MINUTE_IN_1YEAR;
    public static long MINUTE_IN_10YEAR = 10 * MINUTE_IN_1YEAR;
    public static long MINUTE_IN_20YEAR = 20 * MINUTE_IN_1YEAR;





    /**
     * These formatters are built once when the class loads, using the default locale and time
     * zone, and every caller uses the same instances.
     */
    public static final DateFormat DATE_FORMAT_TIME = new SimpleDateFormat(showTimePattern);
    public static final DateFormat DATE_FORMAT_DATE_YYYYMMDD = new SimpleDateFormat(showDatePatternYYYMMDD);
    public static final DateFormat DATE_FORMAT_DATE_DDMMMMYYYYHHMM = new SimpleDateFormat(showDatePatternDDMMMMYYYYHHMMSS);
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT_TIME = new SimpleDateFormat(showTimePattern);
    /**
     * Joins two patterns: date with 24-hour minutes, then a comma, the short weekday, a dash, and
     * the time to milliseconds.
     */
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT_DATE_TIME = new SimpleDateFormat(showDatePatternDDMMMMYYYYHHMMSS + ",EEE - " + showTimePatternSeconds);
    /**
     * "LLL" is the short stand-alone month name, followed by the day of the month.
     */
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT_MONTH_DATE = new SimpleDateFormat("LLL dd");

    public static String REWARD_FORMAT_YEAR = "dd-MM-yyyy";
    public static final DateFormat DATE_FORMAT_REWARD_FOR_YEAR = new SimpleDateFormat(REWARD_FORMAT_YEAR);

    public static String REWARD_FORMAT_MONTH = "MMMM dd, yyyy";
    public static final DateFormat DATE_FORMAT_REWARD_FOR_SEC = new SimpleDateFormat(REWARD_FORMAT_MONTH + " HH:mm:ss.SSS a");
    public static final DateFormat DATE_FORMAT_REWARD_FOR_MONTH = new SimpleDateFormat(REWARD_FORMAT_MONTH);
    public static final DateFormat DATE_FORMATE_CURRENT_BALANCE = new SimpleDateFormat(showDatePatternDDMMYYYY);


    public static String REWARD_FORMAT_YEAR_DAYS = "EEEE dd-MM-yyyy";
    /**
     * "EEEE" prints the full weekday name ahead of the dashed day-month-year.
     */
    public static final DateFormat DATE_FORMAT_REWARD_FOR_YEAR_DAYS = new SimpleDateFormat(REWARD_FORMAT_YEAR_DAYS);


    /**
     * The result depends on the time zone and locale held by the formatter that is passed in.
     */
    public static String getFormattedDate(long timeInMillis, DateFormat dateFormatDate) {
        return dateFormatDate.format(new Date(timeInMillis));
    }

    /**
     * Returns 0, the value the app reads as unset, when the text does not match the format.
     */
    public static long getDateInMillis(String timeInString, DateFormat dateFormatDate) {
        // This starts as null only as a placeholder; parse either returns a Date or throws, and
        // throwing leaves the method early.
        Date date = null;
        try {
            date = dateFormatDate.parse(timeInString);
        } catch (ParseException e) {
            // Returning 0 here gives the unset sentinel described above instead of letting the
            // exception reach the caller.
            e.printStackTrace();
            return 0;
        }
        // The Calendar round trip yields the same instant as the parsed Date.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.getTimeInMillis();
    }


    /**
     * Moves a timestamp by whole calendar days in the default time zone and keeps the time of day.
     */
    public static long getIncrementedDecrementedDay(long currentDateInMillis, boolean isPlusOperation, int numberIncreaseDecrease) {
        Calendar calendar = getParsedDate(currentDateInMillis);
        if (isPlusOperation) {
            // Calendar.add carries over into the next month and year, so adding 1 to the last day
            // of a month gives the first day of the next.
            calendar.add(Calendar.DATE, numberIncreaseDecrease);
        } else {
            // The count is negated, so calling with false and a negative count moves the date
            // forward.
            calendar.add(Calendar.DATE, -numberIncreaseDecrease);
        }
        return calendar.getTimeInMillis();
    }

    /**
     * Wraps the millisecond value in a Calendar set to the default time zone and locale.
     */
    public static Calendar getParsedDate(long dateInMillis) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(dateInMillis);
        return date;
    }



    /**
     * The currency text from AppPref and the amount are joined by one space; the amount is not
     * reformatted.
     */
    public static String getSymbolicPrice(Context context, String amount) {
        return AppPref.getSelectedCurrency(context) + " " + amount;
    }


    public static String getFlooredDecimalValue(float value) {
        // With FLOOR, 3.479 becomes "3.47" and 2.50 becomes "2.5", because the optional digits
        // drop trailing zeros. A negative value rounds away from zero, so -1.234 becomes "-1.24".
        // The integer part is never cut, so 1234.5 stays "1234.5".
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(value);

    }
    /**
     * The double overload follows the same steps, so 3.479 gives "3.47" here too.
     */
    public static String getFlooredDecimalValue(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(value);

    }

    /**
     * Sets a one-time wake-up alarm for the next local midnight that delivers a broadcast to
     * DailyAlarmReceiver.
     */
    public static void remind24(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent1 = new Intent(context, DailyAlarmReceiver.class);
        // The extra carries the same number as the request code, so the receiver can read which
        // alarm fired.
        intent1.putExtra("alarmRequestCode", 111);
        // Request code 111 with FLAG_UPDATE_CURRENT means a repeat call replaces this alarm's
        // PendingIntent instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 111, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        // hour 24 rolls over to midnight of the next day
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Below API 19, set is exact. From 19 to 22, setExact is needed for exact timing. From 23,
        // setExactAndAllowWhileIdle also fires while the device is in Doze.
        if (Build.VERSION.SDK_INT < 19) {
            Log.i("`ww", "onReceive: 11111!");
            am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 23) {
            Log.i("`ww", "onReceive: 22222!");
            am.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= 23) {
            Log.i("`ww", "onReceive: 33333!");
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }


    }

    /**
     * Sets a one-time wake-up alarm for 7:00 local time today, using the same receiver and
     * API-level branches as remind24.
     */
    public static void remind3hour(Context context) {

        AlarmManager am =(AlarmManager)context.getSystemService(
                Context.ALARM_SERVICE);
        Intent intent1 = new Intent(context,DailyAlarmReceiver.class);
        intent1.putExtra("alarmRequestCode", 112);
        // Request code 112 is different from the 111 used by remind24, so both PendingIntents
        // exist side by side and neither replaces the other.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 112, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 7);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // If this method runs after 7:00, nothing is scheduled and no alarm falls on the next day.
        long currentTime = System.currentTimeMillis();

        // only schedule if 7:00 today has not passed yet
        if (currentTime <= calendar.getTimeInMillis()) {
            if (Build.VERSION.SDK_INT < 19) {
                am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
            else if (Build.VERSION.SDK_INT >= 19&&Build.VERSION.SDK_INT<23) {
                am.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
            else if (Build.VERSION.SDK_INT >= 23) {
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(),pendingIntent);
            }

        }


    }

    /**
     * Opens the given string as a URI with whatever app handles ACTION_VIEW for it.
     */
    public static void uriparse(final Context context, String uris) {
        Uri myUri = Uri.parse(uris);
        Intent browse = new Intent(Intent.ACTION_VIEW);

        browse.setData(myUri);
        // The activity opens in its own document task and is left out of the back stack once the
        // user moves away.
        browse.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(browse);
        } catch (ActivityNotFoundException e) {
            // If no installed app handles the URI, a short toast appears instead of the exception
            // reaching the caller.
            Toast.makeText(context, "No suitable app found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Counts 365 days per year with no leap days, so 2 gives 730.
     */
    public static long yearinday(long year){
        return year * 365;
    }

}
