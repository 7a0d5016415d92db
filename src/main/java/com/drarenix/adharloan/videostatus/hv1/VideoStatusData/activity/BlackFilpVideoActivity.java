/*
 * Plays one video at a time from the shared Utility.dataItems list, starting at
 * Utility.SelectedVideo, and moves to the next or previous entry on a vertical fling. Each move
 * writes the new index back to Utility.SelectedVideo, so the position is shared with any other
 * code using that field. Playback starts in onResume, pauses in onPause and stops in onDestroy.
 */
package com.drarenix.adharloan.videostatus.hv1.VideoStatusData.activity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarenix.adharloan.videostatus.hv1.R;
import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.model.video_list.ModelVideo;
import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.utility.Utility;
import com.universalvideoview.UniversalVideoView;

public class BlackFilpVideoActivity extends AppCompatActivity {
    UniversalVideoView videoView;
    TextView txtVideoTitle;
    GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flip_video);
        videoView = findViewById(R.id.videoView);
        txtVideoTitle = findViewById(R.id.txtVideoTitle);
        // Fling up for the next video, down for the previous one.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings that are at least as horizontal as vertical are ignored; velocity (300,
                // -50) does nothing.
                if (Math.abs(velocityY) <= Math.abs(velocityX)) {
                    return false;
                }
                // Negative velocityY means an upward fling, which picks the next index.
                showVideo(velocityY < 0 ? Utility.SelectedVideo + 1 : Utility.SelectedVideo - 1);
                return true;
            }
        });
        setVideo();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches the detector before normal dispatch, so flings are seen even over
        // the video view, whose own handling still runs.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void showVideo(int position) {
        // Targets outside the list are dropped, so flinging past either end keeps the current
        // video.
        if (position < 0 || position >= Utility.dataItems.size()) {
            return;
        }
        Utility.SelectedVideo = position;
        setVideo();
        videoView.start();
    }

    private void setVideo() {
        // SelectedVideo must be a valid index when onCreate runs; an empty list or stale index
        // throws here.
        ModelVideo video = Utility.dataItems.get(Utility.SelectedVideo);
        txtVideoTitle.setText(video.getTitle());
        videoView.setVideoPath(video.getVideoUrl());
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }
}
