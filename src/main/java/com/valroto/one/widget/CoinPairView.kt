/*
 * Displays a trading pair as two TextViews from an inflated layout: the exchange coin, then the
 * base coin shown with a leading slash. Every constructor inflates the layout into this view
 * before the lazy child lookups can be used. Callers set each side separately and can switch both
 * sides between two fixed sp sizes.
 */
package com.valroto.one.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.valroto.one.market.R

class CoinPairView : RelativeLayout {

    private val exchangeCoinView by lazy {
        findViewById<TextView>(R.id.exchange_coin)
    }

    private val baseCoinView by lazy {
        findViewById<TextView>(R.id.base_coin)
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * 初始化 View
     */
    private fun initView() {
        val inflater = LayoutInflater.from(context)
        // Attaching the layout to this view is what lets the lazy findViewById calls find
        // exchange_coin and base_coin as children.
        inflater.inflate(R.layout.view_coin_pair, this, true)
    }

    /**
     * Both sides are set to 28sp, in scaled units, so the size follows the user's font-size
     * setting; setSmallText uses 20sp the same way.
     */
    fun setLargeText() {
        getExchangeCoin().setTextSize(TypedValue.COMPLEX_UNIT_SP, 28F)
        getBaseCoin().setTextSize(TypedValue.COMPLEX_UNIT_SP, 28F)
    }

    fun setSmallText(){
        getExchangeCoin().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
        getBaseCoin().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F)
    }

    /**
     * Clears both coin texts; callers set the new pair right after.
     */
    fun reset() {
        getExchangeCoin().text = ""
        getBaseCoin().text = ""
    }

    fun setBaseCoin(coinSymbol: String?) {
        // The slash is added here, so callers pass the bare symbol; a null symbol is rendered by
        // the string template as "/null".
        getBaseCoin().text = "/$coinSymbol"
    }

    fun setExchangeCoin(coinSymbol: String?) {
        getExchangeCoin().text = coinSymbol
    }

    fun getBaseCoin(): TextView {
        return baseCoinView
    }

    fun getExchangeCoin(): TextView {
        return exchangeCoinView
    }
}
