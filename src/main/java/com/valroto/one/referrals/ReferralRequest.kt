/*
 * Request body whose code is sent as referral_code by updateInviter through updateMyInviter.
 */
package com.valroto.one.referrals

import com.valroto.one.http.BaseRequestBody
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReferralRequest  : BaseRequestBody(), Serializable{
    @SerializedName("referral_code")
    var referralCode:String?=""
}
