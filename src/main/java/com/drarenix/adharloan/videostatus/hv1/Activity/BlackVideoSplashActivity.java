/*
 * Loads the language list with Retrofit, then opens the video list screen. A response with a body
 * replaces the shared language list in MainAppController. A null body or a network failure leaves
 * the old list in place, and navigation happens in every case, so the user always moves on.
 */
package com.drarenix.adharloan.videostatus.hv1.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drarenix.adharloan.videostatus.hv1.Add_Utils.MainAppController;
import com.drarenix.adharloan.videostatus.hv1.Mumbai.Api.ApiClient;
import com.drarenix.adharloan.videostatus.hv1.Mumbai.Api.ApiInterface;
import com.drarenix.adharloan.videostatus.hv1.R;
import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.activity.BlackVideoListActivity;
import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.model.getLanguage.LangItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlackVideoSplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_splash);
        ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so starting an activity from them is allowed.
        apiInterface.getLanguages().enqueue(new Callback<List<LangItem>>() {
            @Override
            public void onResponse(Call<List<LangItem>> call, Response<List<LangItem>> response) {
                // Retrofit gives a null body for an unsuccessful HTTP status, so error responses
                // skip the update.
                if (response.body() != null) {
                    // Clearing first makes the list hold only this response, with no duplicates
                    // from an earlier run.
                    MainAppController.getInstance().getLanguages().clear();
                    MainAppController.getInstance().getLanguages().addAll(response.body());
                }
                openVideoList();
            }

            @Override
            public void onFailure(Call<List<LangItem>> call, Throwable t) {
                openVideoList();
            }
        });
    }

    private void openVideoList() {
        Intent intent = new Intent(this, BlackVideoListActivity.class);
        // Sends category id 0 with a fixed title under the extras CategoryId and CategoryName.
        intent.putExtra("CategoryId", 0);
        intent.putExtra("CategoryName", "Video Status");
        startActivity(intent);
        // finish removes the splash from the back stack, so Back from the list does not return
        // here.
        finish();
    }
}
