/*
 * A lazily created singleton that requests one page of videos through Retrofit and hands the
 * result to an OnGetVideo callback. Each call builds a fresh ApiInterface from ApiClient's
 * Retrofit instance and enqueues the call, so the result arrives asynchronously.
 */
package com.drarenix.adharloan.videostatus.hv1.VideoStatusData.activity.splah;

import com.drarenix.adharloan.videostatus.hv1.Mumbai.Api.ApiClient;
import com.drarenix.adharloan.videostatus.hv1.Mumbai.Api.ApiInterface;
import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.model.video_list.VideoListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiGetVideos {
    private static ApiGetVideos instance;

    public static ApiGetVideos getInstance() {
        // The instance is built on first use and reused for every later call.
        if (instance == null) {
            instance = new ApiGetVideos();
        }
        return instance;
    }

    // Fetches one page; an empty model on failure so the caller still hides its loader.
    public void setListener(final OnGetVideo listener, int categoryId, String type, String search, int page, String lang) {
        ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
        apiInterface.getVideos(categoryId, type, search, page, lang).enqueue(new Callback<VideoListModel>() {
            @Override
            public void onResponse(Call<VideoListModel> call, Response<VideoListModel> response) {
                VideoListModel body = response.body();
                // A response without a body, such as an error status, becomes an empty model whose
                // getData returns null, not an empty list.
                listener.onGetVideoList(body != null ? body : new VideoListModel());
            }

            @Override
            public void onFailure(Call<VideoListModel> call, Throwable t) {
                // Network or parse failures are reported the same way, so the callback cannot tell
                // an error from an empty page.
                listener.onGetVideoList(new VideoListModel());
            }
        });
    }
}
