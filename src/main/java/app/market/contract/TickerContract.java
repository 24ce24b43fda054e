/*
 * Pairs a presenter fed Ticker updates with a view that shows only an already formatted price
 * string.
 */
package app.market.contract;

import com.valroto.one.model.Ticker;

import app.base.mvp.ErrorCallback;
import app.base.mvp.MvpView;

public interface TickerContract {
    interface TickerPresenter extends ErrorCallback {
        void updateTicker(Ticker ticker);
    }

    interface TickerView extends MvpView<TickerPresenter> {
        void showTicker(String priceText);
    }
}
