/*
 * Sends a wallet transfer request to the server asynchronously and publishes the outcome through
 * two LiveData fields that observers watch. A successful call posts the response's snapshot to
 * snapshotLiveData. A failed call is passed to the shared HTTP error handler and then posted to
 * errorLiveData. postValue allows either result to be published from whatever thread runs the
 * callback.
 */
package com.valroto.one.instantpayment

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.base.mvp.BaseViewModel
import app.error2.HttpErrorHandler
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.support.framework.network.APILoader
import com.valroto.one.wallet.WalletAPI
import com.valroto.one.wallet.model.TransferRequest
import com.valroto.one.wallet.model.WalletSnapshotBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaymentViewModel : BaseViewModel() {

  val apiLoader by lazy {
    APILoader()
  }

  val snapshotLiveData = MutableLiveData<WalletSnapshotBean>()
  val errorLiveData = MutableLiveData<Throwable>()

  fun transfer(
    pin: String?,
    userId: String,
    assetId: String?,
    amount: String,
    memo: String?,
    traceId: String
  ) {
    val transferRequest = TransferRequest().also {
      it.opponentId = userId
      it.assetId = assetId
      it.amount = amount
      it.traceId = traceId
    }
    // The memo is attached only when it is non-empty, so a blank memo leaves the request field at
    // its default.
    if (!TextUtils.isEmpty(memo)) {
      transferRequest.memo = memo
    }
    apiLoader.create(WalletAPI::class.java)
      .transfer(pin, transferRequest)
      .enqueue(object : Callback<F1BaseResponse<WalletSnapshotBean?>> {
        override fun onResponse(
          call: Call<F1BaseResponse<WalletSnapshotBean?>>,
          response: Response<F1BaseResponse<WalletSnapshotBean?>>
        ) {
          // Retrofit calls onResponse for any HTTP status, and body() is null on non-2xx replies,
          // so observers can receive null here instead of an error.
          snapshotLiveData.postValue(response.body()?.data)
        }

        // Covers network and conversion failures, which never reach snapshotLiveData.
        override fun onFailure(call: Call<F1BaseResponse<WalletSnapshotBean?>>, t: Throwable) {
          HttpErrorHandler.handleHttpError(t)
          errorLiveData.postValue(t)
        }
      })
  }
}
