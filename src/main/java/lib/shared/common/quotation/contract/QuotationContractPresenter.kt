/*
 * Declares one operation, loadTicker by symbol; results reach the view attached through MvpView.
 */
package lib.shared.common.quotation.contract

import app.base.mvp.MvpView

/**
 * The quotation screen's presenter: loads the ticker of a pair and passes it to the attached
 * QuotationContractView.
 */
interface QuotationContractPresenter : MvpView<QuotationContractView> {
    fun loadTicker(symbol: String)
}
