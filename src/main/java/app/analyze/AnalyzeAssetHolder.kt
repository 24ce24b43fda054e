/*
 * Fills one asset row with its icon, symbol, name, the asset's percentage of the total market
 * value and its value in the configured currency. The adapter creates rows through Creator.create
 * and calls bind with the row's data and the shared totals.
 */
package app.analyze

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.fromDotDecimalPoint
import app.util2.NumberParser
import app.image.ImageLoaderHolder
import com.valroto.one.analyze.AnalyzeAssetData
import com.valroto.one.analyze.AnalyzeAssets
import com.valroto.one.component.widget.RoundedImageView
import com.valroto.one.config.ConfigManager
import com.valroto.one.wallet.R

class AnalyzeAssetHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val icon = itemView.findViewById<RoundedImageView>(R.id.icon)
    val symbolView = itemView.findViewById<TextView>(R.id.symbol)
    val nameView = itemView.findViewById<TextView>(R.id.name)
    val priceView = itemView.findViewById<TextView>(R.id.price)
    val legalAmountView = itemView.findViewById<TextView>(R.id.legalAmount)

    fun bind(analyzeAssetData: AnalyzeAssetData, analyzeAssets: AnalyzeAssets) {
        ImageLoaderHolder.loadUrl(icon, analyzeAssetData.iconUrl)
        symbolView.text = analyzeAssetData.symbol
        nameView.text = analyzeAssetData.name
        // A total that parses to zero shows 0.00% rather than dividing by zero.
        if (NumberParser.parseDouble(fromDotDecimalPoint(analyzeAssets.marketValue)) == 0.0) {
            priceView.text = String.format("%.2f", 0.00) + "%"
        } else {
            // The share is 100 × item value ÷ total, with two decimals; an item worth 25 out of a
            // total of 200 shows 12.50%.
            priceView.text = String.format("%.2f", 100 * NumberParser.parseDouble(fromDotDecimalPoint(analyzeAssetData.marketValue)) / NumberParser.parseDouble(fromDotDecimalPoint(analyzeAssets.marketValue))) + "%"
        }
        // The item value goes through convertFromCurrency, is rounded to two decimals and is
        // prefixed with the currency symbol.
        legalAmountView.text = ConfigManager.currencySymbol + String.format("%.2f", ConfigManager.convertFromCurrency(NumberParser.parseDouble(fromDotDecimalPoint(analyzeAssetData.marketValue))))
    }

    companion object Creator {
        fun create(parent: ViewGroup): AnalyzeAssetHolder {
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_wallet_analyze, parent, false)
            return AnalyzeAssetHolder(itemView)
        }
    }
}
