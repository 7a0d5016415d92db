// Stand-in for the UniversalVideoView library: a SurfaceView that plays one path through MediaPlayer.
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Plays the path through a single MediaPlayer and starts it once it is prepared, if start was
 * called first; this stub has no seeking or fullscreen, so onScaleChange is never called, unlike
 * the library.
 */
public class UniversalVideoView extends SurfaceView implements SurfaceHolder.Callback {
    private MediaPlayer player;
    private SurfaceHolder surface;
    private UniversalMediaController controller;
    private VideoViewCallback callback;
    private boolean prepared, wantStart;
    private int buffered;

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setVideoPath(String path) {
        release();
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setDataSource(path);
        } catch (IOException | IllegalArgumentException e) {
            Log.e("UniversalVideoView", "Cannot open " + path, e);
            return;
        }
        if (surface != null) {
            mp.setDisplay(surface);
        }
        mp.setOnPreparedListener(p -> {
            prepared = true;
            if (controller != null) {
                controller.hideLoading();
            }
            if (wantStart) {
                play();
            }
        });
        mp.setOnInfoListener((p, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                if (controller != null) {
                    controller.showLoading();
                }
                if (callback != null) {
                    callback.onBufferingStart(p);
                }
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                if (controller != null) {
                    controller.hideLoading();
                }
                if (callback != null) {
                    callback.onBufferingEnd(p);
                }
            }
            return false;
        });
        mp.setOnBufferingUpdateListener((p, percent) -> buffered = percent);
        mp.prepareAsync();
    }

    private void play() {
        if (!player.isPlaying()) {
            player.start();
            if (callback != null) {
                callback.onStart(player);
            }
        }
    }

    public void start() {
        wantStart = true;
        if (prepared) {
            play();
        }
    }

    public void pause() {
        wantStart = false;
        if (isPlaying()) {
            player.pause();
            if (callback != null) {
                callback.onPause(player);
            }
        }
    }

    public void resume() {
        start();
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public int getBufferPercentage() {
        return buffered;
    }

    // The stand-in has no sensor to follow, so it never rotates.
    public void setAutoRotation(boolean auto) {
    }

    public void setMediaController(UniversalMediaController controller) {
        this.controller = controller;
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    public void stopPlayback() {
        wantStart = false;
        release();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        buffered = 0;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surface = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
