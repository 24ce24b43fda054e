/*
 * Membership record mapped from JSON by Gson through snake_case names. Balance stays a string that
 * defaults to "0", and Serializable lets it travel in an Intent.
 */
package com.valroto.one.membership

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MembershipInfo
    (
    @field:SerializedName(
        value = "balance"
    ) val balance: String = "0",
    @field:SerializedName(
        value = "created_at"
    ) val createdAt: Long = 0,
    @field:SerializedName(
        value = "id"
    ) val id: String = "",
    @field:SerializedName(
        value = "is_active"
    ) val isActive: Boolean = false,
) : Serializable
