/*
 * Adds a single ticker callback to ErrorCallback, so failures and results share one view contract.
 */
package lib.shared.common.quotation.contract

import app.base.mvp.ErrorCallback
import com.valroto.one.model.Ticker

/**
 * The quotation screen as its presenter sees it: it receives the loaded ticker, null when none
 * was found.
 */
interface QuotationContractView : ErrorCallback {
    fun showTicker(ticker: Ticker?)
}
