/*
 * Plays one video whose URL, title and placeholder image come from static AllAdsKeyPlace fields,
 * and rewards watching it with points. Each playback start runs SetPoint, a 15-second countdown
 * that fills a circular bar and then shows an interstitial ad, trying Facebook, then AdMob, then
 * StartApp. The Facebook and StartApp ad callbacks call creditPoints, which adds 10 to the stored
 * "point" value only after a finished countdown. The Save button enqueues a DownloadManager
 * request, and a background thread copies its progress onto a HUD. A receiver registered in
 * onCreate and unregistered in onDestroy reports when the download ends.
 */
package com.drarenix.adharloan.videostatus.hv1.Activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.drarenix.adharloan.videostatus.hv1.Add_Utils.AppPrefs;
import com.drarenix.adharloan.videostatus.hv1.Add_Utils.PrefMethods;
import com.drarenix.adharloan.videostatus.hv1.AdvertizeComnPoint.AllAdsKeyPlace;
import com.drarenix.adharloan.videostatus.hv1.AdvertizeComnPoint.ConnectionDetector;
import com.drarenix.adharloan.videostatus.hv1.Mumbai.CircleProgressBar;
import com.drarenix.adharloan.videostatus.hv1.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.sdsmdg.tastytoast.TastyToast;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;
import com.victor.loading.rotate.RotateLoading;

import java.io.File;

public class BlackDisplayActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Parsed from link in onCreate and reused by Save as the download source.
     */
    Uri uri;
    ConnectionDetector cd;
    RelativeLayout relativeLayout;
    File file;
    ImageView save;
    /**
     * Static, but replaced on every onCreate; it supplies the Facebook interstitial key.
     */
    static AppPrefs appPrefs;
    private UniversalVideoView easyVideoPlayer;
    String link,sVideoTitle;
    UniversalMediaController mMediaController;
    /**
     * Assigned only in DownloadData; the receiver queries it only for a download id that
     * DownloadData has returned.
     */
    DownloadManager downloadManager;
    private KProgressHUD kProgressHUD;
    /**
     * Counttimer stays true until the 15-second timer finishes. creditPoints adds points only after it
     * turns false, and sets it back to true so that one finished timer pays once.
     */
    Boolean Counttimer = true,Download = true;
    CircleProgressBar mPointProgreesbar;
    CountDownTimer mCountDownTimer;
    private RotateLoading progressBar;
    com.facebook.ads.InterstitialAd interstitialAd;
    /** The id of the last download that Save enqueued. */
    long downloadId = -1;
    /**
     * Handles the DOWNLOAD_COMPLETE broadcast of the last enqueued download: it closes the HUD, and
     * swaps the save icon only when the download succeeded.
     */
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                return;
            }
            Cursor c = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
            boolean done = c.moveToFirst() && c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
            c.close();
            kProgressHUD.dismiss();
            if (done) {
                save.setImageResource(R.drawable.ic_download_complete);
                TastyToast.makeText(BlackDisplayActivity.this, " Download Complete", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS).show();
            }
        }
    };
    /**
     * Counts ticks of the running countdown and is reset to 0 by SetPoint.
     */
    int iPro = 0;
    private static InterstitialAd interstitial;
    /**
     * Created with this activity as its context when the field is initialised; loadStartAppInter
     * uses it for both loading and showing.
     */
    StartAppAd startAppAd = new StartAppAd(this);
    int total_coins = 10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_display);
        cd = new ConnectionDetector(this);
        // With automatic interstitials and the splash turned off, StartApp ads appear only through
        // loadStartAppInter.
        StartAppAd.disableAutoInterstitial();
        StartAppAd.disableSplash();

        appPrefs = new AppPrefs(this);
        final ImageView imageView = findViewById(R.id.Frame);
        // The placeholder image stays visible until the player's onStart or onBufferingStart hides
        // it.
        Glide.with(this)
                .asBitmap()
                .load(AllAdsKeyPlace.Image)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher))
                .into(imageView);
        imageView.setVisibility(View.VISIBLE);
        relativeLayout = findViewById(R.id.relative);
        mMediaController = findViewById(R.id.media_controller);
        mPointProgreesbar = findViewById(R.id.mPointProgreesbar);
        progressBar = findViewById(R.id.progressBar1);
        progressBar.start();
        kProgressHUD = KProgressHUD.create(this);
        kProgressHUD.setMaxProgress(100);
        kProgressHUD.setCornerRadius(14);
        // Auto-dismiss is off, so the HUD does not close when its progress reaches the maximum;
        // downloadReceiver dismisses it.
        kProgressHUD.setAutoDismiss(false);
        kProgressHUD.setAnimationSpeed(2);
        kProgressHUD.setCancellable(true);
        kProgressHUD.setDimAmount(0.5f);
        // The URL and title are read once here; later changes to the static fields do not reach
        // this screen.
        link = AllAdsKeyPlace.Video;
        sVideoTitle = AllAdsKeyPlace.Title;
        uri =  Uri.parse(link);
        save = findViewById(R.id.Save);
        easyVideoPlayer = findViewById(R.id.Display);
        easyVideoPlayer.setMediaController(mMediaController);
        mMediaController.setTitle(sVideoTitle);
        mMediaController.showLoading();
        easyVideoPlayer.getBufferPercentage();
        easyVideoPlayer.isHardwareAccelerated();
        easyVideoPlayer.setAutoRotation(true);
        easyVideoPlayer.setVideoPath(link);
        easyVideoPlayer.start();
        // onStart calls SetPoint, so every playback start begins a fresh 15-second countdown.
        easyVideoPlayer.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
            @Override
            public void onStart(MediaPlayer mediaPlayer) {
                SetPoint();
                mediaPlayer.start();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                progressBar.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);

            }

            @Override
            public void onBufferingStart(MediaPlayer mediaPlayer) {
                // The placeholder and the spinner are hidden as soon as buffering starts, not only
                // after playback begins.
                mediaPlayer.start();
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onBufferingEnd(MediaPlayer mediaPlayer) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onScaleChange(boolean isFullscreen) {

            }

            @Override
            public void onPause(MediaPlayer mediaPlayer) {

            }
        });
        save.setOnClickListener(this);
        // The receiver hears every DOWNLOAD_COMPLETE broadcast and keeps only the one for
        // downloadId; the matching unregister is in onDestroy.
        registerReceiver(this.downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    protected void onStart() {
        // The player is started before super.onStart, each time the activity becomes visible
        // again.
        easyVideoPlayer.start();
        super.onStart();
    }
    @Override
    protected void onPause() {
        easyVideoPlayer.pause();

        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume while online creates and loads a new Facebook interstitial, which replaces
        // the one held in interstitialAd.
        if (cd.isConnectingToInternet()) {
            loadInterstitialAd();
        }
        easyVideoPlayer.resume();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.Save:
                // With the permission granted, the returned id is kept so downloadReceiver can
                // match the broadcast; otherwise the request uses code 102, and this class does
                // not start the download after the grant, so Save has to be tapped again.
                if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    downloadId = DownloadData(uri);
                } else  {
                    requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            "Storage write permission is needed to save the Video.", 102);
                }
        }
    }

    protected void requestPermission(String permission, String rationale, int requestCode) {
        // Asks for only the one permission passed in; the result is reported under requestCode.
        ActivityCompat.requestPermissions(this,new String[]{permission},requestCode);
    }

    private long DownloadData(Uri uri) {
        Download = false;
        // A loaded Facebook ad is shown, or else a StartApp ad; their callbacks lead to
        // creditPoints, which pays only if a countdown has finished.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }else {
            loadStartAppInter();
        }
        // The HUD opens with its progress at 90 of 100; the polling thread then updates only its
        // label.
        kProgressHUD.show();
        kProgressHUD.setProgress(90);
        String path = String.valueOf(Environment.getExternalStorageDirectory());
        File file = new File(path + "/Video StatusH");
        // Creates the Video StatusH folder if it does not exist; file1 inside it is stored only in
        // the file field.
        if (!file.exists())
            file.mkdirs();
        File file1 = new File(file, ".mp4");
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request aRequest = new DownloadManager.Request(uri);
        // Limits the download to mobile data or Wi-Fi and forbids it while roaming.
        aRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                .setAllowedOverRoaming(false)
                .setTitle(sVideoTitle)
                .setDescription(sVideoTitle)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(new File(path + "/Fullscreen Video", sVideoTitle + ".mp4")))
                .allowScanningByMediaScanner();
        aRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        aRequest.allowScanningByMediaScanner();
        // This id links the polling thread and downloadReceiver to this download.
        final long enqueue = downloadManager.enqueue(aRequest);
        // Polls the download manager and shows the progress on the HUD until the download ends
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Polls with no delay between queries. Only SUCCESSFUL, FAILED or a removed download
                // end the loop, so pending or paused downloads keep it running.
                Integer downloading = 1;
                while (downloading != null) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(enqueue);
                    Cursor c = downloadManager.query(query);
                    // A download cancelled or removed from its notification has no row left.
                    if (!c.moveToFirst()) {
                        c.close();
                        break;
                    }

                    // The byte counts are read as int.
                    int bytes_downloaded = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int bytes_total = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        downloading = null;
                    }
                    // The product is computed in long so that bytes times 100 cannot overflow; for
                    // example 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25,
                    // shown as "DOWNLOADING: 25%".
                    final int finalI = (int) ((bytes_downloaded * 100L) / bytes_total);
                    // HUD views may be changed only on the main thread, so the label update is
                    // posted there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            kProgressHUD.setLabel("DOWNLOADING: " + finalI + "%");
                        }
                    });
                    c.close();
                }
            }
        }).start();
        // Playback is paused while the video downloads.
        if (easyVideoPlayer.isPlaying()) {
            easyVideoPlayer.pause();
        }
        this.file = file1;
        return enqueue;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from showing a toast or an ad after the activity is gone.
        if (this.mCountDownTimer != null) {
            this.mCountDownTimer.cancel();
        }
        unregisterReceiver(this.downloadReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back also stops the countdown in landscape, and it begins again only at the next
        // playback start.
        if (this.mCountDownTimer != null) {
            this.mCountDownTimer.cancel();
        }
        // Back first returns to portrait and leaves the activity only when already in portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A successful result for request 1025 is passed on, and this activity closes.
        if (resultCode == RESULT_OK && requestCode == 1025) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void SetPoint() {
        // Playback may start again, e.g. after a resume: the running timer then starts over.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        iPro = 0;
        mPointProgreesbar.setProgress(0);
        // Runs 15,000 ms with a tick every 1,000 ms.
        mCountDownTimer = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.v("Log_tag", "Tick of Progress" + iPro + millisUntilFinished);
                iPro++;
                // The bar fills in steps of about 6.7 percent; after 6 ticks it shows 6 * 100 / 15
                // = 40.
                mPointProgreesbar.setProgress(iPro * 100 / (15));
            }

            @Override
            public void onFinish() {
                iPro++;
                mPointProgreesbar.setProgress(100);
                Log.e("CoinWhi", "CoinAdded: ");
                Toast.makeText(BlackDisplayActivity.this, "You get 10 coins.", Toast.LENGTH_SHORT).show();
                // The flag is cleared before any ad is shown, so the ad's close callback finds a
                // finished countdown and pays the points.
                Counttimer = false;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
                else if (interstitial != null && interstitial.isLoaded()) {
                    interstitial.show();
                }
                else {
                    loadStartAppInter();
                }
            }
        };
        mCountDownTimer.start();
    }
    private void loadInterstitialAd() {
        // The ad unit key comes from AppPrefs; each call builds a new ad object.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, appPrefs.getBG_Intertitial_KEY());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Closing the ad leads to the point credit in creditPoints.
                creditPoints();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB","Add Error");
                Log.e("FB",""+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FB","Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
        });
        // Loading is asynchronous, so isAdLoaded stays false until onAdLoaded has fired.
        interstitialAd.loadAd();
    }
    /**
     * Loads and shows right away. If no ad is ready, adNotDisplayed still reaches creditPoints, so the
     * credit does not depend on an ad appearing.
     */
    public void loadStartAppInter() {
        // showAd follows loadAd straight away, without waiting for onReceiveAd.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start","onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start","onFailedToReceiveAd");
            }
        });

        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                creditPoints();
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                creditPoints();
            }
        });
    }

    /**
     * Adds 10 to the stored "point" value once after each finished timer. The stored value is
     * parsed with Integer.parseInt, so it must hold a decimal integer.
     */
    private void creditPoints(){
        if (!Counttimer) {
            // A stored "40" becomes "50"; the flag is then set back so that later ad closes pay
            // nothing until the next countdown finishes.
            PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + 10));
            Counttimer = true;
        } else {
            // This branch runs when no finished countdown is waiting, for example after an ad
            // opened from Save, and adds no points.
            Download = false;
        }
    }
}
