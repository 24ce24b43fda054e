/*
 * Retrofit interface with a single GET that returns the ticker list inside F1BaseResponse, through
 * AdaptedCall.
 */
package com.valroto.one.data;

import com.valroto.one.http.F1BaseResponse;

import app.error.AdaptedCall;

import java.util.List;

import retrofit2.http.GET;

public interface DataAPI {

  /**
   * Currency tickers (CNY per unit) for the display conversions.
   */
  @GET("/api/trade-data/currency")
  AdaptedCall<F1BaseResponse<List<CurrencyData>>> getCurrencies();
}
