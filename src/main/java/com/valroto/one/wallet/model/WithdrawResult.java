/*
 * Holds the server's reply to a withdrawal: amount, asset, creation time, memo, counterparty,
 * snapshot, source, trace and user ids. Gson fills the fields from snake_case keys such as
 * asset_id and snapshot_id, and Serializable lets a result pass through Java serialization. Unlike
 * WithdrawRequest, its setters return nothing.
 */
package com.valroto.one.wallet.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithdrawResult implements Serializable {

  /**
   * The amount stays a string, so the value is kept exactly as the server sent it.
   */
  private String amount;

  @SerializedName("asset_id")
  private String assetId;

  /**
   * Read from the key create_at and kept as raw text; no date parsing happens here, so formatting
   * is up to the caller.
   */
  @SerializedName("create_at")
  private String createAt;

  private String memo;

  @SerializedName("opponent_id")
  private String opponentId;

  @SerializedName("snapshot_id")
  private String snapshotId;

  private String source;

  @SerializedName("trace_id")
  private String traceId;

  @SerializedName("user_id")
  private String userId;

  public String getAmount() {
    return amount;
  }

  public String getAssetId() {
    return assetId;
  }

  public String getCreateAt() {
    return createAt;
  }

  public String getMemo() {
    return memo;
  }

  public String getOpponentId() {
    return opponentId;
  }

  public String getSnapshotId() {
    return snapshotId;
  }

  public String getSource() {
    return source;
  }

  public String getTraceId() {
    return traceId;
  }

  public String getUserId() {
    return userId;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setAssetId(String assetId) {
    this.assetId = assetId;
  }

  public void setCreateAt(String createAt) {
    this.createAt = createAt;
  }

  public void setMemo(String memo) {
    this.memo = memo;
  }

  public void setOpponentId(String opponentId) {
    this.opponentId = opponentId;
  }

  public void setSnapshotId(String snapshotId) {
    this.snapshotId = snapshotId;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public void setTraceId(String traceId) {
    this.traceId = traceId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
