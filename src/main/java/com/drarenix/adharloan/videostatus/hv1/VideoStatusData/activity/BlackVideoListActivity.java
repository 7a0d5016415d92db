/*
 * Lists the videos of one category, taken from the intent, loading one page at a time. The list is
 * filtered by a language chosen from a horizontal chip row and sorted as latest, popular or
 * random. getVideoList hands category, type, page and language to the ApiGetVideos singleton with
 * this activity as listener. The page comes back through onGetVideoList, which appends to
 * dataItems and sets isLastPage. A language change, a sort change or a pull to refresh first
 * resets page to 1 and clears dataItems; the adapter's Load hook asks for the next page. While
 * loaderLayout is visible, language and sort taps are ignored.
 */
package com.drarenix.adharloan.videostatus.hv1.VideoStatusData.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarenix.adharloan.videostatus.hv1.Add_Utils.MainAppController;
import com.drarenix.adharloan.videostatus.hv1.AdvertizeComnPoint.AllAdsKeyPlace;
import com.drarenix.adharloan.videostatus.hv1.R;
import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.BaseActivity;
import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.activity.splah.ApiGetVideos;
import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.activity.splah.OnGetVideo;
import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.adapter.LanguageCategoryAdapter;
import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.adapter.VideoListAdapter;
import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.model.Tagitems;
import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.model.video_list.ModelVideo;
import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.model.video_list.VideoListModel;
import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.utility.DatabaseHandler;
import com.drarenix.adharloan.videostatus.hv1.VideoStatusData.utility.Utility;

import java.util.ArrayList;

public class BlackVideoListActivity extends BaseActivity implements OnGetVideo, VideoListAdapter.onFavoriteClick, SwipeRefreshLayout.OnRefreshListener {
  LinearLayout loaderLayout;
  RecyclerView rcvList;
  SwipeRefreshLayout refreshLayout;
  Toolbar toolbar;
  RecyclerView trendingTags;
  LanguageCategoryAdapter languageCategoryAdapter;
  VideoListAdapter adapter;
  /**
   * Shared by reference with the adapter and, after a tap, with Utility.dataItems; it is cleared
   * in place so they all see the same list.
   */
  ArrayList<ModelVideo> dataItems = new ArrayList<>();
  int categoryId;
  String categoryName;
  ArrayList<Tagitems> tagitems;
  TextView txtLatest, txtPopular, txtRandom, txtMessage;
  /**
   * An empty string stands for no language filter; the chip with id 0 maps back to it.
   */
  private String default_lang = "";
  private String default_type = "latest";
  /**
   * Set when a page brings fewer than 15 videos or none, which stops Load from asking for more.
   */
  private boolean isLastPage = false;
  private boolean isPopular = false;
  private boolean isRandom = false;
  /**
   * Exactly one of islatest, isPopular and isRandom is true at a time, matching default_type;
   * latest is the starting choice.
   */
  private boolean islatest = true;
  /**
   * The language of the last chip chosen, so tapping it again does nothing.
   */
  private String last_lang = "";
  private int page = 1;
  private DatabaseHandler db;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.black_video_list_activity);
    // tagitems must exist before setLanguage, which adds to it.
    tagitems = new ArrayList<>();
    AllAdsKeyPlace.LoadInterstitialAds(BlackVideoListActivity.this);
    AllAdsKeyPlace.ShowInterstitialAdsOnCreate(BlackVideoListActivity.this);

    loaderLayout = findViewById(R.id.loader_layout);
    rcvList = findViewById(R.id.rcvList);
    refreshLayout = findViewById(R.id.refresh_layout);
    toolbar = findViewById(R.id.toolbar);
    trendingTags = findViewById(R.id.trending_tags);
    txtLatest = findViewById(R.id.txtLatest);
    txtMessage = findViewById(R.id.txtMessage);
    txtPopular = findViewById(R.id.txtPopular);
    txtRandom = findViewById(R.id.txtRandom);
    db = new DatabaseHandler(this);
    setLanguage();
    setLayoutManager();
    // initData must run before setActionBar and getVideoList, since it sets categoryName and
    // categoryId from the intent extras.
    initData();

    setActionBar();
    getVideoList(default_type);
  }

  public void setActionBar() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setTitle(categoryName);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  public void initData() {
    refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary), ContextCompat.getColor(this, R.color.colorAccent), ContextCompat.getColor(this, R.color.colorPrimaryDark));
    refreshLayout.setOnRefreshListener(this);
    // Without extras the id is 0 and the name null.
    this.categoryId = getIntent().getIntExtra("CategoryId", 0);
    this.categoryName = getIntent().getStringExtra("CategoryName");
  }

  public void setLanguage() {
    if (tagitems != null && tagitems.size() > 0) {
      tagitems.clear();
    }
    // One chip per language in MainAppController, in its order, with only the first selected to
    // match the empty default_lang.
    for (int i = 0; i < MainAppController.getInstance().getLanguages().size(); i++) {
      Tagitems obj = new Tagitems();
      if (i == 0) {
        obj.setSelected(true);
      } else {
        obj.setSelected(false);
      }
      obj.setmTagId(MainAppController.getInstance().getLanguages().get(i).getId());
      obj.setmTagName(MainAppController.getInstance().getLanguages().get(i).getName());

      tagitems.add(obj);
    }
    Log.d("tag", "size :: " + tagitems.size());
    languageCategoryAdapter = new LanguageCategoryAdapter(tagitems, BlackVideoListActivity.this);
    trendingTags.setLayoutManager(new LinearLayoutManager(BlackVideoListActivity.this, LinearLayoutManager.HORIZONTAL, false));

    trendingTags.setAdapter(languageCategoryAdapter);
    setAdapterClick();
  }

  public void setAdapterClick() {
    languageCategoryAdapter.setOnItemClickListener(new LanguageCategoryAdapter.SetOnItemClickListener() {
      @Override
      public void OnItemClick(View views, int position) {
        // Taps are ignored while loading, on the first chip while no language is set, and on the
        // chip already chosen; e.g. with last_lang "3", tapping the chip with id 3 returns at
        // once.
        if (loaderLayout != null && loaderLayout.getVisibility() == View.VISIBLE) {
          return;
        } else {
          if (default_lang.equals("") && position == 0) {
            return;
          } else {
            if (last_lang.equals(String.valueOf(tagitems.get(position).getmTagId()))) {
              return;
            } else {
              for (int i = 0; i < tagitems.size(); i++) {
                if (i == position) {
                  tagitems.get(i).setSelected(true);
                } else {
                  tagitems.get(i).setSelected(false);
                }
              }
              languageCategoryAdapter.refreshData(tagitems);
              // Id 0 clears the filter; any other id becomes the language sent with the request.
              if (tagitems.get(position).getmTagId() == 0) {
                default_lang = "";

              } else {
                default_lang = String.valueOf(tagitems.get(position).getmTagId());
              }
              last_lang = default_lang;
              // Paging restarts: page goes back to 1 and the list is emptied, with the adapter
              // told, before the new request.
              page = 1;
              dataItems.clear();
              if (adapter != null) {
                adapter.notifyDataSetChanged();
              }
              getVideoList(default_type);
            }
          }
        }
      }
    });
  }

  public void setLayoutManager() {
    rcvList.setHasFixedSize(true);
    rcvList.setDrawingCacheEnabled(true);
    rcvList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    rcvList.setLayoutManager(new GridLayoutManager(this, 1));
  }

  public void getVideoList(String type) {
    if (isInternetOn()) {
      txtMessage.setVisibility(View.GONE);
      // The visible loader also serves as the busy flag the tap handlers check; the return skips
      // the network alert.
      loaderLayout.setVisibility(View.VISIBLE);
      ApiGetVideos.getInstance().setListener(this, this.categoryId, type, "", this.page, default_lang);
      return;
    }
    showNetworkAlert();
  }


  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  /*Press backbutton */
  @Override
  public void onBackPressed() {
    finish();
  }

  @Override
  public void onGetVideoList(VideoListModel videoListModel) {
    if (loaderLayout != null && loaderLayout.getVisibility() == View.VISIBLE) {
      loaderLayout.setVisibility(View.GONE);
    }
    // Null data adds nothing and is treated like an empty page.
    if (videoListModel.getData() != null) {
      dataItems.addAll(videoListModel.getData());
    }
    if (videoListModel.getData() != null && videoListModel.getData().size() > 0){
      // A full page is taken as 15 items: 15 results leave isLastPage false so Load may fetch page
      // 2, while 9 results set it true.
      if (videoListModel.getData().size()<15){
        isLastPage = true;
      }
      else {
        isLastPage = false;
      }
    }
    else {
      isLastPage = true;
    }
    setAdapter();
    // The empty message is only shown on the first page; later pages that add nothing leave the
    // list as it was.
    if (page == 1) {
      if (dataItems != null && dataItems.size()<=0){
        txtMessage.setVisibility(View.VISIBLE);
        txtMessage.setText("No Video Found !!");
      }
      else if (dataItems == null){
        txtMessage.setVisibility(View.VISIBLE);
        txtMessage.setText("No Video Found !!");
      }
    }

  }

  @Override
  public void onRefresh() {
    // The swipe spinner is stopped at once; loaderLayout shows the progress instead. Offline,
    // nothing is cleared or fetched.
    refreshLayout.setRefreshing(false);
    if (Utility.isNetworkAvailable(this)) {
      page = 1;
      dataItems.clear();
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
      getVideoList(default_type);
    } else {
      refreshLayout.setRefreshing(false);
    }
  }

  public void setAdapter() {
    // The first call creates the adapter and sets it on rcvList; later calls only notify it, since
    // it already holds dataItems.
    if (adapter == null) {
      adapter = new VideoListAdapter(dataItems, BlackVideoListActivity.this, this, db) {
        // Called by the adapter to load more: while pages remain, page goes up by one and the same
        // type is fetched; past the first page a toast says there are no more.
        @Override
        public void Load() {
          Log.d("tag", "isLastpage : " + isLastPage);
          if (!isLastPage) {
            page++;
            getVideoList(default_type);
          } else {
            if (page > 1) {
              showToast("No More Videos !!");
            }
          }
        }
      };
      rcvList.setAdapter(adapter);
    } else {
      adapter.notifyDataSetChanged();
    }
    // The click listener is set again on every call; it passes the whole list and tapped position
    // through static Utility fields to BlackFilpVideoActivity.
    adapter.setOnItemClickListener(new VideoListAdapter.OnItemClicked() {
      @Override
      public void onClick(int pos) {
        Utility.dataItems = dataItems;
        Utility.SelectedVideo = pos;
        Intent i = new Intent(BlackVideoListActivity.this, BlackFilpVideoActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
      }
    });
  }

  @Override
  public void onFavClick(ModelVideo videoModel, String type) {
    // Only the exact string "ADD" adds a favourite; any other type deletes the favourite whose
    // video id matches.
    if (type.equals("ADD")) {
      db.Add_To_Fav_Video(videoModel);
    } else {
      db.deleteFav(videoModel.getId() + "", "Favorite_Video", "video_id");
    }
  }

  /**
   * Each button switches the sort type only when it is not already active and nothing is loading.
   * It then resets paging, fetches, and colours its own label black and the other two accent.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btnLatest:
        if (loaderLayout != null && loaderLayout.getVisibility() == View.VISIBLE) {
          return;
        }

        if (!islatest) {
          islatest = true;
          this.isPopular = false;
          this.isRandom = false;
          this.page = 1;
          this.default_type = "latest";
          this.dataItems.clear();
          if (adapter != null) {
            adapter.notifyDataSetChanged();
          }
          getVideoList(default_type);
          txtLatest.setTextColor(getResources().getColor(R.color.black));
          txtPopular.setTextColor(getResources().getColor(R.color.colorAccent));
          txtRandom.setTextColor(getResources().getColor(R.color.colorAccent));
        }
        break;

      case R.id.btnPopular:
        if (loaderLayout != null && loaderLayout.getVisibility() == View.VISIBLE) {
          return;
        }

        if (!isPopular) {
          isPopular = true;
          this.islatest = false;
          this.isRandom = false;
          this.page = 1;
          this.default_type = "popular";
          this.dataItems.clear();
          if (adapter != null) {
            adapter.notifyDataSetChanged();
          }
          getVideoList(default_type);
          txtLatest.setTextColor(getResources().getColor(R.color.colorAccent));
          txtPopular.setTextColor(getResources().getColor(R.color.black));
          txtRandom.setTextColor(getResources().getColor(R.color.colorAccent));
        }
        break;

      case R.id.btnRandom:
        if (loaderLayout != null && loaderLayout.getVisibility() == View.VISIBLE) {
          return;
        }

        if (!isRandom) {
          isRandom = true;
          this.isPopular = false;
          this.islatest = false;
          this.page = 1;
          this.default_type = "random";
          this.dataItems.clear();
          if (adapter != null) {
            adapter.notifyDataSetChanged();
          }
          getVideoList(default_type);

          txtLatest.setTextColor(getResources().getColor(R.color.colorAccent));
          txtPopular.setTextColor(getResources().getColor(R.color.colorAccent));
          txtRandom.setTextColor(getResources().getColor(R.color.black));
        }
        break;
    }
  }
}
