/*
 * Extends the schema helper with insert, read, update and delete calls for rewards, diary notes
 * and reasons, and computes how far each reward is from being affordable. Each reader opens the
 * database, walks a cursor row by row into model objects, and catches any exception, so a caller
 * gets back a full, partial or empty list rather than an error. A reward moves through its flags
 * in this order: addRewards stores it as NO/NO, setPurchaseAvailability marks it purchased, and
 * setdeletePurchashedItem hides it from getAllRewards; updateRewards resets both flags.
 * setTimeForProgress turns the money still needed into a label, using smoking habits read from
 * AppPref.
 */
package com.ixrevel.quit_tracker.Db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixrevel.quit_tracker.Utils.AppPref;
import com.ixrevel.quit_tracker.Utils.Constant;
import com.ixrevel.quit_tracker.Utils.MyApplication;
import com.ixrevel.quit_tracker.model.DiaryNote;
import com.ixrevel.quit_tracker.model.PurchasedItemRecord;
import com.ixrevel.quit_tracker.model.Reason;
import com.ixrevel.quit_tracker.model.Reward;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DemoDB extends BaseAppDB {

    /**
     * These scratch fields are overwritten for each row that the readers build, so after a read
     * they hold only the last object.
     */
    Reward reward;
    PurchasedItemRecord purchasedItemRecord;
    DiaryNote diaryNote;
    Reason quiteSmokingReasons;
    Context context;

    public DemoDB(Context context){
        super(context);
        // The preference reads in setTimeForProgress use MyApplication.getInstance() rather than
        // this stored context.
        this.context=context;
    }

    @Override
    public long addRewards(String item, float prize) {
       return super.addRewards(item, prize);

    }

    public long addNotes(int craving,int feel,String comment,long dateinmilles){
        SQLiteDatabase  db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        long rowid;
        values.put(BaseAppDB.KEY_TYPE_TOTAL_CRAVING,craving);
        values.put(BaseAppDB.KEY_TYPE_FEEL,feel);
        values.put(BaseAppDB.KEY_TYPE_COMMENT,comment);
        values.put(BaseAppDB.KEY_TYPE_DATE,dateinmilles);

        // Returns the new row id, or -1 if the insert fails.
        rowid= db.insert(TABLE_DIARY_NOTES,null,values);
        Log.d("valuenote",""+rowid);
        return rowid;
    }

    public long addReasons(String resons){
        Log.d("insertreason",resons);
        SQLiteDatabase  db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        long rowid;
        values.put(KEY_TYPE_RESONS,resons);
        rowid = db.insert(TABLE_MYRESONS_FOR_QUITE_SMOKING,null,values);
        Log.d("Value",""+rowid);
        return rowid;
    }

    public List<Reward> getAllRewards(long diffsecond, float currentbalance){

       // The list is created inside the try block, so an exception part-way through returns
       // whatever rows were added before it.
       List<Reward> all_rewards = null;
        try {

            all_rewards = new ArrayList<>();

            SQLiteDatabase db = this.getReadableDatabase();
            // Filters only on the delete flag, so rewards that are purchased but not deleted still
            // come back.
            Cursor cursor = db.query(false,TABLE_REWARDS, null, KEY_TYPE_PURCHASE_ITEM_DELETE + " = ? " , new String [] {ITEM_PURCHASHED_NOT_DLETE},null,null,null   , null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    reward = new Reward();
                    reward.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                    reward.setItem(cursor.getString(cursor.getColumnIndex(KEY_TYPE_ITEM_NAME)));
                    float prize = cursor.getFloat(cursor.getColumnIndex(KEY_TYPE_PRIZE));
                    reward.setPrize(prize);
                    if(cursor.getString(cursor.getColumnIndex(KEY_TYPE_ITME_AVAILABILTY)).equals(REWARD_PURCHASED)) {
                        reward.setTime("Purchased");
                        // Purchased rewards skip the time calculation and show as full.
                        reward.setProgress(100);
                    }else {
                        reward.setTime(setTimeForProgress(prize,diffsecond,currentbalance));
                        // Progress is a plain percentage with no cap: a balance of 30 on a prize
                        // of 120 gives 25, and 150 on 100 gives 150.
                        reward.setProgress((int)(100*currentbalance/prize));
                    }

                    // This log line calls setTimeForProgress a second time for every row.
                    Log.d("inonCreate","diffse"+diffsecond+"prize"+(prize - currentbalance)+"cb"+currentbalance+"time"+setTimeForProgress(prize,diffsecond,currentbalance));
                    reward.setAvailability(cursor.getString(cursor.getColumnIndex(KEY_TYPE_ITME_AVAILABILTY)));
                    all_rewards.add(reward);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return all_rewards;

    }

    public List<PurchasedItemRecord> getAllPurchasedItemRecord(){

        List<PurchasedItemRecord> all_purchased_item = null;
        try {
            all_purchased_item = new ArrayList<>();

            SQLiteDatabase db = this.getReadableDatabase();
            // Reads only the name and prize of purchased rows, including rows whose delete flag is
            // set.
            Cursor cursor = db.query(false,TABLE_REWARDS, new String[]{KEY_TYPE_ITEM_NAME,KEY_TYPE_PRIZE}, KEY_TYPE_ITME_AVAILABILTY + " = ? " , new String [] {REWARD_PURCHASED},null,null,null   , null);
            if (cursor.moveToFirst()) {
                do {

                    purchasedItemRecord = new PurchasedItemRecord();
                    purchasedItemRecord.setItem(cursor.getString(cursor.getColumnIndex(KEY_TYPE_ITEM_NAME)));
                   purchasedItemRecord.setPrize(cursor.getFloat(cursor.getColumnIndex(KEY_TYPE_PRIZE)));
                    all_purchased_item.add(purchasedItemRecord);

                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return all_purchased_item;
    }

    public List<DiaryNote> getAllDiaryNotes(){

        List<DiaryNote> all_notes = null;
        try {
            all_notes = new ArrayList<>();

            // Sorts newest first by the stored millisecond date.
            String selectQuery = selectStarFrom + TABLE_DIARY_NOTES + " Order By " + KEY_TYPE_DATE + " desc";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    diaryNote = new DiaryNote();
                    diaryNote.setId(cursor.getInt(cursor.getColumnIndex(DIARY_KEY_ID)));
                    diaryNote.setCraving(cursor.getInt(cursor.getColumnIndex(KEY_TYPE_TOTAL_CRAVING)));
                    diaryNote.setFeel(cursor.getInt(cursor.getColumnIndex(KEY_TYPE_FEEL)));
                    long date = cursor.getLong(cursor.getColumnIndex(KEY_TYPE_DATE));
                    diaryNote.setDate(date);
                    diaryNote.setComment(cursor.getString(cursor.getColumnIndex(KEY_TYPE_COMMENT)));
                    all_notes.add(diaryNote);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return all_notes;
    }

    public List<Reason> getAllReasons(){

        List<Reason> all_reasons = null;
        try {
            all_reasons = new ArrayList<>();

            // Has no ORDER BY, so rows come back in whatever order SQLite returns them.
            String selectQuery = selectStarFrom + TABLE_MYRESONS_FOR_QUITE_SMOKING;
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    quiteSmokingReasons = new Reason();
                    quiteSmokingReasons.setId(cursor.getInt(cursor.getColumnIndex(REASONS_KEY_ID)));
                    quiteSmokingReasons.setReasons(cursor.getString(cursor.getColumnIndex(KEY_TYPE_RESONS)));
                    all_reasons.add(quiteSmokingReasons);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }


        }catch (Exception e){
            e.printStackTrace();
        }
        return all_reasons;


    }

    //calculate time for Each progress
    public String setTimeForProgress(float prize,final long diffsecond,float currentbalance){

        try{



            // Becomes negative once the balance exceeds the prize; that case is caught by the
            // first check below.
            float requiredbalance =  prize - currentbalance;
            // Works out the daily spend as cigarettes per day times pack price divided by
            // cigarettes per pack; for example 20 × 10 / 20 gives 10 per day.
            double priceForCigaretePerDay = (double) (AppPref.getCigarattesSmokedPerDay(MyApplication.getInstance())*AppPref.getPricePerPack(MyApplication.getInstance()))/AppPref.getCigarattesInPack(MyApplication.getInstance());
            // Turns the money still needed into seconds of saving; with 25 still needed at 10 per
            // day, this is 2.5 × SECOND_IN_DAY.
            final long requiresecondforrewards = Math.round((requiredbalance * Constant.SECOND_IN_DAY)/priceForCigaretePerDay);
            long now = System.currentTimeMillis();
            long millisecond = now+(requiresecondforrewards*1000);
            final Calendar calendar = Constant.getParsedDate(millisecond);
            // Moves the target to the last millisecond of its day, so diffinday counts to the end
            // of that calendar day rather than to the exact moment.
            calendar.set(Calendar.HOUR_OF_DAY,23);
            calendar.set(Calendar.MINUTE,59);
            calendar.set(Calendar.SECOND,59);
            calendar.set(Calendar.MILLISECOND,999);
            long inmillisecond = calendar.getTimeInMillis() - now;
            // Gives fractional days from now to the end of the target day; for the 2.5-day example
            // this is between 2.5 and 3.5, depending on the current time of day.
            final double diffinday = (double) inmillisecond/(Constant.SECOND_IN_DAY *1000L);
            final float requiredseconds = requiresecondforrewards;
            // The checks run from the longest span to the shortest: a date for more than a week,
            // then whole days, "Tommorrow", hours and minutes. The 2.5-day example gives "In 2
            // days" or "In 3 days". Any exception returns an empty string.
            if(currentbalance >= prize)
                return "available";
            else if(requiredseconds/Constant.SECOND_IN_DAY >7 || (diffinday >=8))
                return Constant.getFormattedDate(millisecond, Constant.DATE_FORMAT_REWARD_FOR_MONTH);
            else if(requiredseconds/Constant.SECOND_IN_DAY >= 2 || (diffinday >= 2))
                return "In "+Math.round(Math.floor(diffinday))+" days" ;
            else if(requiredseconds/Constant.SECOND_IN_DAY >= 1 && (diffinday >= 1))
                return "Tommorrow";
            else if(requiredseconds/Constant.SECOND_IN_HOUR >= 1)
                return "In "+Math.round(Math.floor(requiredseconds/Constant.SECOND_IN_HOUR))+" hours";
            else if(requiredseconds/Constant.SECOND_IN_MINUTE >= 1)
                return "In "+Math.round(Math.floor(requiredseconds/Constant.SECOND_IN_MINUTE))+" minutes";
            else
                return "In 0 minutes";

        }catch (Exception e){
            e.printStackTrace();
        }
        return "";

    }


    public int getCount(String tableName){
        int count = 0 ;
        try {
            SQLiteDatabase  db = this.getReadableDatabase();
            // Counts rows by reading the whole table; any exception leaves the count at 0.
            Cursor c = db.query(tableName,null,null,null,null,null,null);
            count = c.getCount();
            if (c != null) {
                c.close();
            }

        }catch (Exception e){
            e.printStackTrace();

        }
        return count;
    }


    //mark reward as purchased
    public void setPurchaseAvailability(int id){

        // Changes only the purchased flag of the matching id; the delete flag is left as it is.
        SQLiteDatabase  db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_TYPE_ITME_AVAILABILTY,REWARD_PURCHASED);
        db.update(TABLE_REWARDS,values, KEY_ID + " =?",new String [] {String.valueOf(id)});

    }

    //mark purchased item as deleted
    public void setdeletePurchashedItem(int id){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Hides the reward from getAllRewards, but getAllPurchasedItemRecord and
        // getSumofPurchasedItem still include it.
        values.put(KEY_TYPE_PURCHASE_ITEM_DELETE,ITEM_PURCHASHED_DELETE);
        db.update(TABLE_REWARDS,values,KEY_ID + " =?",new String [] {String.valueOf(id)});
    }


    //Delete notes

    public void deleteNotes(int id){

        SQLiteDatabase db = this.getWritableDatabase();
        // This is a hard delete, unlike rewards, which are only flagged.
        db.delete(TABLE_DIARY_NOTES,DIARY_KEY_ID + " =?",new String[]{String.valueOf(id)});
    }


    public void deleteReason(int id){

        SQLiteDatabase db =  this.getWritableDatabase();
        db.delete(TABLE_MYRESONS_FOR_QUITE_SMOKING,REASONS_KEY_ID + " =?",new String[]{String.valueOf(id)});
    }

    public float getSumofPurchasedItem(){


        SQLiteDatabase db = this.getReadableDatabase();
        // The table and column names are written out here, so renaming the constants needs this
        // string changed as well. SUM over no rows gives NULL, which getFloat reads as 0.
        Cursor cursor = db.rawQuery("select  sum(prize) from Rewards where itemavailability='YES'",null);
        float value=0;
        if(cursor.moveToFirst()){
            value = cursor.getFloat(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        Log.d("value",""+value);
        return value;
    }


    public void deleteAllrewards(){

        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every reward, purchased ones included, so the purchase history and the purchased
        // sum drop to empty as well.
        db.execSQL("delete from Rewards");
    }

    //update value for reward
    public void updateRewards(String item,float prize,int id){

        SQLiteDatabase db = this.getWritableDatabase();
        // Editing a reward also resets it to not purchased and not deleted; the literal "NO"
        // matches REWARD_NOT_PURCHASED.
        ContentValues values = new ContentValues();
        values.put(KEY_TYPE_ITEM_NAME,item);
        values.put(KEY_TYPE_ITME_AVAILABILTY,"NO");
        values.put(KEY_TYPE_PRIZE,prize);
        values.put(KEY_TYPE_PURCHASE_ITEM_DELETE,ITEM_PURCHASHED_NOT_DLETE);

      db.update(TABLE_REWARDS,values,KEY_ID + " =?",new String[]{String.valueOf(id)});
    }


    //update Notes
    public void updateNotes(int craving,int feel,String comment,long dateinmilles,int id){

        SQLiteDatabase db = this.getWritableDatabase();
        // Overwrites all four note columns, so the caller must pass the existing values for any
        // fields it does not change.
        ContentValues values = new ContentValues();
        values.put(KEY_TYPE_TOTAL_CRAVING,craving);
        values.put(KEY_TYPE_FEEL,feel);
        values.put(KEY_TYPE_COMMENT,comment);
        values.put(KEY_TYPE_DATE,dateinmilles);

        db.update(TABLE_DIARY_NOTES,values,DIARY_KEY_ID + " =?",new String[]{String.valueOf(id)});
    }

   //update reasons
    public void updareReasons(String reason,int id){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_TYPE_RESONS,reason);
        // Updates the reason text of the matching id; if no row has that id, nothing changes.
        db.update(TABLE_MYRESONS_FOR_QUITE_SMOKING,values,REASONS_KEY_ID + " =?",new String[]{String.valueOf(id)});

    }


}
