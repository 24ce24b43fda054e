/*
 * Row view for an order book, inflating one layout with a left and a right side, each holding
 * price and amount text, a container and a progress bar, plus a divider. Callers reach those
 * children through the public lazy properties and fill them in, since the view sets no values
 * itself.
 */
package com.valroto.one.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.valroto.one.market.R

class OrderBookItem : LinearLayout {
    /**
     * Each property is looked up once on first access and cached, so none should be read before
     * initView has inflated the layout.
     */
    val leftPrice: TextView by lazy {
        findViewById(R.id.left_price)
    }

    val leftAmount: TextView by lazy {
        findViewById(R.id.left_amount)
    }

    val rightPrice: TextView by lazy {
        findViewById(R.id.right_price)
    }

    val rightAmount: TextView by lazy {
        findViewById(R.id.right_amount)
    }

    val leftOrder: RelativeLayout by lazy {
        findViewById(R.id.left_order)
    }

    val rightOrder: RelativeLayout by lazy {
        findViewById(R.id.right_order)
    }

    val leftProgress: ProgressBar by lazy {
        findViewById(R.id.left_bg)
    }

    val rightProgress: ProgressBar by lazy {
        findViewById(R.id.right_bg)
    }

    val divider: View by lazy {
        findViewById(R.id.divider)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?) : super(context) {
        initView()
    }

    /**
     * Attaches the inflated layout directly to this view, so the ids above resolve against it.
     */
    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.item_order_book, this, true)
    }
}
