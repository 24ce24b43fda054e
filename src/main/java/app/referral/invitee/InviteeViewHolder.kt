/*
 * Builds and fills one invitee row with avatar, name, join date and reward status. create inflates
 * the row layout. bind fills it from an Inviter, and the reward status appears as a claim button,
 * a claimed label or a red pending-membership note. Both reward views are hidden before one is
 * chosen, so a recycled row never keeps the previous item's state.
 */
package app.referral.invitee

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoaderHolder
import app.ui.util.getCompatColor
import com.valroto.one.account.R
import com.valroto.one.component.widget.RoundedImageView
import com.valroto.one.referrals.Inviter
import java.text.SimpleDateFormat

class InviteeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var avatarView: RoundedImageView = itemView.findViewById(R.id.avatar)
    var nameView: TextView? = itemView.findViewById(R.id.name)
    var joinDateView: TextView? = itemView.findViewById(R.id.joinDate)
    var claimButton: TextView = itemView.findViewById(R.id.claimButton)
    var claimedView: TextView = itemView.findViewById(R.id.claimed)

    /**
     * Uses the device default locale; one instance per holder is reused on every bind.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * A null inviter returns at once, leaving whatever an earlier bind put in the row.
     */
    fun bind(inviter: Inviter?) {
        if (inviter == null) {
            return
        }

        val avatar = inviter.avatar
        if (TextUtils.isEmpty(avatar)) {
            avatarView.setImageResource(R.drawable.default_avatar)
        } else {
            ImageLoaderHolder.loadUrl(avatarView, avatar)
        }

        nameView?.text = inviter.fullname
        // The join-date text and colour set here are overwritten below when the inviter has no
        // reward yet.
        joinDateView?.text = itemView.context.getString(R.string.join_at_, dateFormat.format(inviter.createdAt))
        joinDateView?.setTextColor(itemView.context.resources.getCompatColor(R.color.f1_text_2_lightgray))

        // Reset both first so that at most one of them ends up visible.
        claimButton.visibility = View.GONE
        claimedView.visibility = View.GONE

        // No reward gives a red waiting note instead of the date; a claimed reward shows the
        // label; an unclaimed one shows the claim button.
        val reward = inviter.reward
        if (reward == null) {
            joinDateView?.text = itemView.context.getString(R.string.waiting_for_becoming_a_member)
            joinDateView?.setTextColor(itemView.context.resources.getCompatColor(R.color.f1_red))
        } else if (reward.isClaimed) {
            claimedView.visibility = View.VISIBLE
        } else {
            claimButton.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches the view itself.
         */
        fun create(parent: ViewGroup): InviteeViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_invitee, parent, false)
            return InviteeViewHolder(view)
        }
    }
}
