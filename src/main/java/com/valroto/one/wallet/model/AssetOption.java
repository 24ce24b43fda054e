/*
 * Describes one asset's display option, its id with hide and top flags, as an element of the list
 * that manageWalletAssets sends; Gson writes the id under asset_id, and each setter returns this
 * so calls chain.
 */
package com.valroto.one.wallet.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssetOption implements Serializable {

  @SerializedName("asset_id")
  private String assetId = "";
  private boolean hide = false;
  private boolean top = false;

  public String getAssetId() {
    return assetId;
  }

  public boolean isHide() {
    return hide;
  }

  public boolean isTop() {
    return top;
  }

  public AssetOption setAssetId(String assetId) {
    this.assetId = assetId;
    return this;
  }

  public AssetOption setHide(boolean hide) {
    this.hide = hide;
    return this;
  }

  public AssetOption setTop(boolean top) {
    this.top = top;
    return this;
  }
}
