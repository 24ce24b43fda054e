/*
 * Body of a withdraw request: amount, asset, destination or saved address id, memo and tag,
 * serialized by Gson with asset_id and address_id as snake_case keys. Setters return this, so a
 * request can be built in one chained expression. Fields left unset stay null, which Gson leaves
 * out of the JSON by default.
 */
package com.valroto.one.wallet.model;

import com.valroto.one.http.BaseRequestBody;
import com.google.gson.annotations.SerializedName;

public class WithdrawRequest extends BaseRequestBody {

  /**
   * The amount is kept as text, so the decimal value is sent exactly as given, with no
   * floating-point rounding.
   */
  private String amount;

  @SerializedName("asset_id")
  private String assetId;

  private String destination;

  @SerializedName("address_id")
  private String addressId;

  private String memo;

  private String tag;

  public String getAddressId() {
    return addressId;
  }

  public String getAmount() {
    return amount;
  }

  public String getAssetId() {
    return assetId;
  }

  public String getDestination() {
    return destination;
  }

  public String getMemo() {
    return memo;
  }

  public String getTag() {
    return tag;
  }

  public WithdrawRequest setAddressId(String addressId) {
    this.addressId = addressId;
    return this;
  }

  public WithdrawRequest setAmount(String amount) {
    this.amount = amount;
    return this;
  }

  public WithdrawRequest setAssetId(String assetId) {
    this.assetId = assetId;
    return this;
  }

  public WithdrawRequest setDestination(String destination) {
    this.destination = destination;
    return this;
  }

  public WithdrawRequest setMemo(String memo) {
    this.memo = memo;
    return this;
  }

  public WithdrawRequest setTag(String tag) {
    this.tag = tag;
    return this;
  }
}
