/*
 * A RecyclerView adapter that shows Tagitems as text chips: selected ones in the accent colour
 * with white text, others in grey with black text. Clicks go to an optional listener with the
 * adapter position. The adapter never changes selection itself, so a caller must update isSelected
 * and call refreshData to restyle.
 */
package com.drarenix.adharloan.videostatus.hv1.VideoStatusData.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drarenix.adharloan.videostatus.hv1.R;
import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.model.Tagitems;

import java.util.ArrayList;

public class LanguageCategoryAdapter extends RecyclerView.Adapter<LanguageCategoryAdapter.ViewHolder> {
    private ArrayList<Tagitems> tagitems;
    private Context context;
    private SetOnItemClickListener listener;

    public interface SetOnItemClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * The list is kept by reference; later changes to it show only after a notify call.
     */
    public LanguageCategoryAdapter(ArrayList<Tagitems> tagitems, Context context) {
        this.tagitems = tagitems;
        this.context = context;
    }

    public void setOnItemClickListener(SetOnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference and redraws every row, since any chip's selection may have
     * changed.
     */
    public void refreshData(ArrayList<Tagitems> tagitems) {
        this.tagitems = tagitems;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Tagitems item = tagitems.get(position);
        holder.txtTag.setText(item.getmTagName());
        // Both branches set both colours because rows are recycled; otherwise a row first bound as
        // selected would keep its accent.
        if (item.isSelected()) {
            holder.txtTag.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
            holder.txtTag.setTextColor(Color.WHITE);
        } else {
            holder.txtTag.setBackgroundColor(Color.LTGRAY);
            holder.txtTag.setTextColor(Color.BLACK);
        }
        holder.txtTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, so it stays correct after items shift;
                    // during layout changes it can be NO_POSITION.
                    listener.OnItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list would throw here, so the constructor and refreshData need a non-null list.
        return tagitems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTag;

        ViewHolder(View itemView) {
            super(itemView);
            txtTag = itemView.findViewById(R.id.txtTag);
        }
    }
}
