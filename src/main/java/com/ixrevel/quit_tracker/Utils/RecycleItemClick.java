package com.ixrevel.quit_tracker.Utils;

/**
 * Row actions of the list adapters, each reported with the row's adapter position.
 */
public interface RecycleItemClick {

    void updateItem(int position);

    void deleteItem(int position);

    void purchaseItem(int position);
}
