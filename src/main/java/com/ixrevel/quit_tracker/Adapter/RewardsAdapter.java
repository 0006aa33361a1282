/*
 * Shows rewards in a RecyclerView, each row with the item name, its prize, a remaining-time text
 * and a circular progress bar. A reward whose time text is exactly "Purchased" is shown as done:
 * its purchase button is disabled and greyed out and its edit icon is hidden. Edit, delete and
 * purchase clicks each pass the row's current adapter position to the matching RecycleItemClick
 * method. The owner then makes the change and has to notify the adapter.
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

import com.dinuscxj.progressbar.CircleProgressBar;
import com.ixrevel.quit_tracker.R;
import com.ixrevel.quit_tracker.Utils.Constant;
import com.ixrevel.quit_tracker.Utils.RecycleItemClick;
import com.ixrevel.quit_tracker.model.Reward;

import java.text.DecimalFormat;
import java.util.List;

public class RewardsAdapter extends RecyclerView.Adapter<RewardsAdapter.view> {
    Context context;
    List<Reward> rewards;
    RecycleItemClick recycleItemClick;
    public RewardsAdapter(Context context,List<Reward> rewards,RecycleItemClick recycleItemClick)
    {
        this.context=context;
        this.rewards=rewards;
        this.recycleItemClick=recycleItemClick;
    }


    @NonNull
    @Override
    public view onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rewardview,parent,false);


        return new view(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RewardsAdapter.view holder, final int position) {
            Reward reward=rewards.get(position);
            // The maximum is set before the progress, so the reward's progress is read on a 0 to
            // 100 scale: a progress of 45 fills 45% of the circle.
            holder.progressBar.setMax(100);
            holder.item.setText(reward.getItem());

            // At most two decimals are kept before Constant.getSymbolicPrice gets the text, so
            // 3.456 becomes "3.46" and 20.0 becomes "20".
            holder.prize.setText(Constant.getSymbolicPrice(context, new DecimalFormat("##.##").format(reward.getPrize())));
            holder.remaintime.setText(reward.getTime());
            // The match is exact and case-sensitive, so only the text "Purchased" marks a bought
            // reward. Both branches set every state, because a recycled holder may still carry the
            // other state from its last row.
            if (reward.getTime().equals("Purchased"))
            {
                holder.purchase.setEnabled(false);
                holder.purchase.setTextColor(context.getResources().getColor(R.color.disabletext));
                holder.edit.setVisibility(View.GONE);
            }
            else
            {
                holder.purchase.setEnabled(true);
                holder.purchase.setTextColor(context.getResources().getColor(R.color.holo_red));
                holder.edit.setVisibility(View.VISIBLE);
            }
            holder.progressBar.setProgress(reward.getProgress());

    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }
    public class view extends RecyclerView.ViewHolder {
        TextView progess,item,prize,remaintime,purchase;
        ImageView edit,delete;
        CircleProgressBar progressBar;
        public view(@NonNull View itemView) {
            super(itemView);
            item=itemView.findViewById(R.id.itemname);
            prize=itemView.findViewById(R.id.prizereward);
            progressBar=itemView.findViewById(R.id.bar1);
            remaintime=itemView.findViewById(R.id.timeremain);
            purchase=itemView.findViewById(R.id.purchase);
            edit=itemView.findViewById(R.id.edit);
            delete=itemView.findViewById(R.id.delete);

            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recycleItemClick.updateItem(getAdapterPosition());

                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recycleItemClick.deleteItem(getAdapterPosition());
                }
            });
            purchase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // The purchase click fires only while the button is enabled, that is, for rewards
                // not yet marked as purchased.
                recycleItemClick.purchaseItem(getAdapterPosition());
                }
            });

        }
    }
}
