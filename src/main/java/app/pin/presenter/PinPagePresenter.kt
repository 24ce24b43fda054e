/*
 * Forwards each PIN action of the settings view contract to a held PinPresenter. For showData and
 * showProgress, it also calls the RxPresenter base version after the delegate.
 */
package app.pin.presenter

import com.valroto.one.delegate.RxPresenter
import com.valroto.one.pin.PinPresenter

class PinPagePresenter : RxPresenter<SettingContracts.PresenterContract>(), SettingContracts.ViewContract {

    /**
     * Does the actual PIN work. It is created with this presenter and never replaced.
     */
    private val pinPresenter = PinPresenter()

    override fun showData(view: SettingContracts.PresenterContract) {
        pinPresenter.showData(view)
        super.showData(view)
    }

    override fun changePin(pin: String?, newPin: String?, pinType: Int) {
        pinPresenter.changePin(pin, newPin, pinType)
    }

    override fun showProgress() {
        pinPresenter.showProgress()
        super.showProgress()
    }

    override fun verifyPin(pin: String?, pinType: Int) {
        pinPresenter.verifyPin(pin, pinType)
    }

    override fun sendPinCode(pin: String?, pinType: Int) {
        pinPresenter.sendPinCode(pin, pinType)
    }
}
