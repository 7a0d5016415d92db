/*
 * Static state shared with the video player, plus a network check that delegates to
 * ConnectionDetector.
 */
package com.drarenix.adharloan.videostatus.hv1.VideoStatusData.utility;

import android.content.Context;

import com.drarenix.adharloan.videostatus.hv1.AdvertizeComnPoint.ConnectionDetector;
import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.model.video_list.ModelVideo;

import java.util.ArrayList;

public class Utility {
    // The list and position that BlackFilpVideoActivity plays.
    public static ArrayList<ModelVideo> dataItems = new ArrayList<>();
    /**
     * Starts at 0 and must index into dataItems before BlackFilpVideoActivity opens; that activity
     * also writes it back.
     */
    public static int SelectedVideo;

    public static boolean isNetworkAvailable(Context context) {
        return new ConnectionDetector(context).isConnectingToInternet();
    }
}
