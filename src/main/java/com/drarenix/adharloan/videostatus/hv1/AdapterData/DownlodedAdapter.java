/*
 * Binds a list of absolute file paths to grid cells, each showing an image Glide loads from the
 * path and the file's name. The adapter keeps the caller's list object rather than a copy. After
 * changing that list, the caller must call a notify method for the grid to update.
 */
package com.drarenix.adharloan.videostatus.hv1.AdapterData;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarenix.adharloan.videostatus.hv1.R;

import java.io.File;
import java.util.ArrayList;

// My Videos grid: a frame of each saved video and its file name.
public class DownlodedAdapter extends RecyclerView.Adapter<DownlodedAdapter.MyViewHolder> {

    private final Activity activity;
    /**
     * The caller's list object; getItemCount and onBindViewHolder read it live each time.
     */
    private final ArrayList<String> list;

    public DownlodedAdapter(Activity activity, ArrayList<String> list) {
        this.activity = activity;
        this.list = list;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView name;

        MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.iv_thumbnail);
            name = view.findViewById(R.id.tv_file_name);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloaded, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String path = list.get(position);
        // Glide ties the load to the activity's lifecycle, so loads stop when it is destroyed;
        // centerCrop fills the cell and crops any overflow.
        Glide.with(activity).load(path).centerCrop().into(holder.thumbnail);
        // Shows only the last path segment, e.g. /storage/x/clip.mp4 gives clip.mp4.
        holder.name.setText(new File(path).getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
