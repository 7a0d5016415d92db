/*
 * Shows a two-column grid of videos fetched through Retrofit, in a random order each time the
 * screen opens. A transparent dialog with a loading message stays up until the request answers.
 * Native banner ads are placed in a container on the layout. The back button and the on-screen
 * back view both pass through the StartApp SDK before the activity finishes.
 */
package com.drarenix.adharloan.videostatus.hv1.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarenix.adharloan.videostatus.hv1.AdvertizeComnPoint.CommonAds;
import com.drarenix.adharloan.videostatus.hv1.Mumbai.Adapter.AnkitaVideoAdapter;
import com.drarenix.adharloan.videostatus.hv1.Mumbai.Api.AnkitaVideo;
import com.drarenix.adharloan.videostatus.hv1.Mumbai.Api.AnkitaVideoList;
import com.drarenix.adharloan.videostatus.hv1.Mumbai.Api.ApiClient;
import com.drarenix.adharloan.videostatus.hv1.Mumbai.Api.ApiInterface;
import com.drarenix.adharloan.videostatus.hv1.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sdsmdg.tastytoast.TastyToast;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlackLatestVideoActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private List<AnkitaVideo> list;
    Dialog showAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_latest_video);
        recyclerView = findViewById(R.id.loveR);
        FirebaseApp.initializeApp(this);
        FirebaseAnalytics.getInstance(this);
        // The loading dialog can be closed with back but not by touching outside it.
        showAds = new Dialog(BlackLatestVideoActivity.this, R.style.Transparent);
        showAds.setContentView(R.layout.showads);
        showAds.setCanceledOnTouchOutside(false);
        showAds.setCancelable(true);
        TextView Adds = showAds.findViewById(R.id.title);
        Adds.setText("Loding Data... ");
        showAds.show();
        // Loads a native banner into NativeBannerAdContainer; the same call is made again with the
        // same container below.
        new CommonAds().NativeBannerAdd120(this, findViewById(R.id.NativeBannerAdContainer));

        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread.
        apiInterface.get48Video().enqueue(new Callback<AnkitaVideoList>() {
            @Override
            public void onResponse(Call<AnkitaVideoList> call, Response<AnkitaVideoList> response) {

                try {
                    // body() is null for a non-success HTTP status. The resulting exception goes
                    // to the catch, which shows the toast without reaching the dismiss call.
                    list = response.body().getAnkitaVideolist();
                    showAds.dismiss();
                    // The list is shuffled in place, so the grid order changes on every visit.
                    Collections.shuffle(list);
                    recyclerView.setAdapter(new AnkitaVideoAdapter(list,getApplicationContext()));
                }catch (Exception e){
                    TastyToast.makeText(getApplicationContext(),"NETWORK FAIL",TastyToast.LENGTH_SHORT,TastyToast.ERROR).show();
                }

            }

            @Override
            public void onFailure(Call<AnkitaVideoList> call, Throwable t) {
                showAds.dismiss();
                TastyToast.makeText(getApplicationContext(),"NETWORK FAIL",TastyToast.LENGTH_SHORT,TastyToast.ERROR).show();
            }
        });

        RelativeLayout NativeBannerAdContainer = findViewById(R.id.NativeBannerAdContainer);
        new CommonAds().NativeBannerAdd120(this, NativeBannerAdContainer);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Gives the StartApp SDK the back event before the normal back handling finishes the
        // activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
}
