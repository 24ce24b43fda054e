/*
 * Binds NotiInfo items into NotificationViewHolder rows. Each bind chooses an icon from the item's
 * type and read state and colors the text by read state. It labels the time as just now, five
 * minutes ago or a yyyy/MM/dd date using getTimePeriod. Clicks and pending links are reported only
 * through the two callback properties, which the owning activity sets. The adapter itself never
 * changes read state or FoxPushManager.pushParams. Pending detection runs on every bind, so it
 * repeats until the callback makes the item read or removes its URI.
 */
package com.valroto.one.push.view

import android.view.View
import android.view.ViewGroup
import app.notification.ui.NotificationViewHolder
import app.ui.util.getCompatColor
import app.util2.DensityUtils
import com.valroto.one.R
import com.valroto.one.common.adapter.BaseListAdapter
import com.valroto.one.delegate.notification.NotiType
import com.valroto.one.notification.models.NotiInfo
import com.valroto.one.push.FoxPushManager
import java.text.SimpleDateFormat
import java.util.Date

class NotificationManagementAdapter : BaseListAdapter<NotiInfo, NotificationViewHolder>() {

    /**
     * Buckets used only to choose the time label in onBindViewHolder.
     */
    enum class TimePeriod {
        T_JUST_NOW,
        T_5_M_AGO,
        T_EVER,
    }

    /**
     * Compares a millisecond timestamp with the current clock. Under 300000 ms (5 minutes) gives
     * T_JUST_NOW, 300000 up to 900000 ms (15 minutes) gives T_5_M_AGO, and anything older gives
     * T_EVER. For example, 420000 ms ago gives T_5_M_AGO and 900000 ms ago gives T_EVER. A future
     * timestamp makes diff negative and so gives T_JUST_NOW.
     */
    private fun getTimePeriod(timeInMills: Long): TimePeriod {
        val curTime = System.currentTimeMillis()

        val diff = curTime - timeInMills

        return if (diff >= (60 * 5L * 1000) && diff < (60 * 15L * 1000)) {
            TimePeriod.T_5_M_AGO
        } else if (diff < (60 * 5L * 1000)) {
            TimePeriod.T_JUST_NOW
        } else {
            TimePeriod.T_EVER
        }
    }

    /**
     * Created on first use and shared by all rows; the formatter uses the default locale.
     */
    private val timeFormatter: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy/MM/dd")
    }

    /**
     * Receives the adapter position captured at bind time along with the bound item.
     */
    var itemClickListener: ((pos: Int, item: NotiInfo) -> Unit)? = null

    // Invoked on bind for unread items whose link is still pending in FoxPushManager
    var pendingListener: ((pos: Int, item: NotiInfo) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        return NotificationViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // The item may be null, so every access below goes through safe calls.
        val item = getItem(position)

        // Padding is reset first because a recycled holder may still carry the 4dp padding set
        // below for system, ticker, event and unmatched types.
        holder.icon.setPadding(0, 0, 0, 0)

        // Read items get gray or inactive icons with muted title and subtitle colors; unread items
        // get the active icons with white and light-gray text.
        if (item?.read == true) {
            if (item?.type == NotiType.TRADE.typeValue) {
                holder.icon.setImageResource(R.drawable.ic_snapshot_exchange_gray)
            } else if (item?.type == NotiType.TRANSACTION.typeValue) {
                // A transaction whose sender contains "Lucky", in any letter case, shows the lucky
                // coin icon instead of the deposit icon.
                if (item?.payload?.from?.contains("Lucky", ignoreCase = true) == true) {
                    holder.icon.setImageResource(R.drawable.ic_snapshot_luckycoin_gray)
                } else {
                    holder.icon.setImageResource(R.drawable.ic_snapshot_deposit_gray)
                }
            } else if (item?.type == NotiType.REWARD.typeValue) {
                holder.icon.setImageResource(R.drawable.ic_snapshot_luckycoin_gray)
            } else if (item?.type == NotiType.COMMENT.typeValue) {
                holder.icon.setImageResource(R.drawable.icon_notification_comment)
            } else if (item?.type == NotiType.SYSTEM.typeValue) {
                holder.icon.setImageResource(R.drawable.ic_message_system_inactive)
                holder.icon.setPadding(
                    DensityUtils.dp2px(4f),
                    DensityUtils.dp2px(4f),
                    DensityUtils.dp2px(4f),
                    DensityUtils.dp2px(4f),
                )
            } else if (item?.type == NotiType.TICKER.typeValue) {
                holder.icon.setImageResource(R.drawable.ic_bell_inactive)
                holder.icon.setPadding(
                    DensityUtils.dp2px(4f),
                    DensityUtils.dp2px(4f),
                    DensityUtils.dp2px(4f),
                    DensityUtils.dp2px(4f),
                )
            } else if (item?.type == NotiType.EVENT.typeValue) {
                holder.icon.setImageResource(R.drawable.ic_message_system_inactive)
                holder.icon.setPadding(
                    DensityUtils.dp2px(4f),
                    DensityUtils.dp2px(4f),
                    DensityUtils.dp2px(4f),
                    DensityUtils.dp2px(4f),
                )
            } else {
                holder.icon.setImageResource(R.drawable.ic_message_system_inactive)
                holder.icon.setPadding(
                    DensityUtils.dp2px(4f),
                    DensityUtils.dp2px(4f),
                    DensityUtils.dp2px(4f),
                    DensityUtils.dp2px(4f),
                )
            }

            holder.title.setTextColor(
                getCompatColor(
                    holder.title.resources,
                    R.color.fox_been_red_title,
                ),
            )
            holder.content.setTextColor(
                getCompatColor(
                    holder.content.resources,
                    R.color.fox_been_red_subtitle,
                ),
            )
            holder.time.setTextColor(
                getCompatColor(
                    holder.time.resources,
                    R.color.fox_been_red_subtitle,
                ),
            )
        } else {
            if (item?.type == NotiType.TRADE.typeValue) {
                holder.icon.setImageResource(R.drawable.ic_snapshot_exchange)
            } else if (item?.type == NotiType.TRANSACTION.typeValue) {
                if (item?.payload?.from?.contains("Lucky", ignoreCase = true) == true) {
                    holder.icon.setImageResource(R.drawable.ic_snapshot_luckycoin)
                } else {
                    holder.icon.setImageResource(R.drawable.ic_snapshot_deposit)
                }
            } else if (item?.type == NotiType.REWARD.typeValue) {
                holder.icon.setImageResource(R.drawable.ic_snapshot_luckycoin)
            } else if (item?.type == NotiType.COMMENT.typeValue) {
                holder.icon.setImageResource(R.drawable.icon_notification_comment_active)
            } else if (item?.type == NotiType.SYSTEM.typeValue) {
                holder.icon.setImageResource(R.drawable.ic_message_system_active)
                holder.icon.setPadding(
                    DensityUtils.dp2px(4f),
                    DensityUtils.dp2px(4f),
                    DensityUtils.dp2px(4f),
                    DensityUtils.dp2px(4f),
                )
            } else if (item?.type == NotiType.TICKER.typeValue) {
                holder.icon.setImageResource(R.drawable.ic_bell_active)
                holder.icon.setPadding(
                    DensityUtils.dp2px(4f),
                    DensityUtils.dp2px(4f),
                    DensityUtils.dp2px(4f),
                    DensityUtils.dp2px(4f),
                )
            } else if (item?.type == NotiType.EVENT.typeValue) {
                holder.icon.setImageResource(R.drawable.ic_message_system_active)
                holder.icon.setPadding(
                    DensityUtils.dp2px(4f),
                    DensityUtils.dp2px(4f),
                    DensityUtils.dp2px(4f),
                    DensityUtils.dp2px(4f),
                )
            } else {
                // Unmatched types land here, and so does a null item, because a null item fails
                // the read check and takes this unread branch.
                holder.icon.setImageResource(R.drawable.ic_message_system_active)
                holder.icon.setPadding(
                    DensityUtils.dp2px(4f),
                    DensityUtils.dp2px(4f),
                    DensityUtils.dp2px(4f),
                    DensityUtils.dp2px(4f),
                )
            }

            holder.title.setTextColor(
                getCompatColor(
                    holder.title.resources,
                    R.color.f1_text_1_white,
                ),
            )
            holder.content.setTextColor(getCompatColor(
                holder.content.resources,
                R.color.f1_text_2_lightgray,
            ))
            holder.time.setTextColor(getCompatColor(
                holder.time.resources,
                R.color.f1_text_2_lightgray,
            ))
        }

        // A null item sets null text on both fields.
        holder.title.setText(item?.title)
        holder.content.setText(item?.body)

        // A null item maps to 0, which classifies as T_EVER. That branch then sets no text, so the
        // row keeps the time text from its previous binding.
        when (getTimePeriod(item?.createdAt ?: 0)) {
            TimePeriod.T_JUST_NOW -> {
                holder.time.setText(
                    holder.time.resources.getString(R.string.time_notification_just_now),
                )
            }

            TimePeriod.T_5_M_AGO -> {
                holder.time.setText(
                    holder.time.resources.getString(R.string.time_notification_5_m_ago),
                )
            }

            TimePeriod.T_EVER -> {
                if (item != null) {
                    holder.time.setText(timeFormatter.format(Date(item.createdAt)))
                }
            }
        }

        holder.itemView.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    // position is fixed when the row is bound, not re-read at click time; item!!
                    // throws if the bound item was null.
                    itemClickListener?.invoke(position, item!!)
                }
            },
        )

        // Reports an unread row whose URI is still a key in FoxPushManager.pushParams. The
        // callback fires on every later bind too, until the item becomes read or the key is
        // removed.
        if (item?.payload?.uri != null) {
            if (!item.read && FoxPushManager.pushParams.containsKey(item.payload?.uri)) {
                pendingListener?.invoke(position, item)
            }
        }
    }
}
