/*
 * Gson-mapped, Serializable record of one trade order, holding its ids, assets and symbols, side,
 * state and type, plus price and fill figures. @SerializedName links JSON keys that differ from
 * the Java names; for example, order_type fills the field type. The other fields use their own
 * names as keys under Gson's default naming. Prices, funds and amounts are kept as strings rather
 * than numbers, so callers must parse them before doing arithmetic.
 */
package com.valroto.one.order.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TradeOrder implements Serializable {

  @SerializedName("base_asset_id")
  private String baseAssetId;
  /**
   * Starts at 0, and that value remains if created_at is absent from the JSON.
   */
  @SerializedName("created_at")
  private long createdAt = 0;
  @SerializedName("display_symbol")
  private String displaySymbol;
  private String id;
  @SerializedName("quote_asset_id")
  private String quoteAssetId;
  /**
   * side, state and type take any string without validation here, and their getters return it
   * unchanged.
   */
  private String side;
  private String state;
  private String symbol;
  @SerializedName("order_type")
  private String type;
  @SerializedName("user_id")
  private String userId;
  /**
   * Fund and amount fields start as the empty string and the price fields as "0". Their getters
   * therefore return non-null text when those keys were never read. Code that parses them must
   * handle the empty string separately, since it is not a number.
   */
  @SerializedName("remaining_fund") // 剩余资金
  private String remainingFund = "";
  /**
   * 已成交资金
   */
  @SerializedName("filled_fund")
  private String filledFund = "";

  private String price = "0"; // 委托价格
  /**
   * 平均成交价格
   */
  @SerializedName("average_price")
  private String averagePrice = "0";

  /**
   * 已完成
   */
  @SerializedName("filled_amount")
  private String filledAmount = "";
  /**
   * 未完成
   */
  @SerializedName("remaining_amount")
  private String remainingAmount = "";

  public String getAveragePrice() {
    return averagePrice;
  }

  public String getBaseAssetId() {
    return baseAssetId;
  }

  public long getCreatedAt() {
    return createdAt;
  }

  public String getDisplaySymbol() {
    return displaySymbol;
  }

  public String getFilledAmount() {
    return filledAmount;
  }

  public String getFilledFund() {
    return filledFund;
  }

  public String getId() {
    return id;
  }

  public String getPrice() {
    return price;
  }

  public String getQuoteAssetId() {
    return quoteAssetId;
  }

  public String getRemainingAmount() {
    return remainingAmount;
  }

  public String getRemainingFund() {
    return remainingFund;
  }

  public String getSide() {
    return side;
  }

  public String getState() {
    return state;
  }

  public String getSymbol() {
    return symbol;
  }

  /**
   * Returns the value read from the JSON key order_type.
   */
  public String getType() {
    return type;
  }

  public String getUserId() {
    return userId;
  }

  public void setAveragePrice(String averagePrice) {
    this.averagePrice = averagePrice;
  }

  public void setBaseAssetId(String baseAssetId) {
    this.baseAssetId = baseAssetId;
  }

  public void setCreatedAt(long createdAt) {
    this.createdAt = createdAt;
  }

  public void setDisplaySymbol(String displaySymbol) {
    this.displaySymbol = displaySymbol;
  }

  public void setFilledAmount(String filledAmount) {
    this.filledAmount = filledAmount;
  }

  public void setFilledFund(String filledFund) {
    this.filledFund = filledFund;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public void setQuoteAssetId(String quoteAssetId) {
    this.quoteAssetId = quoteAssetId;
  }

  public void setRemainingAmount(String remainingAmount) {
    this.remainingAmount = remainingAmount;
  }

  public void setRemainingFund(String remainingFund) {
    this.remainingFund = remainingFund;
  }

  public void setSide(String side) {
    this.side = side;
  }

  public void setState(String state) {
    this.state = state;
  }

  public void setSymbol(String symbol) {
    this.symbol = symbol;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
