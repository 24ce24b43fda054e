/*
 * Groups an optional image view and two text views. All three start as null and can be reassigned.
 */
package app.pin.view

import android.widget.ImageView
import android.widget.TextView

class PinTipsHolder(
    var imageView: ImageView? = null,
    var textView: TextView? = null,
    var tipsView: TextView? = null
)
