/*
 * Loads one order's details and publishes them through LiveData: the plain order, its trades, or a
 * smart-trade order. Each load method builds an API from the shared APILoader, enqueues one
 * request and sets the matching LiveData in the callback. Failures go to HttpErrorHandler and
 * leave the LiveData unchanged. The three loads are independent and can run in any order.
 */
package com.valroto.one.trade.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.mvp.BaseViewModel
import app.error2.HttpErrorHandler
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.model.Trade
import com.valroto.one.order.model.SmartTradeOrder
import com.valroto.one.order.model.TradeOrder
import com.valroto.one.smarttrade.SmartTradeAPI
import com.valroto.one.support.framework.network.APILoader
import com.valroto.one.trade.api.TradeAPI
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrderDetailViewModel : BaseViewModel() {

    /**
     * Created on first use, then reused by all three load methods.
     */
    val apiLoader by lazy { APILoader() }

    val tradeOrderData = MutableLiveData<TradeOrder>()

    val smartTradeOrderData = MutableLiveData<SmartTradeOrder>()

    val orderTradesData = MutableLiveData<List<Trade>>()

    fun loadTradeOrder(orderId: String) {
        apiLoader.create(TradeAPI::class.java).getOrder(orderId)
                .enqueue(object : Callback<F1BaseResponse<TradeOrder>> {
                    override fun onFailure(call: Call<F1BaseResponse<TradeOrder>>, t: Throwable) {
                        HttpErrorHandler.handleHttpError(t)
                    }

                    override fun onResponse(call: Call<F1BaseResponse<TradeOrder>>,
                                            response: Response<F1BaseResponse<TradeOrder>>) {
                        // A non-2xx response has no body, so it publishes null, as does a body
                        // whose data is null. Observers must therefore accept null.
                        tradeOrderData.value = response.body()?.data
                    }
                })
    }

    /**
     * Fetches the trades recorded for this order and publishes the list to orderTradesData.
     */
    fun loadOrderTrades(orderId: String) {
        apiLoader.create(TradeAPI::class.java).getOrderTrades(orderId)
                .enqueue(object : Callback<F1BaseResponse<List<Trade>>> {
                    override fun onFailure(call: Call<F1BaseResponse<List<Trade>>>, t: Throwable) {
                        HttpErrorHandler.handleHttpError(t)
                    }

                    override fun onResponse(call: Call<F1BaseResponse<List<Trade>>>,
                                            response: Response<F1BaseResponse<List<Trade>>>) {
                        orderTradesData.value = response.body()?.data
                    }

                })
    }

    /**
     * Uses SmartTradeAPI rather than TradeAPI, and updates smartTradeOrderData only.
     */
    fun loadSmartTradeOrder(orderId: String) {
        apiLoader.create(SmartTradeAPI::class.java).getOrder(orderId)
                .enqueue(object : Callback<F1BaseResponse<SmartTradeOrder>> {
                    override fun onFailure(call: Call<F1BaseResponse<SmartTradeOrder>>, t: Throwable) {
                        HttpErrorHandler.handleHttpError(t)
                    }

                    override fun onResponse(call: Call<F1BaseResponse<SmartTradeOrder>>,
                                            response: Response<F1BaseResponse<SmartTradeOrder>>) {
                        smartTradeOrderData.value = response.body()?.data
                    }
                })
    }

}
