/*
 * Keeps wallet asset data in LiveData for UI observers. fetchAssetInfo loads one asset over the
 * network, stores it through setAsset, then hands it to a callback. Per-asset LiveData sit in a
 * map keyed by id and are created by whichever of observeAsset or setAsset comes first, so
 * observers may register before data arrives.
 */
package app.wallet2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import d.e.a.cache.Clearable
import app.error2.HttpErrorHandler
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.support.framework.network.APILoader
import com.valroto.one.wallet.WalletAPI
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.valroto.one.wallet.model.WalletAssetBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalletAssetRepository : Clearable {
  val assetsLiveData = MutableLiveData<List<FoxWalletAssetBean>>()
  val assetLiveData = MutableLiveData<FoxWalletAssetBean?>()
  val pendingAssetsLiveData = MutableLiveData<List<FoxWalletAssetBean>>()
  val sortedAssetsLiveData = MutableLiveData<List<FoxWalletAssetBean>>()
  val assetListLiveData = MutableLiveData<List<FoxWalletAssetBean>>()

  /**
   * Posts, so the reset lands asynchronously. Emptying the map leaves earlier observers on
   * discarded LiveData; they get nothing from later setAsset calls until they observe again.
   */
  override fun clear() {
    assetsLiveData.postValue(emptyList())
    assetLiveData.postValue(null)
    pendingAssetsLiveData.postValue(emptyList())
    sortedAssetsLiveData.postValue(emptyList())
    assetListLiveData.postValue(emptyList())
    assetLiveDataById.clear()
  }

  fun fetchAssetInfo(assetId: String?, success: (FoxWalletAssetBean) -> Unit) {
    APILoader().create(WalletAPI::class.java).getWalletAssetInfo(assetId).enqueue(
      object : Callback<F1BaseResponse<WalletAssetBean>> {
        // On failure success is never called and nothing is stored.
        override fun onFailure(call: Call<F1BaseResponse<WalletAssetBean>>, error: Throwable) {
          HttpErrorHandler.handleHttpError(error)
        }

        override fun onResponse(
          call: Call<F1BaseResponse<WalletAssetBean>>,
          response: Response<F1BaseResponse<WalletAssetBean>>) {
          // Retrofit calls onResponse for any HTTP status, so an error status yields a null body
          // and the bean is built from null data.
          setAsset(assetId, FoxWalletAssetBean(response.body()?.data))
          success(FoxWalletAssetBean(response.body()?.data))
        }
      })
  }

  private val assetLiveDataById = hashMapOf<String, MutableLiveData<FoxWalletAssetBean?>>()

  /**
   * Because setAsset posts, a read right after it can still return the previous value.
   */
  fun getAsset(assetId: String?): FoxWalletAssetBean? {
    if (assetId == null || !assetLiveDataById.containsKey(assetId)) {
      return null
    }
    return assetLiveDataById[assetId]?.value
  }

  fun removeAssetObserver(assetId: String?, observer: Observer<FoxWalletAssetBean?>) {
    // A null or unknown id does nothing.
    assetId?.let { assetLiveDataById[assetId] }?.removeObserver(observer)
  }

  fun observeAsset(
    assetId: String?, life: LifecycleOwner, observer: Observer<FoxWalletAssetBean?>) {
    if (assetId == null) {
      return
    }
    if (assetLiveDataById.containsKey(assetId)) {
      assetLiveDataById[assetId]?.observe(life, observer)
    } else {
      val liveData = MutableLiveData<FoxWalletAssetBean?>()
      liveData.observe(life, observer)
      assetLiveDataById[assetId] = liveData
    }
  }

  fun setAsset(assetId: String?, asset: FoxWalletAssetBean?) {
    if (assetId == null) {
      return
    }
    if (assetLiveDataById.containsKey(assetId)) {
      assetLiveDataById[assetId]?.postValue(asset)
    } else {
      val liveData = MutableLiveData<FoxWalletAssetBean?>()
      liveData.postValue(asset)
      assetLiveDataById[assetId] = liveData
    }
  }
}
