package com.drarenix.adharloan.videostatus.hv1.Mumbai.Api;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * get48Video sends a POST with no body. The key travels as a query parameter, and the reply is
 * parsed as AnkitaVideoList.
 */
public interface ApiInterface {

  /*Fetches the video list*/
  @POST("FullScreenVideoStatus/get_cat_vid.php?key=MyApps")
  Call<AnkitaVideoList> get48Video();
}
