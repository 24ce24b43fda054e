/*
 * Referral info payload: the inviter, a referral code and the invitee list.
 */
package com.valroto.one.referrals

import java.io.Serializable

class ReferralResult  : Serializable{
    var inviter: Inviter?=null
    var referral_code: String =""
    var invitees: List<Inviter> = emptyList()
}
