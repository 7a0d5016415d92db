/*
 * Wraps the list of videos; an instance created with new has a null data list.
 */
package com.drarenix.adharloan.videostatus.hv1.VideoStatusData.model.video_list;

import java.util.List;

public class VideoListModel {
    private List<ModelVideo> data;

    public List<ModelVideo> getData() {
        return data;
    }
}
