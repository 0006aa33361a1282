/*
 * Lists diary notes in a RecyclerView, showing each note's craving level, mood number and emoji,
 * formatted date and comment. Each row's edit and delete icons report the row's position to the
 * RecycleItemClick given to the constructor, which decides what updating or deleting means. The
 * adapter itself never changes the list. Because it holds the list by reference, the caller must
 * notify the adapter after changing it.
 */
package com.ixrevel.quit_tracker.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevel.quit_tracker.R;
import com.ixrevel.quit_tracker.Utils.Constant;
import com.ixrevel.quit_tracker.Utils.RecycleItemClick;
import com.ixrevel.quit_tracker.model.DiaryNote;

import java.util.List;

public class DiaryNoteAdapter extends RecyclerView.Adapter<DiaryNoteAdapter.myview> {
    Context context;
    List<DiaryNote> diaryNotelist;
    RecycleItemClick recycleItemClick;
    public DiaryNoteAdapter(Context context,List<DiaryNote> diaryNote,RecycleItemClick recycleItemClick)
    {
        this.context=context;
        this.diaryNotelist=diaryNote;
        this.recycleItemClick=recycleItemClick;
    }



    @NonNull
    @Override
    public DiaryNoteAdapter.myview onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.allnotes,parent,false);


        return new myview(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiaryNoteAdapter.myview holder, int position) {

        DiaryNote diaryNote = diaryNotelist.get(position);
        // Cravings from 1 to 9 get a leading zero, so 7 shows "07". Zero, negative values and
        // values of 10 or more are shown as they are, so 10 shows "10".
        if (diaryNote.getCraving()>0&&diaryNote.getCraving()<10)
        {
            holder.creaving.setText("0"+diaryNote.getCraving());
        }
        else
        {
            holder.creaving.setText(String.valueOf(diaryNote.getCraving()));
        }
        Log.d("mood11",diaryNote.getFeel()+"");
        // Unlike the craving, the mood always gets a "0" prefix, so a feel of 3 shows "03".
        holder.mood.setText("0"+diaryNote.getFeel());

        // Feel values 1 to 5 each pick their own emoji drawable. For any other value no image is
        // set here, so the view keeps the image it showed before.
        if (diaryNote.getFeel()==1)
        {
            holder.emoji.setImageResource(R.drawable.emoji1);
        }
        if (diaryNote.getFeel()==2)
        {
            holder.emoji.setImageResource(R.drawable.emoji2);
        }

        if (diaryNote.getFeel()==3)
        holder.emoji.setImageResource(R.drawable.emoji3);
        if (diaryNote.getFeel()==4)
            holder.emoji.setImageResource(R.drawable.emoji4);
        if (diaryNote.getFeel()==5)
        {
            holder.emoji.setImageResource(R.drawable.emoji5);
        }

        holder.date.setText(Constant.getFormattedDate(diaryNote.getDate(),Constant.DATE_FORMAT_REWARD_FOR_YEAR_DAYS));
        holder.comment.setText(diaryNote.getComment());

    }

    @Override
    public int getItemCount() {
        return diaryNotelist.size();
    }
    public class myview extends RecyclerView.ViewHolder {
        TextView mood,creaving,date,comment;
        ImageView edite,delete,emoji;

        public myview(@NonNull View itemView) {
            super(itemView);
            mood=itemView.findViewById(R.id.mood);
            creaving=itemView.findViewById(R.id.cravingvalue);
            date =itemView.findViewById(R.id.date);
            comment=itemView.findViewById(R.id.comment);
            edite=itemView.findViewById(R.id.edit);
            delete=itemView.findViewById(R.id.delete);
            emoji=itemView.findViewById(R.id.img2);
            edite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getAdapterPosition gives the holder's current place at click time, so the
                    // index still matches the list after earlier rows were inserted or removed.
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
