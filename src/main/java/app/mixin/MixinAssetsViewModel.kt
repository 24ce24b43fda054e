/*
 * Exposes Mixin asset loading and account unlinking as LiveData. Assets come through MixinAuth's
 * own token-carrying client, while unlinking goes through this model's separate APILoader. Callers
 * trigger either request and observe the matching LiveData.
 */
package app.mixin

import androidx.lifecycle.MutableLiveData
import app.base.mvp.BaseViewModel
import app.error2.HttpErrorHandler
import com.valroto.one.account.AccountAPI
import com.valroto.one.auth.third.MixinAsset
import com.valroto.one.auth.third.MixinAssetsResponse
import com.valroto.one.http.NoDataResponseBody
import com.valroto.one.support.framework.network.APILoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MixinAssetsViewModel : BaseViewModel() {

    val assetsLiveData = MutableLiveData<List<MixinAsset>>()
    val unlinkResultLiveData = MutableLiveData<Boolean>()

    val loader = APILoader()

    fun loadAssets() {
        MixinAuth.getAssets().enqueue(object : Callback<MixinAssetsResponse> {
            override fun onFailure(call: Call<MixinAssetsResponse>, t: Throwable) {
                HttpErrorHandler.handleHttpError(t)
            }

            override fun onResponse(call: Call<MixinAssetsResponse>, response: Response<MixinAssetsResponse>) {
                // A missing body or null data leaves the previous list in place and reports
                // nothing.
                response.body()?.apply {
                    data?.let {
                        assetsLiveData.value = it
                    }
                }
            }
        })
    }

    fun unlinkMixin() {
        loader.create(AccountAPI::class.java).unlink("mixin").enqueue(object : Callback<NoDataResponseBody> {
            override fun onFailure(call: Call<NoDataResponseBody>, t: Throwable) {
                HttpErrorHandler.handleHttpError(t)
                // Only transport failures report false here.
                unlinkResultLiveData.value = false
            }

            override fun onResponse(call: Call<NoDataResponseBody>, response: Response<NoDataResponseBody>) {
                // Any response reports true, whatever its HTTP status.
                unlinkResultLiveData.value = true
            }
        })
    }
}
