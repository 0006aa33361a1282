/*
 * Declares the binding type for the row_custom_spinner_item_open layout. It has the same model
 * field, getter and inflate and bind overloads as the closed row binding. Its views differ: it has
 * a bottom View and no down arrow. The static overloads without a component pass in
 * DataBindingUtil's default component. All overloads end in ViewDataBinding's inflateInternal or
 * bind using this layout id. setRowModel is left to a concrete subclass, which must store the
 * model and schedule the text update.
 */
package com.ixrevel.quit_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrevel.quit_tracker.R;
import com.ixrevel.quit_tracker.model.DataRowModel;

public abstract class RowCustomSpinnerItemOpenBinding extends ViewDataBinding {

    /**
     * Holds the bound model; only setRowModel writes it, and getRowModel returns it as it is, null
     * included.
     */
    @Bindable
    protected DataRowModel mRowModel;
    @NonNull
    public final ImageView imgArrow;
    @NonNull
    public final LinearLayout linMain;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView textTitleValue;
    @NonNull
    public final View viewBottom;

    /**
     * The subclass finds the five views in the inflated layout and passes them in once; the fields
     * are final.
     */
    protected RowCustomSpinnerItemOpenBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgArrow, LinearLayout linMain, TextView textTitle, TextView textTitleValue, View viewBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgArrow = imgArrow;
        this.linMain = linMain;
        this.textTitle = textTitle;
        this.textTitleValue = textTitleValue;
        this.viewBottom = viewBottom;
    }

    /**
     * Implementations store the model and schedule a rebind, so the text views are updated on the
     * next binding pass, not straight away.
     */
    public abstract void setRowModel(@Nullable DataRowModel RowModel);

    @Nullable
    public DataRowModel getRowModel() {
        return mRowModel;
    }

    @NonNull
    public static RowCustomSpinnerItemOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_custom_spinner_item_open, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static RowCustomSpinnerItemOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root is used only for layout parameters and the new row is not
        // added to it.
        return ViewDataBinding.<RowCustomSpinnerItemOpenBinding>inflateInternal(inflater, R.layout.row_custom_spinner_item_open, root, attachToRoot, component);
    }

    @NonNull
    public static RowCustomSpinnerItemOpenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // where it is needed.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_custom_spinner_item_open, null, false, component)
     */
    @NonNull
    @Deprecated
    public static RowCustomSpinnerItemOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowCustomSpinnerItemOpenBinding>inflateInternal(inflater, R.layout.row_custom_spinner_item_open, null, false, component);
    }

    /**
     * Binds a view that is already inflated, using the default component.
     */
    public static RowCustomSpinnerItemOpenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static RowCustomSpinnerItemOpenBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from row_custom_spinner_item_open, not
        // from the closed row layout.
        return (RowCustomSpinnerItemOpenBinding)bind(component, view, R.layout.row_custom_spinner_item_open);
    }
}
