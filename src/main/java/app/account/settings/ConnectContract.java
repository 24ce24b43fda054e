/*
 * Pairs a presenter with one connectAccount action and a view that shows a connect status together
 * with a message.
 */
package app.account.settings;

import app.base.mvp.ErrorCallback;
import app.base.mvp.MvpView;

public interface ConnectContract {
    interface ConnectPresenter extends ErrorCallback {
        void connectAccount();
    }

    interface ConnectView extends MvpView<ConnectPresenter> {
        void showConnectResult(String status, String message);
    }
}
