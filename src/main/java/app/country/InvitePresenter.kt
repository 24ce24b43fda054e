/*
 * Presenter that posts the full country-code list to the main handler and passes it to the
 * attached view, skipping it if none is attached.
 */
package app.country

import app.countrycodes.CountryCodes
import com.valroto.one.delegate.RxPresenter
import com.valroto.one.support.framework.FoxRuntime

class InvitePresenter : RxPresenter<CountryCodeContract.CountryCodePresenter>(), CountryCodeContract.CountryCodeView {

    override fun showCountryCodes() {
        FoxRuntime.mainHandler.post { view?.updateCountryCodes(CountryCodes.getAll()) }
    }
}
