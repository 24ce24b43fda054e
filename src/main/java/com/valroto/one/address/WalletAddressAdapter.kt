package com.valroto.one.address

import android.view.View
import android.view.ViewGroup
import app.wallet.ui.WalletAddressViewHolder
import com.valroto.one.common.adapter.BaseListAdapter
import com.valroto.one.model.WalletAddress

/**
 * Rows come from dataSet; clicks are reported through the two callbacks, except edit, which opens
 * the edit screen itself.
 */
class WalletAddressAdapter : BaseListAdapter<WalletAddress, WalletAddressViewHolder>() {
    var onAddressClick: (WalletAddress) -> Unit = {}
    var onRemoveClick: (WalletAddress) -> Unit = {}

    override fun onBindViewHolder(holder: WalletAddressViewHolder, position: Int) {
        holder.bind(dataSet[position])
        // The last row hides its divider so the list ends without a trailing line.
        if (position == itemCount - 1) {
            holder.divider.visibility = View.GONE
        } else {
            holder.divider.visibility = View.VISIBLE
        }
        // Each listener reads dataSet[position] when clicked, using the position captured at bind
        // time.
        holder.edit.setOnClickListener {
            // The edit screen gets a copy of the row's fields, not the WalletAddress itself.
            val request = WalletAddressRequest()
            request.addressId = dataSet[position].addressId
            request.label = dataSet[position].label
            request.assetId = dataSet[position].assetId
            request.destination = dataSet[position].destination
            request.tag = dataSet[position].tag
            EditAddressBookActivity.startEdit(holder.itemView.context, request)
        }
        holder.contentLayout.setOnClickListener {
            holder.swipeLayout.t(true)
            onAddressClick(dataSet[position])
        }
        holder.remove.setOnClickListener {
            holder.swipeLayout.t(true)
            onRemoveClick(dataSet[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletAddressViewHolder {
        return WalletAddressViewHolder.create(parent)
    }
}
