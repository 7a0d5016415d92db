package com.drarenix.adharloan.videostatus.hv1.VideoStatusData.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.model.video_list.ModelVideo;

import java.util.ArrayList;

public class Utility {
    // The list and position that BlackFilpVideoActivity plays.
    public static ArrayList<ModelVideo> dataItems = new ArrayList<>();
    public static int SelectedVideo;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
