/*
 * Reason carries an id and the reason text through a Parcel: writeToParcel writes the int and then
 * the string, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the write and the read must change together.
 */
package com.ixrevel.quit_tracker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One reason to quit, passed between QuiteSmokingReasons and AddReason as a Parcel.
 */
public class Reason implements Parcelable {
    public static final Creator<Reason> CREATOR = new Creator<Reason>() {
        @Override
        public Reason createFromParcel(Parcel in) {
            return new Reason(in);
        }

        @Override
        public Reason[] newArray(int size) {
            return new Reason[size];
        }
    };
    int id;
    String reasons;

    /**
     * The reads follow the order of writeToParcel, int first; swapping them would misread the
     * stream.
     */
    public Reason(Parcel in) {
        id = in.readInt();
        reasons = in.readString();
    }

    /**
     * A Reason built here keeps id 0 and null text until the setters run.
     */
    public Reason() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setReasons(String reasons) {
        this.reasons = reasons;
    }

    public String getReasons() {
        return reasons;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(reasons);
    }
}
