/*
 * Builds a bottom dialog for sharing, with a description line, a horizontal row of platform
 * buttons fed by an adapter the caller supplies, and three fixed actions for copy, more and
 * refresh. The constructor inflates the body and styles the actions, and callers then attach the
 * adapter and the click blocks. Refresh and more dismiss the dialog before running their block,
 * while copy leaves it open.
 */
package com.valroto.one.share

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.util.getCompatColor
import app.util2.DensityUtils

import com.valroto.one.component.dialog.CommonBottomDialog
import com.valroto.one.component.widget.SimpleImageAndTextView

class ShareWindow(context: Context) : CommonBottomDialog(context) {

    /**
     * These lazy lookups resolve only on first access, which in the constructor happens after
     * addBody has attached the layout.
     */
    val desc: AppCompatTextView by lazy {
        findViewById<AppCompatTextView>(R.id.share_desc)
    }

    val platforms: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.share_platforms)
    }

    val copy: SimpleImageAndTextView by lazy {
        findViewById<SimpleImageAndTextView>(R.id.share_copy)
    }

    val more: SimpleImageAndTextView by lazy {
        findViewById<SimpleImageAndTextView>(R.id.share_more)
    }

    val refresh: SimpleImageAndTextView by lazy {
        findViewById<SimpleImageAndTextView>(R.id.share_refresh)
    }

    init {
        val itemView = LayoutInflater.from(context).inflate(R.layout.view_share_window, null, false)
        // This must run before any of the lazy views above is touched, because their ids exist
        // only in the layout added here.
        addBody(itemView)
        // A single LayoutParams instance, 35dp square with an 8dp bottom margin, is shared by all
        // three action icons.
        val imageLayoutParams = RelativeLayout.LayoutParams(DensityUtils.dp(35f), DensityUtils.dp(35f))
        imageLayoutParams.bottomMargin = DensityUtils.dp(8f)
        copy.image.layoutParams = imageLayoutParams
        more.image.layoutParams = imageLayoutParams
        refresh.image.layoutParams = imageLayoutParams
        copy.image.setImageResource(R.drawable.icon_copy)
        more.image.setImageResource(R.drawable.icon_share)
        refresh.image.setImageResource(R.drawable.icon_refresh)

        copy.text.setTextColor(context.resources.getCompatColor(R.color.f1_text_2_lightgray))
        more.text.setTextColor(context.resources.getCompatColor(R.color.f1_text_2_lightgray))
        refresh.text.setTextColor(context.resources.getCompatColor(R.color.f1_text_2_lightgray))

        copy.text.text = context.getString(R.string.share_copy)
        more.text.text = context.getString(R.string.share_more)
        refresh.text.text = context.getString(R.string.comm_refresh)

        platforms.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    fun setPlatformsAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) {
        platforms.adapter = adapter
        // The adapter is notified right away, so items set on it before it was attached are drawn.
        adapter.notifyDataSetChanged()
    }

    fun setCopyClickListener(block: () -> Unit) {
        copy.setOnClickListener(BlockClickListener(block))
    }

    fun setRefreshClickListener(block: () -> Unit) {
        // The dialog is dismissed first, so the block runs with the dialog already closing.
        refresh.setOnClickListener {
            dismiss()
            block()
        }
    }

    fun setMoreClickListener(block: () -> Unit) {
        more.setOnClickListener {
            dismiss()
            block()
        }
    }

    fun setDesc(desc: String?){
        // A null description clears the text.
        this.desc.text = desc
    }

    /**
     * Wraps a block that takes no arguments as a View.OnClickListener and ignores the clicked
     * view.
     */
    class BlockClickListener(private val block: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            block()
        }
    }
}
