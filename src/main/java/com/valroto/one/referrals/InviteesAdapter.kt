package com.valroto.one.referrals

import android.view.ViewGroup
import app.referral.invitee.InviteeViewHolder
import com.valroto.one.common.adapter.BaseListAdapter

class InviteesAdapter : BaseListAdapter<Inviter, InviteeViewHolder>() {
    var onClaimClick : (rewardId:String?) -> Unit = {}
    override fun onBindViewHolder(holder: InviteeViewHolder, position: Int) {
        holder.bind(getItem(position))
        holder.claimButton.setOnClickListener{
            // Sends null when the item or its reward is missing; claimReward turns null into an
            // empty id.
            onClaimClick.invoke(getItem(position)?.reward?.id)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteeViewHolder {
        return InviteeViewHolder.create(parent)
    }
}
