/*
 * Holds one diary entry: craving and feel as ints, a long date, an id and a comment. It is
 * Parcelable so it can be passed between Android components, and writeToParcel and the Parcel
 * constructor must handle the fields in the same order.
 */
package com.ixrevel.quit_tracker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DiaryNote implements Parcelable {
    /**
     * Parcel reads this static field to rebuild instances; newArray supplies typed arrays.
     */
    public static final Creator<DiaryNote> CREATOR = new Creator<DiaryNote>() {
        @Override
        public DiaryNote createFromParcel(Parcel in) {
            return new DiaryNote(in);
        }

        @Override
        public DiaryNote[] newArray(int size) {
            return new DiaryNote[size];
        }
    };
    int craving;
    int feel;
    long date;
    int id;
    String comment;

    /**
     * Reads the fields in the exact order writeToParcel writes them: craving, feel, id, date,
     * comment. Swapping two int writes, such as feel and id, would silently swap their values.
     */
    public DiaryNote(Parcel in) {
        craving = in.readInt();
        feel = in.readInt();
        id = in.readInt();
        date = in.readLong();
        comment = in.readString();
    }

    /**
     * Leaves every number at 0 and comment null.
     */
    public DiaryNote() {
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setFeel(int feel) {
        this.feel = feel;
    }

    public int getFeel() {
        return feel;
    }

    public void setCraving(int craving) {
        this.craving = craving;
    }

    public int getCraving() {
        return craving;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getDate() {
        return date;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(craving);
        dest.writeInt(feel);
        dest.writeInt(id);
        dest.writeLong(date);
        dest.writeString(comment);
    }
}
