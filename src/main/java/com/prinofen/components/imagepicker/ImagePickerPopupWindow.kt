/*
 * Builds a bottom-sheet style popup from code: a vertical LinearLayout with three full-width rows,
 * each 52 dp tall. Each row's click calls through one of three listener fields, which the setters
 * replace, so listeners set after construction still apply. The popup is focusable and
 * outside-touchable, so a touch outside or the back key dismisses it without running any listener.
 */
package com.prinofen.components.imagepicker

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.ui.util.getCompatColor
import app.util2.DensityUtils
import com.prinofen.components.R

/**
 * Full-width popup with three rows: camera, gallery and cancel. A row only runs its listener;
 * the listener decides whether to dismiss. Shown by the caller with showAtLocation.
 */
class ImagePickerPopupWindow(activity: Activity) : PopupWindow(
    LinearLayout(activity),
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    true
) {

    /**
     * Defaults are no-ops, so a row whose listener was never set does nothing when clicked.
     */
    private var onCameraClick: () -> Unit = {}
    private var onGalleryClick: () -> Unit = {}
    private var onCancelClick: () -> Unit = {}

    init {
        val rows = contentView as LinearLayout
        rows.orientation = LinearLayout.VERTICAL
        rows.setBackgroundColor(activity.resources.getCompatColor(R.color.f1_status_bar_default))
        // The lambda reads onCameraClick when the row is clicked, not when it is built, which is
        // why later setters take effect.
        rows.addView(row(activity, activity.getString(R.string.image_picker_camera)) { onCameraClick.invoke() })
        rows.addView(row(activity, activity.getString(R.string.scan_album)) { onGalleryClick.invoke() })
        rows.addView(row(activity, activity.getString(R.string.comm_cancel)) { onCancelClick.invoke() })
        // A transparent background drawable, so the row container's colour is what shows and the
        // popup can handle outside touches.
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
    }

    private fun row(activity: Activity, text: String, onClick: () -> Unit): TextView =
        TextView(activity).apply {
            this.text = text
            gravity = Gravity.CENTER
            textSize = 16f
            setTextColor(activity.resources.getCompatColor(R.color.f1_text_1_white))
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(52f)
            )
            setOnClickListener { onClick.invoke() }
        }

    fun setOnCameraClick(listener: () -> Unit) {
        onCameraClick = listener
    }

    fun setOnGalleryClick(listener: () -> Unit) {
        onGalleryClick = listener
    }

    fun setOnCancelClick(listener: () -> Unit) {
        onCancelClick = listener
    }
}
