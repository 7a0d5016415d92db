/*
 * Retrofit endpoints resolved against the ApiClient base URL: a POST with a fixed key query that
 * yields AnkitaVideoList, and GETs for the language list and a page of videos.
 */
package com.drarenix.adharloan.videostatus.hv1.Mumbai.Api;

import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.model.getLanguage.LangItem;
import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.model.video_list.VideoListModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {

  /*Fetches the video list*/
  @POST("FullScreenVideoStatus/get_cat_vid.php?key=MyApps")
  Call<AnkitaVideoList> get48Video();

  @GET("VideoStatus/get_language.php")
  Call<List<LangItem>> getLanguages();

  /**
   * Retrofit leaves out a query parameter whose String value is null, but sends an empty string as
   * an empty value.
   */
  @GET("VideoStatus/get_videos.php")
  Call<VideoListModel> getVideos(@Query("category_id") int categoryId, @Query("type") String type, @Query("search") String search, @Query("page") int page, @Query("lang") String lang);
}
