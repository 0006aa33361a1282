/*
 * Binds one DataRowModel to a row layout: its label and value go into the two text views, and its
 * selected state sets the row background and both text colours. setRowModel registers the model
 * for change callbacks, sets dirty bits and asks for a rebind. onFieldChange turns model property
 * changes into more dirty bits. executeBindings later takes and clears those bits and writes only
 * the parts of the view they cover. mDirtyFlags is shared between these paths and is always read
 * or written under the object's lock.
 */
package com.ixrevel.quit_tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ixrevel.quit_tracker.R;
import com.ixrevel.quit_tracker.model.DataRowModel;

public class RowCustomSpinnerItemOpenBindingImpl extends RowCustomSpinnerItemOpenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * imgArrow and viewBottom have ids but no bound expressions, so they get array slots 3 and 4,
     * after the three bound views in slots 0 to 2; that is why mapBindings is told there are 5
     * views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imgArrow, 3);
        sViewsWithIds.put(R.id.viewBottom, 4);
    }

    public RowCustomSpinnerItemOpenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to the base class reserves one observable slot, which setRowModel fills as slot
     * 0.
     */
    private RowCustomSpinnerItemOpenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        // The tags used to find bound views are cleared once mapping has finished.
        this.linMain.setTag(null);
        this.textTitle.setTag(null);
        this.textTitleValue.setTag(null);
        setRootTag(root);
        // Forces a first full bind so the row is coloured even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is enough, because both masks in executeBindings (0x5 and 0x7)
                // include it, so texts and colours are all reapplied.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the rowModel variable; any other id returns false so the caller knows it was not
        // handled here.
        if (1 == variableId) {
            setRowModel((DataRowModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRowModel(@Nullable DataRowModel RowModel) {
        // Drops the listener on any previous model and listens to this one, so its change
        // callbacks reach onFieldChange with localFieldId 0.
        updateRegistration(0, RowModel);
        this.mRowModel = RowModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its rowModel variable changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRowModel((DataRowModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole model changed and sets 0x1, which refreshes texts and colours.
     * fieldId 2 sets 0x2, which falls only inside the 0x7 mask, so only the colours are reapplied.
     * Any other id returns false and causes no rebind.
     */
    private boolean onChangeRowModel(DataRowModel RowModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rowModelLabel = null;
        java.lang.String rowModelValue = null;
        boolean rowModelIsSelected = false;
        int colorFromResourceIntColorLinMainColorDividerColorLinMainColorWhite = 0;
        com.ixrevel.quit_tracker.model.DataRowModel rowModel = mRowModel;
        int textViewTitleAndroidColorBlackTextViewTitleAndroidColorWhite = 0;
        int textViewTitleValueAndroidColorBlackTextViewTitleValueAndroidColorWhite = 0;
        boolean rowModelIsSelectedBooleanTrueBooleanFalse = false;
        boolean rowModelIsSelectedBooleanFalseRowModelIsSelectedBooleanFalse = false;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {
                // A null model leaves label and value null, which clears both text views.
                if (rowModel != null) {
                    // read rowModel.label
                    rowModelLabel = rowModel.getLabel();
                    // read rowModel.value
                    rowModelValue = rowModel.getValue();
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {

                // A null model counts as not selected.
                if (rowModel != null) {
                    // read rowModel.isSelected()
                    rowModelIsSelected = rowModel.isSelected();
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(rowModelIsSelected) {
                            dirtyFlags |= 0x40L;
                    } else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    rowModelIsSelectedBooleanTrueBooleanFalse = ((rowModelIsSelected) ? (true) : (false));
                    // read rowModel.isSelected() ? @color/divider : @color/white
                    colorFromResourceIntColorLinMainColorDividerColorLinMainColorWhite = ((rowModelIsSelected) ? (getColorFromResource(linMain, R.color.divider)) : (getColorFromResource(linMain, R.color.white)));
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    // This is the inverse of the selection. For isSelected false it is true, which
                    // gives black text on a white row; isSelected true gives white text on a
                    // divider-coloured row.
                    rowModelIsSelectedBooleanFalseRowModelIsSelectedBooleanFalse = ((rowModelIsSelectedBooleanTrueBooleanFalse) ? (false) : (true));
                if((dirtyFlags & 0x7L) != 0) {
                    if(rowModelIsSelectedBooleanFalseRowModelIsSelectedBooleanFalse) {
                            dirtyFlags |= 0x10L;
                    } else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(rowModelIsSelectedBooleanFalseRowModelIsSelectedBooleanFalse) {
                            dirtyFlags |= 0x100L;
                    } else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read rowModel.isSelected() ? @color/white : @color/black
                    textViewTitleAndroidColorBlackTextViewTitleAndroidColorWhite = ((rowModelIsSelectedBooleanFalseRowModelIsSelectedBooleanFalse) ? (getColorFromResource(textTitle, R.color.black)) : (getColorFromResource(textTitle, R.color.white)));
                    // read rowModel.isSelected() ? @color/white : @color/black
                    textViewTitleValueAndroidColorBlackTextViewTitleValueAndroidColorWhite = ((rowModelIsSelectedBooleanFalseRowModelIsSelectedBooleanFalse) ? (getColorFromResource(textTitleValue, R.color.black)) : (getColorFromResource(textTitleValue, R.color.white)));
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs only for bits 0x1 or 0x4, so a change to selection alone leaves the texts as
            // they are.
            TextViewBindingAdapter.setText(this.textTitle, rowModelLabel);
            TextViewBindingAdapter.setText(this.textTitleValue, rowModelValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // setBackground needs a drawable, so the colour int is wrapped as a colour drawable.
            ViewBindingAdapter.setBackground(this.linMain, Converters.convertColorToDrawable(colorFromResourceIntColorLinMainColorDividerColorLinMainColorWhite));
            this.textTitle.setTextColor(textViewTitleAndroidColorBlackTextViewTitleAndroidColorWhite);
            this.textTitleValue.setTextColor(textViewTitleValueAndroidColorBlackTextViewTitleValueAndroidColorWhite);
        }
    }
    // dirty flag: bit 0 rowModel, bit 1 a rowModel property, bit 2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
