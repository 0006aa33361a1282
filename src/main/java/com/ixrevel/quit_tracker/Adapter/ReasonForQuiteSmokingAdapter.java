/*
 * Lists the user's reasons in a RecyclerView, numbering each row and showing the reason text. Each
 * row's edit and delete icons pass the row's current adapter position to the RecycleItemClick from
 * the constructor, which does the actual update and delete work. The adapter only reads the list.
 * Because it keeps the list by reference, changes show only after the owner notifies the adapter.
 */
package com.ixrevel.quit_tracker.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevel.quit_tracker.R;
import com.ixrevel.quit_tracker.Utils.RecycleItemClick;
import com.ixrevel.quit_tracker.model.Reason;

import java.util.List;

public class ReasonForQuiteSmokingAdapter extends RecyclerView.Adapter<ReasonForQuiteSmokingAdapter.myview> {
    Context context;
    RecycleItemClick recycleItemClick;
    List<Reason> reasons;
    public ReasonForQuiteSmokingAdapter(Context context, List<Reason> reasons,RecycleItemClick recycleItemClick)
    {
        this.context=context;
        this.recycleItemClick=recycleItemClick;
        this.reasons=reasons;
    }


    @NonNull
    @Override
    public ReasonForQuiteSmokingAdapter.myview onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.addreasonsfor_quitesmoking,parent,false);


        return new myview(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonForQuiteSmokingAdapter.myview holder, int position) {
        Reason reason=reasons.get(position);
        holder.reasons.setText(reason.getReasons());
        // Numbers start at one from the bind position, so the first row shows "1". A row shows a
        // new number only when it is bound again.
        holder.adaptertposition.setText(String.valueOf(position+1));



    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }
    public class myview extends RecyclerView.ViewHolder {
        TextView reasons,adaptertposition;
        ImageView edit,delete;
        public myview(@NonNull View itemView) {
            super(itemView);
            reasons=itemView.findViewById(R.id.reson);
            edit=itemView.findViewById(R.id.edit);
            delete=itemView.findViewById(R.id.delete);
            adaptertposition=itemView.findViewById(R.id.adapterposition);
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getAdapterPosition is read when the icon is clicked, not saved at bind time,
                    // so the index passed to updateItem follows any inserts or removals made since
                    // the row was bound.
                    recycleItemClick.updateItem(getAdapterPosition());
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recycleItemClick.deleteItem(getAdapterPosition());
                }
            });
        }
    }

}
