/*
 * Declares the Retrofit endpoints for notifications: read or delete one message, bulk read and
 * delete-read, unread badge counts, a cursor-paged message list, and read or badge calls scoped by
 * type and subtype. Every call returns an AdaptedCall. The leading slash on each path resolves it
 * from the host root of the base URL.
 */
package com.valroto.one.notification

import app.error.AdaptedCall
import com.valroto.one.http.F1BaseListResponse
import com.valroto.one.http.NoDataResponseBody
import com.valroto.one.notification.models.NotiBadgeResponse
import com.valroto.one.notification.models.NotiInfo
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationAPI {
    @PUT("/api/v2/notification/message/{id}/read")
    fun markAsRead(@Path("id") id: String): AdaptedCall<NoDataResponseBody>

    @DELETE("/api/v2/notification/message/{id}")
    fun deleteMessage(@Path("id") id: String): AdaptedCall<NoDataResponseBody>

    /**
     * Unlike the other routes, this one sits under /api without v2, and its path names read
     * messages.
     */
    @DELETE("/api/notification/messages/delete-read")
    fun removeAllNotifications(): AdaptedCall<NoDataResponseBody>

    @PUT("/api/v2/notification/messages/read")
    fun markAllAsRead(): AdaptedCall<NoDataResponseBody>

    @GET("/api/v2/notification/badge")
    fun getUnRead(): AdaptedCall<NotiBadgeResponse>

    /**
     * The cursor goes into the query, as in ?cursor=abc.
     */
    @GET("/api/v2/notification/messages")
    fun getNotifications(@Query("cursor") cursor: String): AdaptedCall<F1BaseListResponse<NotiInfo>>

    /**
     * Retrofit keeps the fixed type and adds the parameter, so passing BTC_USDT requests
     * messages/read?type=price_alarm&subtype=BTC_USDT.
     */
    @PUT("/api/v2/notification/messages/read?type=price_alarm")
    fun markPriceAlarmAsRead(@Query("subtype") pairSymbol: String): AdaptedCall<NoDataResponseBody>

    @PUT("/api/v2/notification/messages/read?type=discussion")
    fun markDiscussionAsRead(@Query("subtype") coinSymbol: String): AdaptedCall<NoDataResponseBody>

    @GET("/api/v2/notification/badge?type=price_alarm")
    fun getPriceAlarmUnRead(@Query("subtype") pairSymbol: String): AdaptedCall<NotiBadgeResponse>

    @GET("/api/v2/notification/badge?type=discussion")
    fun getDiscussionUnRead(@Query("subtype") coinSymbol: String): AdaptedCall<NotiBadgeResponse>
}
