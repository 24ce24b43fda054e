/*
 * Extends Depth with one more value, read by Gson from the JSON key last_update_id and kept as a
 * string.
 */
package com.valroto.one.market.api;

import com.valroto.one.model.Depth;
import com.google.gson.annotations.SerializedName;

public class DepthResult extends Depth {

  @SerializedName("last_update_id")
  private String lastUpdateId;

  public String getLastUpdateId() {
    return lastUpdateId;
  }

  public void setLastUpdateId(String lastUpdateId) {
    this.lastUpdateId = lastUpdateId;
  }
}
