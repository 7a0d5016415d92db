/*
 * Shows a home screen that fills its header from PrefMethods each time it resumes and sends taps
 * on eleven views to other screens through AllAdsKeyPlace.ChangeActivity, but only while a network
 * is connected. onCreate reads the paid_user.json asset into paidUsers through readJSONFromAsset
 * and getPaidUser, then binds that list to a horizontal RecyclerView through MoneyAdapter. A
 * Runnable on a main-thread Handler reposts itself to keep scrolling the list. When the last item
 * is fully visible, a scroll listener clears the handler, re-attaches the adapter one second later
 * and restarts scrolling after one more second. Every post goes through the same handler, so
 * onDestroy cancels all of them with one call.
 */
package com.drarenix.adharloan.videostatus.hv1.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarenix.adharloan.videostatus.hv1.AdapterData.MoneyAdapter;
import com.drarenix.adharloan.videostatus.hv1.Add_Utils.EndlessRecyclerOnScrollListener;
import com.drarenix.adharloan.videostatus.hv1.Add_Utils.PrefMethods;
import com.drarenix.adharloan.videostatus.hv1.AdvertizeComnPoint.AllAdsKeyPlace;
import com.drarenix.adharloan.videostatus.hv1.AdvertizeComnPoint.CommonAds;
import com.drarenix.adharloan.videostatus.hv1.ModelClass.ModelVideoVadhareApp;
import com.drarenix.adharloan.videostatus.hv1.ModelClass.RecentPaymentDetails;
import com.drarenix.adharloan.videostatus.hv1.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlackDeshboardActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Tap targets that open the latest-video and download screens.
     */
    ImageView latestVideo, btnSave;
    private LinearLayout llGetCoin;
    private ImageView ll_ScratchCard, ll_SlotMachine;
    private ImageView llVideoStatus, ll_Invite, ll_NewOffers, ll_MyProfile, llDailyCheck, llLuckySpinner;
    boolean FirstTime = true;

    /**
     * This instance, used as the context for the layout manager and for Glide.
     */
    private Activity activity;
    private TextView tvPoints;
    private TextView txtUserName, number;
    CircleImageView dp;

    private RecyclerView rvRecentPayment;
    private LinearLayoutManager linearLayoutManager;
    private long duration = 10; // time for auto scroll
    /**
     * Created once in getPaidUser and attached again on every end-of-list reset. It stays null if
     * getPaidUser fails before creating it.
     */
    MoneyAdapter payment_adapter;

    /**
     * Only onLoadMore writes to this list. The adapter reads paidUsers instead.
     */
    private ArrayList<RecentPaymentDetails> listRecentPayment = new ArrayList<>();
    /**
     * Pixels scrolled per tick. With duration at 10 ms this asks for about 10 px every 10 ms, or
     * nominally 1000 px per second.
     */
    private int pixelsToMove = 10;
    /**
     * Carries both the scroll Runnable and the delayed reset, so removeCallbacksAndMessages(null)
     * on it stops both.
     */
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_deshboard_activity);
        activity = BlackDeshboardActivity.this;

        // The interstitial is loaded first and then shown on the next line, both before the layout
        // views are looked up.
        AllAdsKeyPlace.LoadInterstitialAds(BlackDeshboardActivity.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(BlackDeshboardActivity.this);

        // Runs before any PrefMethods getter that onResume and onPostResume call later.
        PrefMethods.sharedPreferences("UserData");
        txtUserName = findViewById(R.id.txtUserName);
        number = findViewById(R.id.number);
        tvPoints = findViewById(R.id.tvPoints);
        dp = findViewById(R.id.dp);
        FrameLayout FlBanner = findViewById(R.id.ad_view);
        // The native banner is placed inside the ad_view frame.
        new CommonAds().NativeBannerAdd120(BlackDeshboardActivity.this, FlBanner);

        latestVideo = findViewById(R.id.latestVideo);
        llVideoStatus = findViewById(R.id.llVideoStatus);

        llLuckySpinner = findViewById(R.id.llLuckySpinner);
        llDailyCheck = findViewById(R.id.llDailyCheck);
        ll_ScratchCard = findViewById(R.id.ll_ScratchCard);
        llGetCoin = findViewById(R.id.llGetCoin);
        ll_Invite = findViewById(R.id.ll_Invite);
        ll_NewOffers = findViewById(R.id.ll_NewOffers);
        ll_MyProfile = findViewById(R.id.ll_MyProfile);

        ll_SlotMachine = findViewById(R.id.ll_SlotMachine);
        btnSave = findViewById(R.id.btnSave);

        latestVideo.setOnClickListener(this);
        llVideoStatus.setOnClickListener(this);
        llGetCoin.setOnClickListener(this);
        llLuckySpinner.setOnClickListener(this);
        llDailyCheck.setOnClickListener(this);
        ll_ScratchCard.setOnClickListener(this);
        ll_Invite.setOnClickListener(this);
        ll_NewOffers.setOnClickListener(this);
        ll_MyProfile.setOnClickListener(this);

        ll_SlotMachine.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        rvRecentPayment = findViewById(R.id.rvRecentPayment);
        // Horizontal and not reversed, so index 0 is at the left and auto-scrolling moves toward
        // higher indexes.
        linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        rvRecentPayment.setLayoutManager(linearLayoutManager);

        // Runs after the layout manager is set, and must come before the reset Runnable below can
        // use payment_adapter.
        getPaidUser();

        // Both listeners get scroll events: this one, set through setOnScrollListener, and the one
        // added later through addOnScrollListener.
        rvRecentPayment.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // A copy is shuffled so the entries already in the list keep their order. For
                // example [A, B] can become [A, B, B, A], so each load doubles the list.
                ArrayList<RecentPaymentDetails> templist = new ArrayList<>();
                templist.addAll(listRecentPayment);
                Collections.shuffle(templist);
                listRecentPayment.addAll(templist);
            }
        });

        // Initialize the Handler
        handler = new Handler(Looper.getMainLooper());

        // Define the Runnable
        final Runnable scrollRunnable = new Runnable() {
            @Override
            public void run() {
                // Each tick asks for a new short smooth scroll; the next tick comes duration ms
                // later.
                rvRecentPayment.smoothScrollBy(pixelsToMove, 0); // Scroll horizontally by pixelsToMove
                // The runnable posts itself again, so scrolling continues until its callbacks are
                // removed, at the latest in onDestroy.
                handler.postDelayed(this, duration); // Repeat this runnable with the specified duration
            }
        };
        rvRecentPayment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Returns -1 when no item is fully visible. With zero items getItemCount is 0, so
                // both sides below are -1 and an empty list also counts as at the end.
                int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();

                // With 20 items this matches once index 19 is fully on screen.
                if (lastVisibleItemPosition == totalItemCount - 1) {
                    handler.removeCallbacksAndMessages(null); // Pause the scroll and drop a pending reset

                    int delayMillis = 1000; // Delay in milliseconds (adjust as needed)

                    // Posted on the same handler, so a later end event replaces a pending reset
                    // instead of starting a second scroll chain.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Detaching and re-attaching the same adapter drops the current rows,
                            // so the list is laid out again from its first item.
                            recyclerView.setAdapter(null);
                            recyclerView.setAdapter(payment_adapter);
                            // Scrolling resumes one second after the reset, two seconds after the
                            // end was reached.
                            handler.postDelayed(scrollRunnable, 1000); // Resume scrolling after a delay
                        }
                    }, delayMillis);

                }
            }
        });

        // Start the auto-scrolling after a delay
        handler.postDelayed(scrollRunnable, 1000);

        if (FirstTime)
        {

            FirstTime = false;
        }
    }

    @Override
    public void onPostResume()
    {
        super.onPostResume();
        // getTempPoint must hold an integer string, or parseInt throws NumberFormatException here.
        // The parsed value is not kept.
        Integer.parseInt(PrefMethods.getTempPoint());
        // The empty-string concatenation turns whatever getPoints returns into text.
        tvPoints.setText("" + PrefMethods.getPoints());
        number.setText(PrefMethods.getNumber());
        txtUserName.setText(PrefMethods.getName());
        if (PrefMethods.getPhoto() != null)
        {
            // The stored photo, when present, is center-cropped into the circular dp view.
            Glide.with(activity).load(PrefMethods.getPhoto()).apply(new RequestOptions().centerCrop()).into(dp);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Connectivity is checked here and again inside each case. The outer else shows the toast
        // when the device is offline at the moment of the tap.
        if (PrefMethods.isNetworkConnected(BlackDeshboardActivity.this))
        {
            // The click sound plays before any case runs, for every view id, including ids no case
            // handles.
            PrefMethods.musicPlayer(R.raw.click);
            // Each case bounces its own view, then opens its screen through ChangeActivity with
            // "false" as the last argument.
            switch (v.getId())
            {
                case R.id.latestVideo:
                    PrefMethods.bounceClick(latestVideo);
                    if (PrefMethods.isNetworkConnected(BlackDeshboardActivity.this))
                    {
                        AllAdsKeyPlace.ChangeActivity(BlackDeshboardActivity.this, BlackLatestVideoActivity.class, "false");
                    }
                    else
                    {
                        Toast.makeText(BlackDeshboardActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.llVideoStatus:
                    PrefMethods.bounceClick(llVideoStatus);
                    if (PrefMethods.isNetworkConnected(BlackDeshboardActivity.this))
                    {
                        AllAdsKeyPlace.ChangeActivity(BlackDeshboardActivity.this, BlackVideoSplashActivity.class, "false");
                    }
                    else
                    {
                        Toast.makeText(BlackDeshboardActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.llGetCoin:
                    PrefMethods.bounceClick(llGetCoin);
                    if (PrefMethods.isNetworkConnected(BlackDeshboardActivity.this))
                    {
                        AllAdsKeyPlace.ChangeActivity(BlackDeshboardActivity.this, BlackPaymentReedemActivity.class, "false");
                    }
                    else
                    {
                        Toast.makeText(BlackDeshboardActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.llLuckySpinner:
                    PrefMethods.bounceClick(llLuckySpinner);
                    if (PrefMethods.isNetworkConnected(BlackDeshboardActivity.this))
                    {
                        AllAdsKeyPlace.ChangeActivity(BlackDeshboardActivity.this, BlackSpinWheelActivity.class, "false");
                    }
                    else
                    {
                        Toast.makeText(BlackDeshboardActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.llDailyCheck:
                    PrefMethods.bounceClick(llDailyCheck);
                    if (PrefMethods.isNetworkConnected(BlackDeshboardActivity.this))
                    {
                        AllAdsKeyPlace.ChangeActivity(BlackDeshboardActivity.this, BlackDailyCheckInActivity.class, "false");
                    }
                    else
                    {
                        Toast.makeText(BlackDeshboardActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.ll_ScratchCard:
                    PrefMethods.bounceClick(ll_ScratchCard);
                    if (PrefMethods.isNetworkConnected(BlackDeshboardActivity.this))
                    {
                        AllAdsKeyPlace.ChangeActivity(BlackDeshboardActivity.this, BlackScratchCardActivity.class, "false");
                    }
                    else
                    {
                        Toast.makeText(BlackDeshboardActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }


                    break;
                case R.id.ll_Invite:
                    PrefMethods.bounceClick(ll_Invite);
                    if (PrefMethods.isNetworkConnected(BlackDeshboardActivity.this))
                    {
                        AllAdsKeyPlace.ChangeActivity(BlackDeshboardActivity.this, BlackShareAppCoinActivity.class, "false");
                    }
                    else
                    {
                        Toast.makeText(BlackDeshboardActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.ll_NewOffers:
                    PrefMethods.bounceClick(ll_NewOffers);
                    if (PrefMethods.isNetworkConnected(BlackDeshboardActivity.this))
                    {
                        AllAdsKeyPlace.ChangeActivity(BlackDeshboardActivity.this, BlackInstallAndEarnActivity.class, "false");
                    }
                    else
                    {
                        Toast.makeText(BlackDeshboardActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.ll_MyProfile:

                    PrefMethods.bounceClick(ll_MyProfile);
                    if (PrefMethods.isNetworkConnected(BlackDeshboardActivity.this))
                    {
                        AllAdsKeyPlace.ChangeActivity(BlackDeshboardActivity.this, BlackProfileActivity.class, "false");
                    }
                    else
                    {
                        Toast.makeText(BlackDeshboardActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }

                    break;

                case R.id.ll_SlotMachine:
                    PrefMethods.bounceClick(ll_SlotMachine);
                    if (PrefMethods.isNetworkConnected(BlackDeshboardActivity.this))
                    {
                        AllAdsKeyPlace.ChangeActivity(BlackDeshboardActivity.this, BlackSlotMachineActivity.class, "false");
                    }
                    else
                    {
                        Toast.makeText(BlackDeshboardActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btnSave:
                    PrefMethods.bounceClick(btnSave);
                    if (PrefMethods.isNetworkConnected(BlackDeshboardActivity.this))
                    {
                        AllAdsKeyPlace.ChangeActivity(BlackDeshboardActivity.this, BlackDownloadActivity.class, "false");
                    }
                    else
                    {
                        Toast.makeText(BlackDeshboardActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;

                // Ids with no case do nothing beyond the click sound.
                default:
            }
        }
        else
        {
            Toast.makeText(BlackDeshboardActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Cleared before super.onDestroy so the self-reposting scroll Runnable and any pending
        // reset stop firing once the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Applied after super.onBackPressed, so the slide-out-right transition replaces the
        // default exit animation.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // onPostResume runs after this method, so each resume refreshes these header fields twice.
        tvPoints.setText("" + PrefMethods.getPoints());
        number.setText(PrefMethods.getNumber());
        txtUserName.setText(PrefMethods.getName());
        if (PrefMethods.getPhoto() != null)
        {
            Glide.with(activity).load(PrefMethods.getPhoto()).apply(new RequestOptions().centerCrop()).into(dp);
        }
    }

    //below code is for Paid user...
    public ArrayList<ModelVideoVadhareApp> paidUsers = new ArrayList<>();

    private void getPaidUser()
    {
        try
        {
            // If any entry lacks one of the five keys, getString throws and the loop stops.
            // Shuffling and adapter setup are skipped, and entries added before the failure stay
            // in paidUsers.
            JSONObject obj = new JSONObject(readJSONFromAsset());
            // The asset must be a JSON object holding an array under "payed_user". Each element is
            // read with getString for name, mobile_number, amount, user_image and transaction_id.
            JSONArray paidUserArray = obj.getJSONArray("payed_user");

            for (int i = 0; i < paidUserArray.length(); i++)
            {
                ModelVideoVadhareApp model = new ModelVideoVadhareApp();
                JSONObject paidUser = paidUserArray.getJSONObject(i);

                model.setName(paidUser.getString("name"));
                model.setMobile_number(paidUser.getString("mobile_number"));
                model.setAmount(paidUser.getString("amount"));
                model.setUser_image(paidUser.getString("user_image"));
                model.setTransaction_id(paidUser.getString("transaction_id"));
                paidUsers.add(model);
            }
            // Shuffled so the order of the rows changes on each launch.
            Collections.shuffle(paidUsers);
            // The adapter is built over paidUsers, so the rows show only what was parsed from the
            // asset.
            payment_adapter = new MoneyAdapter(BlackDeshboardActivity.this, paidUsers);
            rvRecentPayment.setAdapter(payment_adapter);
            // The list is shown only after every entry has parsed and the adapter is attached.
            rvRecentPayment.setVisibility(View.VISIBLE);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public String readJSONFromAsset()
    {
        String json = null;
        try
        {
            // Opens the bundled asset paid_user.json. On an IOException, such as a missing asset,
            // the method returns null.
            InputStream is = BlackDeshboardActivity.this.getAssets().open("paid_user.json");
            // The size reported by available() sets the buffer length, and a single read fills it
            // before the bytes are decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
