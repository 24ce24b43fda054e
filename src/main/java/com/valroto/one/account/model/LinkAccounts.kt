/*
 * Wraps the linked account entries read from the JSON key links.
 */
package com.valroto.one.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LinkAccounts(
    @SerializedName("links")
    val links: List<TPAccountInfo> = emptyList()
) : Serializable
