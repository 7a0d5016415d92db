package com.drarenix.adharloan.videostatus.hv1.Mumbai.Api;

// One entry of the "VIDEO" array (Gson).
public class AnkitaVideo {
  private String title;
  private String image;
  private String video;

  public String getTitle() {
    return title;
  }

  public String getImage() {
    return image;
  }

  public String getVideo() {
    return video;
  }
}
