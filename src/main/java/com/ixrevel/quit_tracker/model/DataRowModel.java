package com.ixrevel.quit_tracker.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * One currency row of the profile's spinner: the name as label, the symbol as value. The row
 * bindings colour a selected row differently.
 */
public class DataRowModel extends BaseObservable {
    /**
     * The binding field id of "selected", which RowCustomSpinnerItemOpenBindingImpl watches.
     */
    private static final int FIELD_SELECTED = 2;

    int imgResId;
    String label;
    String value;
    boolean selected;

    public DataRowModel(int imgResId, String label, String value) {
        this.imgResId = imgResId;
        this.label = label;
        this.value = value;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(FIELD_SELECTED);
    }
}
