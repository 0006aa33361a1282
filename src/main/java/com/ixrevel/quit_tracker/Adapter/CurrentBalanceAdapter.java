/*
 * Shows purchased-item records in a RecyclerView, one row per record with the item name and its
 * prize as a deduction. The adapter keeps the list by reference and reads its size each time, so
 * the owner must call the adapter's notify methods after changing the list. Each row's views are
 * looked up once in the holder and reused on every bind.
 */
package com.ixrevel.quit_tracker.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevel.quit_tracker.R;
import com.ixrevel.quit_tracker.Utils.Constant;
import com.ixrevel.quit_tracker.model.PurchasedItemRecord;

import java.text.DecimalFormat;
import java.util.List;

public class CurrentBalanceAdapter extends RecyclerView.Adapter<CurrentBalanceAdapter.myview> {
    List<PurchasedItemRecord> purchasedItemRecordList;
    Context  context;
    public CurrentBalanceAdapter(Context context,List<PurchasedItemRecord> purchasedItemRecordList)
    {
        this.purchasedItemRecordList=purchasedItemRecordList;
        this.context=context;
    }



    @NonNull
    @Override
    public CurrentBalanceAdapter.myview onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.currentbalanceview,parent,false);


        return new myview(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CurrentBalanceAdapter.myview holder, int position) {
        PurchasedItemRecord purchasedItemRecord = purchasedItemRecordList.get(position);
        holder.item.setText(purchasedItemRecord.getItem());
        // The prize is cut to at most two decimals before Constant.getSymbolicPrice receives it,
        // so 12.5 stays "12.5" and 3.456 becomes "3.46". The result is shown after "- ".
        holder.prize.setText("- "+ Constant.getSymbolicPrice(context, new DecimalFormat("##.##").format(purchasedItemRecord.getPrize())));

    }

    @Override
    public int getItemCount() {
        return purchasedItemRecordList.size();
    }
    public class myview extends RecyclerView.ViewHolder {
        TextView item,prize;
        public myview(@NonNull View itemView) {
            super(itemView);

            item=itemView.findViewById(R.id.item);

            prize=itemView.findViewById(R.id.prize);
        }
    }
}
