/*
 * Pairs a presenter that loads and cancels orders with a view that shows an order status and an
 * order id as strings.
 */
package app.account.settings;

import app.base.mvp.ErrorCallback;
import app.base.mvp.MvpView;

public interface OrderContract {
    interface OrderPresenter extends ErrorCallback {
        void loadOrders();
        void cancelOrder();
    }

    interface OrderView extends MvpView<OrderPresenter> {
        void showOrderStatus(String status);
        void showOrderId(String orderId);
    }
}
