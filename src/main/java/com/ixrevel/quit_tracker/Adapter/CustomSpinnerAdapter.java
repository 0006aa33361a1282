/*
 * Feeds a Spinner from a list of DataRowModel rows through data binding. The closed spinner and
 * the open drop-down list each use their own layout. Both view methods take the row at the given
 * position, set its image resource on imgArrow, give the model to the binding and return the bound
 * root.
 */
package com.ixrevel.quit_tracker.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

import androidx.databinding.DataBindingUtil;

import com.ixrevel.quit_tracker.R;
import com.ixrevel.quit_tracker.databinding.RowCustomSpinnerItemBinding;
import com.ixrevel.quit_tracker.databinding.RowCustomSpinnerItemOpenBinding;
import com.ixrevel.quit_tracker.model.DataRowModel;

import java.util.ArrayList;

public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private final Context context;
    private ArrayList<DataRowModel> list;

    public CustomSpinnerAdapter(Context context, ArrayList<DataRowModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position also serves as the id, so an id matches the same row only while the list
        // order stays the same.
        return i;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {

        // A new binding is inflated on every call, and the view passed in is not reused.
        RowCustomSpinnerItemOpenBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.row_custom_spinner_item_open, parent, false);
        binding.imgArrow.setImageResource(list.get(position).getImgResId());
        binding.setRowModel(list.get(position));
        // Applies the binding at once, so the returned view already shows the row's values when
        // the spinner measures it.
        binding.executePendingBindings();
        return binding.getRoot();


    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        RowCustomSpinnerItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.row_custom_spinner_item, parent, false);
        binding.imgArrow.setImageResource(list.get(position).getImgResId());
        binding.setRowModel(list.get(position));
        binding.executePendingBindings();
        return binding.getRoot();
    }


}
