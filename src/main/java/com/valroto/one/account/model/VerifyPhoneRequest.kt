/*
 * Carries a code, token and purpose, serialized by Gson under matching keys.
 */
package com.valroto.one.account.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VerifyPhoneRequest @JvmOverloads constructor(
    @SerializedName(value = "code")
    val code: String,
    @SerializedName(value = "token")
    val token: String,
    @SerializedName(value = "purpose")
    val purpose: String = "modify_phone"
): Serializable
