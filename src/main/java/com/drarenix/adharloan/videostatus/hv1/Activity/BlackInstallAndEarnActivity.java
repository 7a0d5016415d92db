/*
 * Shows a list of apps the user can install or open to earn points, kept in the shared
 * CommonUtilities.appModelArrayList so it survives between visits. On each resume, the activity
 * first shows the cached list if there is one. It then reads a feed URL once from Firebase at
 * allkeys/0/app_url and fetches that URL with a Volley GET. It parses the "AllAppData" array on a
 * background AsyncTask and, back on the main thread, replaces the cache and rebuilds the adapter.
 * Each row shows "Open Now" or "Install Now" from a live package lookup, and a tap either launches
 * the app or hands its amount and package to CommonUtilities.
 */
package com.drarenix.adharloan.videostatus.hv1.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarenix.adharloan.videostatus.hv1.Add_Utils.CommonUtilities;
import com.drarenix.adharloan.videostatus.hv1.Add_Utils.PrefMethods;
import com.drarenix.adharloan.videostatus.hv1.ModelClass.InstalAppModel;
import com.drarenix.adharloan.videostatus.hv1.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlackInstallAndEarnActivity extends AppCompatActivity {

    RecyclerView recyclarView;
    InstallAppAdapter installAppAdapter;

    /**
     * Tag set on every request this activity adds to its Volley queue.
     */
    private static final String TAG_REQUEST = "MY_TAG";

    JsonObjectRequest jsonObjRequest;
    /**
     * Last parsed response and its "AllAppData" array, kept as fields after each successful fetch.
     */
    JSONObject responseAppData;
    private RequestQueue mVolleyQueue;
    JSONArray allAppData;

    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.black_install_and_earn_activity);
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(this, getResources().getString(R.string.installandearn), true);
        recyclarView = findViewById(R.id.recyclarView);
    }

    /**
     * Runs on every return to the foreground, for example after the user comes back from the
     * store. That means one Firebase read and one HTTP fetch per resume.
     */
    protected void onResume(){
        super.onResume();
        // The static list outlives this activity, so rows appear at once before the network
        // answers. On the first visit it is empty and the RecyclerView has no adapter until the
        // fetch finishes.
        if (CommonUtilities.appModelArrayList.size() != 0){
            Log.e("TAG", "" + CommonUtilities.appModelArrayList.size());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                    BlackInstallAndEarnActivity.this, LinearLayout.VERTICAL, false);
            recyclarView.setLayoutManager(linearLayoutManager);
            installAppAdapter = new InstallAppAdapter(BlackInstallAndEarnActivity.this, CommonUtilities.appModelArrayList);
            recyclarView.setAdapter(installAppAdapter);
        }

        // Refetching after the cache is shown lets the list and the installed/not-installed labels
        // refresh without blocking the first draw.
        getAppUrlFromFirebase(this);

    }

    @Override
    protected void onDestroy() {
        // Stopping the queue ends its dispatching for this screen. It is still null if no Firebase
        // read reached getAppSettingData.
        if (mVolleyQueue != null) {
            mVolleyQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * PackageManager.getPackageInfo throws NameNotFoundException for a package that is not
     * installed, and the catch turns that into false. For example, a package absent from the
     * device returns false and prints a stack trace.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * addListenerForSingleValueEvent delivers one snapshot and then detaches, so later database
     * changes are not pushed here. A missing node does nothing, and a cancelled read shows a
     * toast.
     */
    public void getAppUrlFromFirebase(final Context mContext) {
        try {
            final FirebaseDatabase mFirebaseDatabase = FirebaseDatabase.getInstance();
            final DatabaseReference myRef = mFirebaseDatabase.getReference().child("allkeys").child("0");
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        if (dataSnapshot.exists()) {
                            try {
                                // A non-string value would fail the cast and be caught just below,
                                // so no request is made.
                                String appUrl = (String) dataSnapshot.child("app_url").getValue();
                                getAppSettingData(appUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    Toast.makeText(mContext, "Internet Connection Error", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getAppSettingData(String appUrl) {
        // The queue is made on the first call and reused by later ones until onDestroy stops it.
        if (mVolleyQueue == null) {
            mVolleyQueue = Volley.newRequestQueue(this);
        }
        Uri.Builder uriBuilder = Uri.parse(appUrl).buildUpon();
        // A plain GET with no request body, sent to the URL read from Firebase.
        jsonObjRequest =  new JsonObjectRequest(JsonObjectRequest.Method.GET, uriBuilder.toString(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject appData) {
                try {
                    responseAppData = appData;
                    // getJSONArray throws if the key is absent or not an array. The catch then
                    // leaves the shown list and the cache unchanged.
                    allAppData = responseAppData.getJSONArray("AllAppData");
                    // Building the model list happens off the main thread, and only the view
                    // update returns to it in onPostExecute.
                    new DecodeAppSettingData(allAppData, "AllAppData").execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
            }
        });
        // Arguments: 30000 ms timeout, 1 retry, backoff multiplier 1.0. The retry therefore also
        // waits 30 s, so a silent server takes about 60 s before the error listener runs.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                1.0f));
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);
    }

    /**
     * Turns one JSON array into InstalAppModel objects in the background and publishes them from
     * onPostExecute. A new instance is made per response, because an AsyncTask can run only once.
     */
    public class DecodeAppSettingData extends AsyncTask<Object, Integer, String> {
        JSONArray jsonArr;
        String type ;
        // Each task fills its own list, so two fetches running at once never share one.
        ArrayList<InstalAppModel> appModels = new ArrayList<InstalAppModel>();

        public DecodeAppSettingData(JSONArray allAppData,String type) {
            this.jsonArr = allAppData;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... arg0) {
            try {
                try {


                    // Every field is read with getString, which throws if a key is missing. The
                    // exception ends the loop but keeps the entries already added. For example,
                    // with 5 entries where the third lacks App_Desc, appModels ends with 2 and
                    // those 2 are shown.
                    for (int i = 0; i < jsonArr.length(); i++) {

                        JSONObject jSONObjectTemp = jsonArr.getJSONObject(i);

                        InstalAppModel appModel = new InstalAppModel();
                        appModel.setApp_Id(jSONObjectTemp.getString("App_Id"));
                        appModel.setApp_PackageName(jSONObjectTemp.getString("App_PackageName"));
                        appModel.setApp_Logo(jSONObjectTemp.getString("App_Logo"));
                        appModel.setApp_Name(jSONObjectTemp.getString("App_Name"));
                        appModel.setInstall_Amount(jSONObjectTemp.getString("Install_Amount"));
                        appModel.setApp_Desc(jSONObjectTemp.getString("App_Desc"));
                        appModels.add(appModel);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    System.gc();
                }
            } finally {
                // Logged whether or not parsing succeeded.
                Log.e("Insert ", "Success");
            }
            // The result is not used; onPostExecute reads the appModels field instead.
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The shared list is replaced whenever the new one is not empty, so an update with the
            // same number of entries is shown too. An empty result never clears it.
            if (appModels.size() != 0){
                // This becomes the cached list that the next onResume shows before fetching.
                CommonUtilities.appModelArrayList = appModels;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                        BlackInstallAndEarnActivity.this, LinearLayout.VERTICAL, false);
                recyclarView.setLayoutManager(linearLayoutManager);
                installAppAdapter = new InstallAppAdapter(BlackInstallAndEarnActivity.this, CommonUtilities.appModelArrayList);
                recyclarView.setAdapter(installAppAdapter);
            }


        }
    }

    /**
     * Binds InstalAppModel entries to rows of appdownloadlayout. It keeps the list reference it
     * was given rather than copying it.
     */
    public class InstallAppAdapter extends RecyclerView.Adapter<InstallAppAdapter.MyViewHolder> {

        Activity activity;
        ArrayList<InstalAppModel> list;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout LLInstal;
            public ImageView ImgIcon;
            public TextView txtAppName, InstalAmount, txtAppDesc, txtViewCount;


            public MyViewHolder(View view) {
                super(view);
                LLInstal = view.findViewById(R.id.LLInstal);
                ImgIcon = view.findViewById(R.id.ImgIcon);
                txtAppName = view.findViewById(R.id.txtAppName);
                InstalAmount = view.findViewById(R.id.InstalAmount);
                txtAppDesc = view.findViewById(R.id.txtAppDesc);
                txtViewCount = view.findViewById(R.id.txtViewCount);
            }
        }


        public InstallAppAdapter(Activity activitys, ArrayList<InstalAppModel> apps) {
            this.activity = activitys;
            this.list = apps;
        }

        @Override
        public InstallAppAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.appdownloadlayout, parent, false);

            return new InstallAppAdapter.MyViewHolder(itemView);
        }

        /**
         * Same installed-package check as the activity's own method, using the enclosing
         * activity's PackageManager.
         */
        private boolean appInstalledOrNot(String packageName) {
            PackageManager pm = getPackageManager();
            try {
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        @Override
        public void onBindViewHolder(final InstallAppAdapter.MyViewHolder holder, final int position) {
            try {
                // Glide shows the launcher icon while the logo loads and also if it fails to load.
                Glide.with(activity)
                        .asBitmap()
                        .load(list.get(position).getApp_Logo())
                        .apply(new RequestOptions())
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(holder.ImgIcon);

                holder.txtAppName.setText(list.get(position).getApp_Name());
                holder.txtAppDesc.setText(list.get(position).getApp_Desc());
                holder.InstalAmount.setText("Install & Open app to get " + list.get(position).getInstall_Amount() + " pt");
                // The label is decided at bind time. Because onResume builds a new adapter, rows
                // are rebound after the user returns from installing.
                if (appInstalledOrNot(list.get(position).getApp_PackageName())){
                    holder.txtViewCount.setText("Open Now");
                }else {
                    holder.txtViewCount.setText("Install Now");
                }



                // The click checks installation again rather than trusting the label, since the
                // app may have been installed or removed after the row was bound.
                holder.LLInstal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (appInstalledOrNot(list.get(position).getApp_PackageName())){
                            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(list.get(position).getApp_PackageName());
                            startActivity(launchIntent);
                        }else{
                            // For an app that is not installed, the amount and package go to the
                            // CommonUtilities.UpdateViews task, and the package then goes to
                            // CommonUtilities.getApp.
                            new CommonUtilities.UpdateViews(list.get(position).getInstall_Amount(), list.get(position).getApp_PackageName(), activity).execute();
                            CommonUtilities.getApp(activity, list.get(position).getApp_PackageName());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The count follows the list passed to the constructor.
            return list.size();
        }
    }
}
