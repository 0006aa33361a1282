/*
 * Holds one reward entry: id, item name, float prize, progress, availability text and time text.
 * Setters replace values with no checks.
 */
package com.ixrevel.quit_tracker.model;

public class Reward {
    int id;
    String Availability;
    float prize;
    int progress;
    int progresspersentage;
    String time;
    String item;

    /**
     * Parameter order (id, item, prize, time, progress, availability) differs from the field
     * order, so check it when calling with positional arguments.
     */
    public Reward(int id, String item, float prize, String time, int progress, String availability) {
        this.id = id;
        this.item = item;
        this.prize = prize;
        this.Availability = availability;
        this.progress = progress;
        this.time = time;
    }

    /**
     * Leaves numbers at 0 and strings null until the setters are called.
     */
    public Reward() {

    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getItem() {
        return item;
    }

    public void setPrize(float prize) {
        this.prize = prize;
    }

    public float getPrize() {
        return prize;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * The getter and setter pair reads and writes the capitalised field Availability.
     */
    public String getAvailability() {
        return Availability;
    }

    public void setAvailability(String availability) {
        this.Availability = availability;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }


}
