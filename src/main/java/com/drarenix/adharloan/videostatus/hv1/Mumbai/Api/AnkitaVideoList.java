/*
 * Gson maps the JSON array under key VIDEO into this list of AnkitaVideo; the list stays null when
 * the key is absent.
 */
package com.drarenix.adharloan.videostatus.hv1.Mumbai.Api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnkitaVideoList {
  @SerializedName("VIDEO")
  private List<AnkitaVideo> ankitaVideolist;

  public List<AnkitaVideo> getAnkitaVideolist() {
    return ankitaVideolist;
  }

  public void setAnkitaVideolist(List<AnkitaVideo> ankitaVideolist) {
    this.ankitaVideolist = ankitaVideolist;
  }
}
