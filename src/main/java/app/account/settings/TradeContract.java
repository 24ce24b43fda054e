/*
 * Pairs a presenter that submits a trade with a view that shows the resulting status string.
 */
package app.account.settings;

import app.base.mvp.ErrorCallback;
import app.base.mvp.MvpView;

public interface TradeContract {
    interface TradePresenter extends ErrorCallback {
        void submitTrade();
    }

    interface TradeView extends MvpView<TradePresenter> {
        void showTradeResult(String status);
    }
}
