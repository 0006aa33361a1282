/*
 * Implements the spinner row binding. It maps the inflated views into slots, watches the bound
 * DataRowModel for changes, and copies the model's label and value into the two text views.
 * Setters and change callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes those bits, clears them and writes the text in one pass. Changes that arrive before
 * that pass are merged into a single update.
 */
package com.ixrevel.quit_tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixrevel.quit_tracker.R;
import com.ixrevel.quit_tracker.model.DataRowModel;

public class RowCustomSpinnerItemBindingImpl extends RowCustomSpinnerItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The two arrow images have no binding expressions, so they are found by id and placed in
        // slots 3 and 4. The tagged container and text views fill slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgArrow, 3);
        sViewsWithIds.put(R.id.imgDown, 4);
    }

    /**
     * Bit 0x1 marks a model change and 0x2 marks a full invalidation. Starting at -1 sets every
     * bit, so the first pass always runs.
     */
    private long mDirtyFlags = -1;

    public RowCustomSpinnerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the container, the two text views and the two images.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowCustomSpinnerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves one observed slot, slot 0, for the row model.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.linMain.setTag(null);
        this.textTitle.setTag(null);
        this.textTitleValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 falls inside the 0x3 mask, so the next pass rewrites both texts even
                // if the model is unchanged.
                mDirtyFlags = 0x2L;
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
        // 1 is the rowModel variable id
        if (1 == variableId) {
            // Id 1 is the rowModel variable; any other id is ignored and reported as not set.
            setRowModel((DataRowModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRowModel(@Nullable DataRowModel RowModel) {
        // Registering in slot 0 moves the change listener from the old model to the new one, so
        // onFieldChange receives slot 0 for changes to the current model.
        updateRegistration(0, RowModel);
        this.mRowModel = RowModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 1 changed before the rebind is queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Only slot 0 is registered, so any other slot is reported as unhandled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRowModel((DataRowModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRowModel(DataRowModel RowModel, int fieldId) {
        // 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a change that arrives during this pass sets
        // fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rowModelValue = null;
        DataRowModel rowModel = mRowModel;
        java.lang.String rowModelLabel = null;

        // Either bit is enough to reread the model.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both strings stay null, so the two text views are set to null
                // text.
                if (rowModel != null) {
                    // read rowModel.value
                    rowModelValue = rowModel.getValue();
                    // read rowModel.label
                    rowModelLabel = rowModel.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textTitle, rowModelLabel);
            TextViewBindingAdapter.setText(this.textTitleValue, rowModelValue);
        }
    }
}
