/*
 * Declares paired MVP contracts: the view side is typed on PresenterContract, and the presenter
 * side adds ErrorCallback and PinContract.PinView.
 */
package app.pin.presenter;

import app.base.contract.PinContract;
import app.base.mvp.ErrorCallback;
import app.base.mvp.MvpView;

public interface SettingContracts {
    public interface ViewContract extends MvpView<PresenterContract>, PinContract.PinPresenter2<PresenterContract> {
    }

    public interface PresenterContract extends ErrorCallback, PinContract.PinView {

    }
}
