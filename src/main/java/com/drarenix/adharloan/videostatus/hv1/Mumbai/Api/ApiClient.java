/*
 * Builds a new Retrofit on every call, with Gson conversion and an OkHttp client that logs full
 * request and response bodies.
 */
package com.drarenix.adharloan.videostatus.hv1.Mumbai.Api;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

  public static Retrofit getRetrofit() {
    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    OkHttpClient.Builder client = new OkHttpClient.Builder();

    client.addNetworkInterceptor(httpLoggingInterceptor);

    // The base URL comes from the api.base.url system property when set; Retrofit rejects one not
    // ending in a slash, and ApiInterface paths resolve against it.
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(System.getProperty("api.base.url", "https://videostatus.example/appAdmin/api/GetAppApi/"))
        .addConverterFactory(GsonConverterFactory.create())
        .client(client.build())
        .build();
    return retrofit;
  }
}
