/*
 * Holds the icon, title, content and time views of one notification list row, looked up once when
 * the holder is built. create inflates the row layout without attaching it to the parent, since
 * RecyclerView attaches rows itself.
 */
package app.notification.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.valroto.one.R

class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val icon = itemView.findViewById<ImageView>(R.id.icon)
    val title = itemView.findViewById<TextView>(R.id.title)
    val content = itemView.findViewById<TextView>(R.id.content)
    val time = itemView.findViewById<AppCompatTextView>(R.id.time)

    companion object {
        fun create(parent: ViewGroup) =
            NotificationViewHolder(
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_notification_management, parent, false)
            )
    }
}
