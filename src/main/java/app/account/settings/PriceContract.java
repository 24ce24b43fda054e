/*
 * Pairs a presenter with a single refresh action and a view that shows a symbol string.
 */
package app.account.settings;

import app.base.mvp.ErrorCallback;
import app.base.mvp.MvpView;

public interface PriceContract {
    interface PricePresenter extends ErrorCallback {
        void refresh();
    }

    interface PriceView extends MvpView<PricePresenter> {
        void showSymbol(String symbol);
    }
}
