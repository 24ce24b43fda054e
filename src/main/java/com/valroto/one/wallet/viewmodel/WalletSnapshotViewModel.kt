/*
 * Loads wallet snapshots one cursor page at a time, either for all assets or for a single asset,
 * and loads the pending on-chain snapshots for an asset, publishing each result as LiveData. The
 * pagination LiveData carries the cursor between calls. The refresh methods clear it, so the next
 * response replaces the list. Later load calls send its nextCursor and append the returned page to
 * the current list. Results arrive through postValue, so a load that starts before the previous
 * page's pagination has been delivered still sends the old cursor. Network failures go to
 * HttpErrorHandler and leave both LiveData values unchanged.
 */
package com.valroto.one.wallet.viewmodel

import app.base.mvp.BaseViewModel
import app.dialog2.LoadingDialog
import app.error2.HttpErrorHandler
import androidx.lifecycle.MutableLiveData
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.http.Pagination
import com.valroto.one.support.framework.network.APILoader
import com.valroto.one.wallet.WalletAPI
import com.valroto.one.wallet.model.OnChainSnapshotBean
import com.valroto.one.wallet.model.WalletSnapshotBean
import com.valroto.one.wallet.model.WalletSnapshotsListResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalletSnapshotViewModel : BaseViewModel() {
    val apiLoader by lazy { APILoader() }
    /**
     * A later page is added to the same list instance, which is then reposted. A first page
     * replaces the list.
     */
    var snapshots = MutableLiveData<MutableList<WalletSnapshotBean>?>()
    /**
     * A null value, or a null nextCursor, means the next load requests the first page. A response
     * without pagination therefore makes paging start over.
     */
    var pagination = MutableLiveData<Pagination?>()
    fun refresh() {
        pagination.value = null
        loadAllSnapshots()
    }

    fun refreshForAsset(assetId: String?) {
        pagination.value = null
        loadAssetSnapshots(assetId)
    }

    fun loadAllSnapshots() {
        apiLoader.create(
            WalletAPI::class.java
        ).getAllSnapshots(
            pagination.value?.nextCursor
        )
            .enqueue(object : Callback<F1BaseResponse<WalletSnapshotsListResult>> {
                override fun onFailure(call: Call<F1BaseResponse<WalletSnapshotsListResult>>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(
                    call: Call<F1BaseResponse<WalletSnapshotsListResult>>,
                    response: Response<F1BaseResponse<WalletSnapshotsListResult>>
                ) {
                    // The current cursor decides between replace and append. No cursor means this
                    // response is the first page.
                    if (pagination.value?.nextCursor == null) {
                        snapshots.postValue(response.body()?.data?.snapshots)
                    } else {
                        // If snapshots holds null, the new page is dropped and null is posted
                        // again.
                        val list = snapshots.value
                        response.body()?.data?.snapshots?.let { list?.addAll(it) }
                        snapshots.postValue(list)
                    }
                    // A missing body posts null here, so the next load restarts from the first
                    // page.
                    pagination.postValue(response.body()?.data?.pagination)
                }
            })
    }

    fun loadAssetSnapshots(assetId: String?) {
        // Uses the same replace-or-append logic as loadAllSnapshots, but for one asset, with 20
        // passed as the last argument.
        apiLoader.create(WalletAPI::class.java).getSnapshots(assetId, pagination.value?.nextCursor, 20)
            .enqueue(object : Callback<F1BaseResponse<WalletSnapshotsListResult>> {
                override fun onFailure(call: Call<F1BaseResponse<WalletSnapshotsListResult>>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(
                    call: Call<F1BaseResponse<WalletSnapshotsListResult>>,
                    response: Response<F1BaseResponse<WalletSnapshotsListResult>>
                ) {
                    if (pagination.value?.nextCursor == null) {
                        snapshots.postValue(response.body()?.data?.snapshots)
                    } else {
                        val list = snapshots.value
                        response.body()?.data?.snapshots?.let { list?.addAll(it) }
                        snapshots.postValue(list)
                    }
                    pagination.postValue(response.body()?.data?.pagination)
                }
            })
    }

    /**
     * Not paged. Each load replaces the whole list.
     */
    val onChainSnapshots: MutableLiveData<List<OnChainSnapshotBean>?> =
        MutableLiveData<List<OnChainSnapshotBean>?>()

    /**
     * Dismisses the shared LoadingDialog on both success and failure, closing a dialog shown
     * before this call.
     */
    fun loadPendingSnapshots(assetId: String?) {
        apiLoader.create(WalletAPI::class.java).getPendingSnapshots(assetId)
            .enqueue(object : Callback<F1BaseResponse<List<OnChainSnapshotBean>>> {
                override fun onFailure(call: Call<F1BaseResponse<List<OnChainSnapshotBean>>>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                    LoadingDialog.getInstance().dismiss()
                }

                override fun onResponse(
                    call: Call<F1BaseResponse<List<OnChainSnapshotBean>>>,
                    response: Response<F1BaseResponse<List<OnChainSnapshotBean>>>
                ) {
                    LoadingDialog.getInstance().dismiss()
                    // A missing body or data posts null, which clears the list.
                    onChainSnapshots.postValue(response.body()?.data)
                }
            })
    }
}
