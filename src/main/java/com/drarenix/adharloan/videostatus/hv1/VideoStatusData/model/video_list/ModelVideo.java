/*
 * One video's id, title, thumbnail and URL; the id is the key of the favourites table.
 */
package com.drarenix.adharloan.videostatus.hv1.VideoStatusData.model.video_list;

import com.google.gson.annotations.SerializedName;

public class ModelVideo {
    private int id;
    private String title;
    private String thumbnail;
    /**
     * Gson maps the JSON key video_url to this field; the other fields use their own names.
     */
    @SerializedName("video_url")
    private String videoUrl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
