/*
 * Shows, in a grid, the videos stored under the app's edit folder on external storage. onCreate
 * loads and shows an interstitial, fills the shared CommonUtilities.VIDEO_FILES list through
 * getVideos and binds that same list to DownlodedAdapter. If read permission is granted later,
 * onRequestPermissionsResult refills the list in place and notifies the adapter, so both methods
 * depend on the adapter holding that shared list.
 */
package com.drarenix.adharloan.videostatus.hv1.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarenix.adharloan.videostatus.hv1.AdapterData.DownlodedAdapter;
import com.drarenix.adharloan.videostatus.hv1.Add_Utils.CommonUtilities;
import com.drarenix.adharloan.videostatus.hv1.Add_Utils.PrefMethods;
import com.drarenix.adharloan.videostatus.hv1.AdvertizeComnPoint.AllAdsKeyPlace;
import com.drarenix.adharloan.videostatus.hv1.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

public class BlackDownloadActivity extends AppCompatActivity {

    DownlodedAdapter homeAdapter;
    private Activity activity;
    FirebaseAnalytics firebaseAnalytics ;

    RecyclerView recyclarView;
    LinearLayout ll_mainlinear;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_download_activity);
        activity = this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(activity);
        // Runs before the adapter exists; when permission is already held, the list is filled
        // before it is bound.
        getVideos();
        PrefMethods.toolbar(activity,"My Videos",false);
        ll_mainlinear = findViewById(R.id.ll_mainlinear);
        recyclarView = findViewById(R.id.recyclarView);
        recyclarView.setVisibility(View.VISIBLE);
        ll_mainlinear.setVisibility(View.VISIBLE);
        homeAdapter = new DownlodedAdapter(activity, CommonUtilities.VIDEO_FILES);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(activity, 8);
        // Every seventh item spans the full row, the others take half of it
        gridLayoutManager1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 8 spans, position 6 gives 8 (a full row), position 13 gives 8, and position
                // 5 gives 4.
                return (position % 7==6)?8:4;
            }
        });
        recyclarView.setLayoutManager(gridLayoutManager1);
        recyclarView.setAdapter(homeAdapter);
    }

    private void getVideos() {
        // Below Android 6.0 the permission is granted at install, so the files are read at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            fetchVideos();
        }
        else {
            if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                fetchVideos();
            }
            else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},5);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 5:
                // If the user refuses, the request is made again for as long as the permission is
                // missing.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fetchVideos();
                    // The adapter holds the same list object, so a notify is enough to show the
                    // refilled entries.
                    homeAdapter.notifyDataSetChanged();
                }
                else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                }
                break;
        }
    }

    private void fetchVideos() {
        // Clearing first keeps repeated calls from adding the same files twice.
        CommonUtilities.VIDEO_FILES.clear();
        String Myfolder =Environment.getExternalStorageDirectory().getAbsolutePath();
        String editfolder=CommonUtilities.Edit_Folder_name;

        // For example <external storage>/<Edit_Folder_name>/; CommonUtilities.listAllVideos fills
        // VIDEO_FILES from this folder.
        File f = new File(Myfolder+ "/" + editfolder + "/");
        CommonUtilities.listAllVideos(f);
    }

    @Override
    public void onBackPressed() {
        // Back is handled entirely by AllAdsKeyPlace.BackPressWithAlternate, and
        // super.onBackPressed is not called here.
        AllAdsKeyPlace.BackPressWithAlternate(activity);
    }

}
