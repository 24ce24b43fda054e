/*
 * Retrofit interface that fetches ad posts for a slot; HOMEPAGE_TOP_SLOT is one value to pass.
 */
package com.valroto.one.ad;

import com.valroto.one.http.F1BaseResponse;

import app.error.AdaptedCall;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AdAPI {
   String HOMEPAGE_TOP_SLOT = "homepage_top";

   /**
    * Sent as, for example, /api/v2/ad/posts?slot=homepage_top.
    */
   @GET("/api/v2/ad/posts")
   AdaptedCall<F1BaseResponse<List<AdPost>>> getAdPosts(@Query("slot") String slot);
}
