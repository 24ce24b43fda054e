/*
 * Binds a list of platform codes to icon buttons in a RecyclerView. Each position picks a drawable
 * by matching its code against the SharePlatform constants, and a click hands that code to
 * onShareButtonClick.
 */
package com.valroto.one.share

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.base.core.share.platform.SharePlatform

class SharePlatformsAdapter : RecyclerView.Adapter<ShareButtonViewHolder>() {

    /**
     * Assigning this list does not notify the adapter, so set it before passing the adapter to
     * ShareWindow.setPlatformsAdapter, which calls notifyDataSetChanged.
     */
    var platforms: List<Int> = emptyList()

    var onShareButtonClick: (Int) -> Unit = {}

    override fun onBindViewHolder(holder: ShareButtonViewHolder, position: Int) {
        // A code that matches no branch sets no image, so the holder keeps whatever drawable it
        // showed last.
        when (platforms[position]) {
            SharePlatform.WECHAT -> {
                holder.image.setImageResource(R.drawable.icon_share_wechat)
            }
            SharePlatform.WECHAT_MOMENTS -> {
                holder.image.setImageResource(R.drawable.icon_share_moments)
            }
            SharePlatform.QQ -> {
                holder.image.setImageResource(R.drawable.icon_share_qq)
            }
            SharePlatform.WEIBO -> {
                holder.image.setImageResource(R.drawable.icon_share_weibo)
            }
            SharePlatform.FACEBOOK -> {
                holder.image.setImageResource(R.drawable.icon_share_facebook)
            }
            SharePlatform.TELEGRAM -> {
                holder.image.setImageResource(R.drawable.icon_share_telegram)
            }
            SharePlatform.MIXIN -> {
                holder.image.setImageResource(R.drawable.icon_share_mixin)
            }
        }
        // The listener is replaced on every bind and reads platforms at click time.
        holder.image.setOnClickListener {
            onShareButtonClick(platforms[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareButtonViewHolder {
        return ShareButtonViewHolder.create(parent, viewType)
    }

    override fun getItemCount(): Int {
        return platforms.size
    }
}
