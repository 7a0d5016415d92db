/*
 * Callback that ApiGetVideos.setListener invokes once per request with the parsed or empty result.
 */
package com.drarenix.adharloan.videostatus.hv1.VideoStatusData.activity.splah;

import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.model.video_list.VideoListModel;

public interface OnGetVideo {
    void onGetVideoList(VideoListModel videoListModel);
}
