/*
 * Defines the app's SQLite schema of three tables (rewards, diary notes and quit-smoking reasons)
 * and builds each CREATE statement by joining string fragments. Android calls onCreate the first
 * time the database file is opened, and it runs the three statements in turn. Subclasses read and
 * write through the public table and column constants and the YES/NO flag strings. Each reward row
 * carries two text flags, purchased and purchase-deleted, and addRewards starts both at "NO".
 */
package com.ixrevel.quit_tracker.Db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BaseAppDB  extends SQLiteOpenHelper {

    //Database Details
    private static final String DB_NAME = "QuiteTracker.db";
    private static final int DB_VERSION = 1;

    //Rewards Table details
    public static final String TABLE_REWARDS = "Rewards";
    public static final String KEY_ID = "rwardid";
    public static final String KEY_TYPE_ITEM_NAME = "itemname";
    public static final String KEY_TYPE_PRIZE = "prize";
    /**
     * Holds REWARD_PURCHASED or REWARD_NOT_PURCHASED; queries match these exact strings.
     */
    public static final String KEY_TYPE_ITME_AVAILABILTY = "itemavailability";
    /**
     * Marks a row as hidden by setting it to ITEM_PURCHASHED_DELETE; the row itself stays in the
     * table.
     */
    public static final String KEY_TYPE_PURCHASE_ITEM_DELETE = "deletepurchaseitem";

    //Notes table details
    public static final String TABLE_DIARY_NOTES = "DiaryNotes";
    public static final String DIARY_KEY_ID = "note";
    public static final String KEY_TYPE_TOTAL_CRAVING = "craving";
    public static final String KEY_TYPE_FEEL = "feel";
    public static final String KEY_TYPE_COMMENT = "comment";
    public static final String KEY_TYPE_DATE = "noteadddate";

    //Quite smoking reasons table
    public static final String TABLE_MYRESONS_FOR_QUITE_SMOKING = "Reason";
    public static final String REASONS_KEY_ID = "reasonid";
    public static final String KEY_TYPE_RESONS = "reasons";

    /**
     * The type fragments start with a space so they can follow a column name directly.
     */
    public String createTable = "CREATE TABLE ";
    public String dropTable = "DROP TABLE IF EXISTS ";
    public String textType = " TEXT";
    public String integerType = " INTEGER";
    /**
     * Queries compare stored flags by exact text, so changing these values would leave existing
     * rows unmatched.
     */
    public String REWARD_PURCHASED ="YES";
    public String REWARD_NOT_PURCHASED = "NO";
    public String ITEM_PURCHASHED_DELETE ="YES";
    public String ITEM_PURCHASHED_NOT_DLETE = "NO";
    public String selectStarFrom ="SELECT  * FROM ";

    public  BaseAppDB(Context context){
        // Raising DB_VERSION makes SQLiteOpenHelper call onUpgrade on the next open.
        super(context,DB_NAME,null,DB_VERSION);
    }



    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not yet exist, so all three tables are created
        // together in one pass.
        db.execSQL(createRewardsTable());
        db.execSQL(createDiaryNoteTable());
        db.execSQL(createQuiteSmokingReasons());
    }

    /**
     * Runs on a version increase. Every stored reward is lost here and the Rewards table is made
     * again; diary notes and reasons stay.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(dropTable + TABLE_REWARDS);
        db.execSQL(createRewardsTable());

    }


    //create rewards table
    private String createRewardsTable(){
        // Builds, for example, "CREATE TABLE Rewards ( rwardid INTEGER primary key
        // AUTOINCREMENT,itemname TEXT,prize NUMERIC,..." with no space after each comma, which
        // SQLite accepts.
        String createRewardsTable = createTable + TABLE_REWARDS + " ( " +
                KEY_ID + integerType + " primary key" + " AUTOINCREMENT" + "," +
                KEY_TYPE_ITEM_NAME + textType + "," +
                KEY_TYPE_PRIZE + " NUMERIC" + ","  +
                KEY_TYPE_ITME_AVAILABILTY + textType + "," +
                KEY_TYPE_PURCHASE_ITEM_DELETE + textType +
                " ) ";
        return createRewardsTable;
    }

    //create diary note table
    private String createDiaryNoteTable(){
        String createNoteTable = createTable + TABLE_DIARY_NOTES + " ( " +
               DIARY_KEY_ID + integerType + " primary key" + " AUTOINCREMENT" + "," +
               KEY_TYPE_TOTAL_CRAVING + " NUMERIC" + "," +
               KEY_TYPE_FEEL + " NUMERIC" + "," +
               KEY_TYPE_COMMENT + textType + "," +
               KEY_TYPE_DATE + " NUMERIC" +
                " ) ";
        return createNoteTable;

    }

    //create quite smoking reasons table
    private String createQuiteSmokingReasons(){

        String createQuiteSmokingReasonTable = createTable + TABLE_MYRESONS_FOR_QUITE_SMOKING + " ( " +
                REASONS_KEY_ID + integerType + " primary key" + " AUTOINCREMENT" + "," +
                KEY_TYPE_RESONS + textType +
                " ) ";
        return createQuiteSmokingReasonTable;
    }

    /**
     * Returns the new row id, or -1 if SQLiteDatabase.insert fails; a new reward always starts as
     * not purchased and not deleted.
     */
    public long addRewards(String item,float prize){

        SQLiteDatabase  db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        long rowid;
        values.put(BaseAppDB.KEY_TYPE_ITEM_NAME,item);
        values.put(BaseAppDB.KEY_TYPE_PRIZE,prize);
        values.put(BaseAppDB.KEY_TYPE_ITME_AVAILABILTY,REWARD_NOT_PURCHASED);
        values.put(BaseAppDB.KEY_TYPE_PURCHASE_ITEM_DELETE,ITEM_PURCHASHED_NOT_DLETE);

        rowid = db.insert(TABLE_REWARDS,null,values);
        return rowid;
    }

}
