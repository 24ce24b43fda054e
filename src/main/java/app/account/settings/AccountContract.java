/*
 * Pairs an account presenter that also acts as a PIN view with an account view that doubles as a
 * PIN presenter and can log out.
 */
package app.account.settings;

import app.base.contract.PinContract;
import app.base.mvp.ErrorCallback;
import app.base.mvp.MvpView;

public interface AccountContract {
    interface AccountPresenter extends ErrorCallback, PinContract.PinView {}

    interface AccountView extends MvpView<AccountPresenter>, PinContract.PinPresenter2<AccountPresenter> {
        void logout();
    }
}
