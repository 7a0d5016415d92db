/*
 * Shows each AnkitaVideo of the given list as a row from the englishvideo layout. Each row has its
 * title on a background colour picked by position, its image loaded into the thumbnail by Glide,
 * and a play icon. The attach, detach and recycle callbacks each run onBindViewHolder again at the
 * holder's current layout position, so a row is filled in more than once. A tap on a row copies
 * that item's video, image and title into static fields of AllAdsKeyPlace, then starts
 * BlackDisplayActivity.
 */
package com.drarenix.adharloan.videostatus.hv1.Mumbai.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drarenix.adharloan.videostatus.hv1.Activity.BlackDisplayActivity;
import com.drarenix.adharloan.videostatus.hv1.AdvertizeComnPoint.AllAdsKeyPlace;
import com.drarenix.adharloan.videostatus.hv1.Mumbai.Api.AnkitaVideo;
import com.drarenix.adharloan.videostatus.hv1.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.victor.loading.rotate.RotateLoading;

import java.util.List;

public class AnkitaVideoAdapter extends RecyclerView.Adapter<AnkitaVideoAdapter.ViewHolder> {
  /**
   * Kept by reference, not copied; positions index it directly, and its size is the item count.
   */
  private List<AnkitaVideo> list;
  /**
   * Used for colours, Glide and starting the activity; rows are inflated with the parent's context
   * instead.
   */
  private Context context;

  /**
   * These six colours are cycled by item position.
   */
  private final int[] textbgcolor = {R.color.c1, R.color.c2, R.color.c3, R.color.c4, R.color.c5, R.color.c6};


  public AnkitaVideoAdapter(final List<AnkitaVideo> list, final Context context) {
    this.list = list;
    this.context = context;
  }

  @Override
  public void onViewAttachedToWindow(@NonNull final ViewHolder holder) {
    super.onViewAttachedToWindow(holder);
    onBindViewHolder(holder, holder.getLayoutPosition());
  }

  @Override
  public void onViewRecycled(@NonNull final ViewHolder holder) {
    super.onViewRecycled(holder);
    onBindViewHolder(holder, holder.getLayoutPosition());
  }

  @Override
  public void onViewDetachedFromWindow(@NonNull final ViewHolder holder) {
    super.onViewDetachedFromWindow(holder);
    onBindViewHolder(holder, holder.getLayoutPosition());
  }

  @Override
  public AnkitaVideoAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    // attachToRoot is false because RecyclerView adds the row view to the parent itself.
    return new AnkitaVideoAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.englishvideo, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull final AnkitaVideoAdapter.ViewHolder holder, final int position) {
    holder.progressBar.start();
    // Position 7 gets c2 (7 % 6 = 1).
    holder.videoName.setBackgroundColor(ContextCompat.getColor(context, textbgcolor[position % textbgcolor.length]));
    holder.videoName.setText(list.get(position).getTitle());

    // An exception while building the Glide request is printed and binding goes on, so the spinner
    // is still hidden and the play icon still set.
    try {
      Glide.with(context)
          .asBitmap()
          .load(list.get(position).getImage())
          .listener(new RequestListener<Bitmap>() {
            // Both callbacks only log and return false, which leaves Glide to do its usual
            // handling, so the thumbnail still gets the bitmap or the failure.
            @Override
            public boolean onLoadFailed(@Nullable final GlideException e, final Object model, final Target<Bitmap> target, final boolean isFirstResource) {
              Log.d("tag", "CategoriesAdapter onLoadFailed");
              return false;
            }

            @Override
            public boolean onResourceReady(final Bitmap resource, final Object model, final Target<Bitmap> target, final DataSource dataSource, final boolean isFirstResource) {
              Log.d("tag", "CategoriesAdapter onResourceReady");
              return false;
            }
          })
          .into(holder.thumbnail);

    } catch (Exception e) {
      e.printStackTrace();
    }

    holder.progressBar.setVisibility(View.GONE);
    holder.icon.setImageResource(R.drawable.play_icon);
  }

  @Override
  public int getItemCount() {
    return list.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    ImageView thumbnail;
    RotateLoading progressBar;
    TextView videoName;
    ImageView icon;

    ViewHolder(@NonNull final View itemView) {
      super(itemView);
      thumbnail = itemView.findViewById(R.id.sadvideo);
      progressBar = itemView.findViewById(R.id.sprogress);
      videoName = itemView.findViewById(R.id.videoname);
      icon = itemView.findViewById(R.id.playE);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
          // The position is read at click time, so it matches the row's current place in the
          // layout rather than the one it was bound with.
          AllAdsKeyPlace.Video = list.get(getLayoutPosition()).getVideo();
          AllAdsKeyPlace.Image = list.get(getLayoutPosition()).getImage();
          AllAdsKeyPlace.Title = list.get(getLayoutPosition()).getTitle();
          Intent intent = new Intent(context, BlackDisplayActivity.class);
          // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
          context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
      });
    }
  }
}
