/*
 * Looks up a wallet user by recipient through WalletAPI and publishes the result in userLiveData.
 * Both fields are assigned in init, so the API client exists before any call to loadUser.
 */
package app.wallet

import androidx.lifecycle.MutableLiveData
import app.base.mvp.BaseViewModel
import app.error2.HttpErrorHandler
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.support.framework.network.APILoader
import com.valroto.one.wallet.WalletAPI
import com.valroto.one.wallet.model.WalletUserResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalletUserViewModel:BaseViewModel() {
    val walletApi: WalletAPI
    val userLiveData: MutableLiveData<WalletUserResult?>

    init {
        walletApi = APILoader().create(WalletAPI::class.java)
        userLiveData = MutableLiveData()
    }

    fun loadUser(recipient: String) {
        walletApi.getWalletUser(recipient)
            .enqueue(object : Callback<F1BaseResponse<WalletUserResult?>?> {
                override fun onFailure(call: Call<F1BaseResponse<WalletUserResult?>?>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(
                    call: Call<F1BaseResponse<WalletUserResult?>?>,
                    response: Response<F1BaseResponse<WalletUserResult?>?>
                ) {
                    val f1Response = response.body()
                    // A missing body or null data leaves userLiveData at its previous value, so a
                    // failed lookup does not clear an earlier user. Network errors go only to
                    // HttpErrorHandler.
                    f1Response?.data?.let {
                        userLiveData.value = (it)
                    }
                }
            })
    }
}
