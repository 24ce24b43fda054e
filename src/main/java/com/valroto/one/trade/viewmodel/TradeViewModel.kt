/*
 * Builds and submits new trade orders and deletes existing ones. setSell, updateSell and
 * setOrderType set the side and type that createOrder reads, both for the request and for the
 * local TradeOrder it posts after a response. submitted and createdOrder report the result of a
 * submission. The PIN used is stored in PinManager after a response and cleared on failure, and
 * deleteOrder sends that stored PIN.
 */
package com.valroto.one.trade.viewmodel

import androidx.lifecycle.MutableLiveData
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.model.OrderType
import com.valroto.one.order.model.CreateOrderRequest
import com.valroto.one.order.model.TradeOrder
import com.valroto.one.pin.PinManager
import com.valroto.one.support.framework.network.APILoader
import com.valroto.one.trade.api.PutOrderResult
import com.valroto.one.trade.api.TradeAPI
import app.error2.HttpErrorHandler
import app.base.mvp.BaseViewModel
import app.util.executeOnMainWithError
import app.util.useDotDecimalPoint
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TradeViewModel : BaseViewModel() {
    /**
     * False by default, so orders start out as BID.
     */
    private var sell = false

    /**
     * Starts as "LIMIT" and is replaced by setOrderType with the chosen type's typeValue.
     */
    var type = "LIMIT"

    private val currentType: String
        get() = this.type

    // Sell orders go out as ASK, buy orders as BID
    private val currentSide: String
        get() = if (this.sell) "ASK" else "BID"

    val price = MutableLiveData<Double>()

    val createdOrder = MutableLiveData<TradeOrder>()
    val submitted = MutableLiveData<Boolean>()
    val deleting = MutableLiveData<Boolean>()

    val apiLoader by lazy { APILoader() }

    fun createOrder(
        symbolStr: String?,
        pin: String,
        priceNum: String,
        amountNum: String,
    ) {
        // The amount is passed through useDotDecimalPoint before it goes into the request.
        val request =
            CreateOrderRequest {
                amount = amountNum.useDotDecimalPoint()
                side = currentSide
                type = currentType
                this.symbol = symbolStr
            }
        // A price is set only for the LIMIT type. For any other type the request carries no price.
        if (OrderType.LIMIT.typeValue.contentEquals(currentType)) {
            request.price = priceNum.useDotDecimalPoint()
        }
        apiLoader
            .create(TradeAPI::class.java)
            .createOrder(pin, request.toRequestBody())
            .enqueue(object : Callback<F1BaseResponse<PutOrderResult>> {
                override fun onFailure(call: Call<F1BaseResponse<PutOrderResult>>, t: Throwable) {
                    submitted.postValue(false)
                    PinManager.pin = null
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(
                    call: Call<F1BaseResponse<PutOrderResult>>,
                    response: Response<F1BaseResponse<PutOrderResult>>,
                ) {
                    // Any response that arrives, whatever its HTTP status, counts as submitted. If
                    // there is no body, the order id below stays null.
                    submitted.postValue(true)
                    // Builds the new order locally instead of fetching it. It has no fills, the
                    // PENDING state, device time as createdAt, and the raw priceNum string.
                    val tradeOrder =
                        TradeOrder().apply {
                            id = response.body()?.data?.orderId
                            this.price = priceNum
                            filledAmount = "0"
                            filledFund = "0"
                            side = currentSide
                            type = currentType
                            this.symbol = symbolStr
                            state = "PENDING"
                            createdAt = System.currentTimeMillis()
                        }
                    createdOrder.postValue(tradeOrder)
                    // Keeping the PIN lets deleteOrder send it later without asking for it again.
                    PinManager.pin = pin
                }
            })
    }

    fun deleteOrder(id: String?) {
        // The returned handle goes to addDisposable. On error only false is posted and the error
        // handled; the stored PIN stays.
        addDisposable(
            executeOnMainWithError(
                apiLoader.create(TradeAPI::class.java).deleteOrder(
                    PinManager.pin ?: "",
                    id,
                ),
                onSuccess = {
                    deleting.postValue(true)
                },
                onError = {
                    deleting.postValue(false)
                    HttpErrorHandler.handleHttpError(it)
                },
            ),
        )
    }

    fun isSell(): Boolean = sell

    fun setSell(sell: Boolean) {
        this.sell = sell
    }

    /**
     * Sets the same flag as setSell.
     */
    fun updateSell(isSell: Boolean) {
        this.sell = isSell
    }

    fun setOrderType(orderType: OrderType) {
        type = orderType.typeValue
    }
}
