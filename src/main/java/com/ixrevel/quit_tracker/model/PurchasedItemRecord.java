package com.ixrevel.quit_tracker.model;

/**
 * A bought reward: its name and the prize paid for it.
 */
public class PurchasedItemRecord {
    String item;
    float prize;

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
}
