/*
 * Declares the binding type for the row_custom_spinner_item layout. It exposes the row's two
 * images, its container and its two text views as non-null fields. It also holds the bound
 * DataRowModel, which the concrete subclass sets through setRowModel. The static inflate and bind
 * overloads without a component pass in DataBindingUtil's default component. Every overload ends
 * in ViewDataBinding's inflateInternal or bind using this layout id, so they all create the same
 * kind of binding.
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

public abstract class RowCustomSpinnerItemBinding extends ViewDataBinding {

    /**
     * The model shown by the row; only setRowModel writes it, and getRowModel returns it as it is,
     * null included.
     */
    @Bindable
    protected DataRowModel mRowModel;
    @NonNull
    public final ImageView imgArrow;
    @NonNull
    public final ImageView imgDown;
    @NonNull
    public final LinearLayout linMain;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView textTitleValue;

    /**
     * The view references come from the subclass, which finds them in the inflated layout, so they
     * are set once here and never change.
     */
    protected RowCustomSpinnerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgArrow, ImageView imgDown, LinearLayout linMain, TextView textTitle, TextView textTitleValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgArrow = imgArrow;
        this.imgDown = imgDown;
        this.linMain = linMain;
        this.textTitle = textTitle;
        this.textTitleValue = textTitleValue;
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
    public static RowCustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_custom_spinner_item, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static RowCustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root is used only for layout parameters and the row is not
        // added to it.
        return ViewDataBinding.<RowCustomSpinnerItemBinding>inflateInternal(inflater, R.layout.row_custom_spinner_item, root, attachToRoot, component);
    }

    @NonNull
    public static RowCustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // where it is needed.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_custom_spinner_item, null, false, component)
     */
    @NonNull
    @Deprecated
    public static RowCustomSpinnerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowCustomSpinnerItemBinding>inflateInternal(inflater, R.layout.row_custom_spinner_item, null, false, component);
    }

    public static RowCustomSpinnerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static RowCustomSpinnerItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from row_custom_spinner_item.
        return (RowCustomSpinnerItemBinding)bind(component, view, R.layout.row_custom_spinner_item);
    }
}
