/*
 * Binds each saved wallet address to a swipeable row and wires its three buttons. Binding fills
 * the row, hides the divider on the last row only, and sets the click listeners. Content and
 * remove taps close the swipe layout first, then pass the address to the host callbacks. Edit
 * copies the address fields into a WalletAddressRequest and hands it to
 * EditAddressBookActivity.startEdit.
 */
package com.valroto.one.address

import android.view.View
import android.view.ViewGroup
import app.wallet.ui.WalletAddressViewHolder
import com.valroto.one.common.adapter.BaseListAdapter
import com.valroto.one.model.WalletAddress

/**
 * Rows come from items; clicks are reported through the two callbacks, except edit, which opens
 * the edit screen itself.
 */
class WalletAddressAdapter : BaseListAdapter<WalletAddress, WalletAddressViewHolder>() {
    var onAddressClick: (WalletAddress) -> Unit = {}
    var onRemoveClick: (WalletAddress) -> Unit = {}

    override fun onBindViewHolder(holder: WalletAddressViewHolder, position: Int) {
        holder.bind(items[position])
        // With three items, positions 0 and 1 show the divider and position 2 hides it. The else
        // branch is needed because a recycled holder keeps the visibility from its previous row.
        if (position == itemCount - 1) {
            holder.divider.visibility = View.GONE
        } else {
            holder.divider.visibility = View.VISIBLE
        }
        // Each listener reads items[position] when clicked, using the position captured at bind
        // time.
        holder.edit.setOnClickListener {
            val request = WalletAddressRequest()
            request.addressId = items[position].addressId
            request.label = items[position].label
            request.assetId = items[position].assetId
            request.destination = items[position].destination
            request.tag = items[position].tag
            EditAddressBookActivity.startEdit(holder.itemView.context, request)
        }
        holder.contentLayout.setOnClickListener {
            holder.swipeLayout.close(true)
            onAddressClick(items[position])
        }
        holder.remove.setOnClickListener {
            holder.swipeLayout.close(true)
            onRemoveClick(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletAddressViewHolder {
        return WalletAddressViewHolder.create(parent)
    }
}
