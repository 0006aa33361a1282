package com.ixrevel.quit_tracker.model;

/**
 * One row of MainActivity's navigation drawer: an icon and a name.
 */
public class ObjectDrawerItem {
    int imgResID;
    String itemName;

    public ObjectDrawerItem(int imgResID, String itemName) {
        this.imgResID = imgResID;
        this.itemName = itemName;
    }

    public int getImgResID() {
        return imgResID;
    }

    public String getItemName() {
        return itemName;
    }
}
