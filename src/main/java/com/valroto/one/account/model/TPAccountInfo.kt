/*
 * Holds one third-party account's details, with each property bound by Gson to a snake_case JSON
 * key such as open_id or is_expired; every property is a non-null type, and the class is
 * Serializable.
 */
package com.valroto.one.account.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TPAccountInfo(
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("open_id")
    val openId: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("is_expired")
    val isExpired: Boolean
): Serializable
