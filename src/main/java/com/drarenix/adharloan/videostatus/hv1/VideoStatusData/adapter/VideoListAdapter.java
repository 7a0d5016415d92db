/*
 * A RecyclerView adapter for video rows showing a title, a Glide-loaded thumbnail and a favourite
 * icon whose state comes from DatabaseHandler. Favourite taps do not write to the database here;
 * they report ADD or REMOVE to the onFavoriteClick callback and flip the icon at once. Binding the
 * last row calls Load, which does nothing here.
 */
package com.drarenix.adharloan.videostatus.hv1.VideoStatusData.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarenix.adharloan.videostatus.hv1.R;
import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.model.video_list.ModelVideo;
import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.utility.DatabaseHandler;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
    private ArrayList<ModelVideo> dataItems;
    private Context context;
    private onFavoriteClick favoriteClick;
    private DatabaseHandler db;
    private OnItemClicked itemClicked;

    public interface onFavoriteClick {
        void onFavClick(ModelVideo videoModel, String type);
    }

    public interface OnItemClicked {
        void onClick(int pos);
    }

    /**
     * favoriteClick and db are used on every bind and tap without null checks, so both must be
     * supplied.
     */
    public VideoListAdapter(ArrayList<ModelVideo> dataItems, Context context, onFavoriteClick favoriteClick, DatabaseHandler db) {
        this.dataItems = dataItems;
        this.context = context;
        this.favoriteClick = favoriteClick;
        this.db = db;
    }

    public void setOnItemClickListener(OnItemClicked itemClicked) {
        this.itemClicked = itemClicked;
    }

    // Overridden by the activity to fetch the next page.
    public void Load() {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ModelVideo model = dataItems.get(position);
        holder.txtTitle.setText(model.getTitle());
        Glide.with(context).load(model.getThumbnail()).into(holder.imgThumb);
        // Runs one database query per bind to pick the icon.
        holder.imgFav.setImageResource(db.isFavourite(model.getId()) ? R.drawable.ic_fav : R.drawable.ic_unfav);
        holder.imgFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decision reads the database again, not the icon, so it follows stored state;
                // if the callback does not update the database, the next tap sends the same action
                // again while the icon keeps flipping.
                if (db.isFavourite(model.getId())) {
                    favoriteClick.onFavClick(model, "REMOVE");
                    holder.imgFav.setImageResource(R.drawable.ic_unfav);
                } else {
                    favoriteClick.onFavClick(model, "ADD");
                    holder.imgFav.setImageResource(R.drawable.ic_fav);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClicked != null) {
                    // The position is read at click time, so it stays correct after items move; it
                    // can be NO_POSITION while the list is changing.
                    itemClicked.onClick(holder.getAdapterPosition());
                }
            }
        });
        // Fires whenever the last row is bound, including rebinds while scrolling, so Load can run
        // more than once for the same page; a one-item list triggers it on its first bind.
        if (position == getItemCount() - 1) {
            Load();
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor; items appended to it show only
        // after a notify call.
        return dataItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgThumb, imgFav;
        TextView txtTitle;

        ViewHolder(View itemView) {
            super(itemView);
            imgThumb = itemView.findViewById(R.id.imgThumb);
            imgFav = itemView.findViewById(R.id.imgFav);
            txtTitle = itemView.findViewById(R.id.txtTitle);
        }
    }
}
