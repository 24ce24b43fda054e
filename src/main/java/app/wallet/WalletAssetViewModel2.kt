/*
 * Loads one wallet asset and submits transfers, publishing results through LiveData. loadAsset
 * checks the WalletAssetRepository held in ComponentCache first and calls WalletAPI only on a
 * miss, caching the fetched asset afterwards. transfer builds a TransferRequest and reports the
 * outcome through two separate Boolean flags. Network errors are passed to HttpErrorHandler.
 */
package app.wallet

import androidx.lifecycle.MutableLiveData
import app.base.mvp.BaseViewModel
import d.e.a.cache.ComponentCache
import app.error2.HttpErrorHandler
import app.wallet2.WalletAssetRepository
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.support.framework.network.APILoader
import com.valroto.one.wallet.WalletAPI
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.valroto.one.wallet.model.TransferRequest
import com.valroto.one.wallet.model.WalletAssetBean
import com.valroto.one.wallet.model.WalletSnapshotBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalletAssetViewModel2 : BaseViewModel() {
    val walletApi = APILoader().create(WalletAPI::class.java)
    val assetLiveData = MutableLiveData<WalletAssetBean>()
    val transferFailed = MutableLiveData<Boolean>()
    val transferSucceeded = MutableLiveData<Boolean>()

    fun loadAsset(assetId: String) {
        val cachedAsset = ComponentCache.getOrCreate(
            WalletAssetRepository::class.java
        ).getAsset(assetId)
        // A cache hit returns at once, so this method never refreshes a cached asset from the
        // network.
        if (cachedAsset != null) {
            // 使用缓存资产数据
            assetLiveData.value = cachedAsset
            return
        }
        // 没有缓存
        walletApi.getWalletAssetInfo(assetId)
            .enqueue(object : Callback<F1BaseResponse<WalletAssetBean?>?> {
                override fun onFailure(call: Call<F1BaseResponse<WalletAssetBean?>?>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(
                    call: Call<F1BaseResponse<WalletAssetBean?>?>,
                    response: Response<F1BaseResponse<WalletAssetBean?>?>
                ) {
                    val f1Response = response.body()
                    // A null body or null data leaves assetLiveData unchanged, and nothing is
                    // cached.
                    f1Response?.data?.let {
                        assetLiveData.value = (it)
                        // The cache stores a FoxWalletAssetBean wrapping the received bean, under
                        // the same assetId that getAsset reads.
                        ComponentCache.getOrCreate(WalletAssetRepository::class.java).setAsset(assetId, FoxWalletAssetBean(it))
                    }
                }
            })
    }

    fun transfer(
        pin: String,
        assetId: String,
        amount: String,
        recipent: String,
        trace: String,
        memo: String?
    ) {
        val request = TransferRequest()
        request.amount = amount
        request.traceId = trace
        request.assetId = assetId
        // The recipient argument becomes the request's opponentId, and memo may be null.
        request.opponentId = recipent
        request.memo = memo
        walletApi.transfer(pin, request).enqueue(object : Callback<F1BaseResponse<WalletSnapshotBean?>?> {
            override fun onFailure(call: Call<F1BaseResponse<WalletSnapshotBean?>?>, t: Throwable) {
                // Only a network failure sets transferFailed. A response without a body or without
                // data sets neither flag, so observers of both get no signal.
                transferFailed.value = true
                HttpErrorHandler.handleHttpError(t)
            }

            override fun onResponse(
                call: Call<F1BaseResponse<WalletSnapshotBean?>?>,
                response: Response<F1BaseResponse<WalletSnapshotBean?>?>
            ) {
                val f1Response = response.body()
                if (f1Response != null && f1Response.data != null) {
                    transferSucceeded.value = true
                }
            }
        })
    }
}
