/*
 * Compound view that inflates its own layout into itself and exposes the coin-pair title,
 * change-rate text and price text for callers to fill. Each constructor runs initView, which
 * inflates first so the lazy lookups can find their children, then shrinks the title text.
 */
package com.valroto.one.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.valroto.one.market.R

class CoinPairWithPriceView : RelativeLayout {
    /**
     * Resolved once on first access and then cached, so it must not be read before initView has
     * inflated the layout.
     */
    val title: CoinPairView by lazy {
        findViewById(R.id.trade_coin_pair_title_view)
    }

    val changeRate: TextView by lazy {
        findViewById(R.id.change_rate)
    }

    val price: TextView by lazy {
        findViewById(R.id.price)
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

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_coin_pair_with_price, this, true)

        title.setSmallText()
    }
}
