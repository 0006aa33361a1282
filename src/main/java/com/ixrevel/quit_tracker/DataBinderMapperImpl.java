/*
 * Resolves the app's two spinner-row layouts to their binding classes. A binding is built only
 * when the layout id and the root view's tag both match, so a view from another layout is never
 * bound. getLayoutId does the reverse lookup from tag to layout id. The overloads for multiple
 * root views and BR-id names return null.
 */
package com.ixrevel.quit_tracker;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrevel.quit_tracker.databinding.RowCustomSpinnerItemBindingImpl;
import com.ixrevel.quit_tracker.databinding.RowCustomSpinnerItemOpenBindingImpl;

/**
 * Maps the app's two data-bound layouts to their bindings in databinding/, as the data-binding
 * compiler would. A layout's root carries the tag "layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // Both checks must pass. For example, layoutId row_custom_spinner_item with the tag
        // "layout/row_custom_spinner_item_open_0" falls through.
        if (layoutId == R.layout.row_custom_spinner_item && "layout/row_custom_spinner_item_0".equals(tag)) {
            return new RowCustomSpinnerItemBindingImpl(component, view);
        }
        if (layoutId == R.layout.row_custom_spinner_item_open && "layout/row_custom_spinner_item_open_0".equals(tag)) {
            return new RowCustomSpinnerItemOpenBindingImpl(component, view);
        }
        // Any other layout, or a tag that does not match, yields null.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Neither layout has several roots, so this overload finds nothing and returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/row_custom_spinner_item_0".equals(tag)) {
            return R.layout.row_custom_spinner_item;
        }
        if ("layout/row_custom_spinner_item_open_0".equals(tag)) {
            return R.layout.row_custom_spinner_item_open;
        }
        // An unknown tag returns 0 rather than a layout id.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
