/*
 * Loads analysis snapshots for the whole wallet or for one asset, daily or monthly, and exposes
 * them through a single LiveData. Each of the four loaders formats the current instant with the
 * shared UTC dateFormat, creates a WalletAPI from the lazily built APILoader, and enqueues a
 * request whose response posts the snapshot list. The per-asset loaders hand off to the
 * wallet-wide ones when assetId is empty. Every loader posts to the same snapshots stream, so
 * observers see whichever response arrives last.
 */
package com.valroto.one.analyze

import app.dialog2.LoadingDialog
import app.error2.HttpErrorHandler
import app.base.mvp.BaseViewModel
import androidx.lifecycle.MutableLiveData
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.support.framework.network.APILoader
import com.valroto.one.wallet.WalletAPI
import java.sql.Date
import java.text.SimpleDateFormat
import java.util.TimeZone
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalletAnalyzeViewModel : BaseViewModel() {

    /**
     * 'Z' is a quoted literal, so the time zone is set to UTC to match it.
     * This one instance is shared by every loader and by getDateFormat.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }
    private val snapshots = MutableLiveData<List<AnalyzeAssets>>()
    /**
     * Only the loader is cached; each request method creates a new WalletAPI from it.
     */
    val api: APILoader by lazy { APILoader() }

    fun getSnapshots() = snapshots

    fun loadDailyAnalyze(assetId: String) {
        // An empty assetId selects the whole wallet, so the wallet-wide loader is called and
        // nothing else runs here.
        if (assetId.isEmpty()) {
            loadWalletDaily()
            return
        }

        // Formats the current instant in UTC, so 14:05:00 local time at UTC+2 is sent as
        // T12:05:00Z.
        val dateString = dateFormat.format(Date(System.currentTimeMillis()))
        // The first argument, 1, has the same value as AnalyzeAssetData.TYPE_DAILY.
        api.create(WalletAPI::class.java).getAssetAnalyze(1, dateString, 100, assetId)
            .enqueue(object : Callback<F1BaseResponse<AnalyzeAssetsResult>> {
                override fun onFailure(call: Call<F1BaseResponse<AnalyzeAssetsResult>>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                    // The loading dialog is dismissed on both outcomes, so it does not stay on
                    // screen after an error.
                    LoadingDialog.getInstance().dismiss()
                }

                override fun onResponse(call: Call<F1BaseResponse<AnalyzeAssetsResult>>, response: Response<F1BaseResponse<AnalyzeAssetsResult>>) {
                    // A null body or missing data posts null, so observers must handle a null
                    // list.
                    snapshots.postValue(response.body()?.data?.snapshots)
                    LoadingDialog.getInstance().dismiss()
                }
            })
    }

    fun loadMonthlyAnalyze(assetId: String) {
        if (assetId.isEmpty()) {
            loadWalletMonthly()
            return
        }

        val dateString = dateFormat.format(Date(System.currentTimeMillis()))
        // The first argument, 2, has the same value as AnalyzeAssetData.TYPE_MONTHLY.
        api.create(WalletAPI::class.java).getAssetAnalyze(2, dateString, 36, assetId)
            .enqueue(object : Callback<F1BaseResponse<AnalyzeAssetsResult>> {
                override fun onFailure(call: Call<F1BaseResponse<AnalyzeAssetsResult>>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(call: Call<F1BaseResponse<AnalyzeAssetsResult>>, response: Response<F1BaseResponse<AnalyzeAssetsResult>>) {
                    snapshots.postValue(response.body()?.data?.snapshots)
                }
            })
    }

    /**
     * Returns the shared instance itself, so a caller that changes its pattern or time zone
     * changes what every loader sends.
     */
    fun getDateFormat() = dateFormat

    fun loadWalletDaily() {
        val dateString = dateFormat.format(Date(System.currentTimeMillis()))
        api.create(WalletAPI::class.java).getWalletAnalyze(1, dateString, 100)
            .enqueue(object : Callback<F1BaseResponse<AnalyzeAssetsResult>> {
                override fun onFailure(call: Call<F1BaseResponse<AnalyzeAssetsResult>>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(call: Call<F1BaseResponse<AnalyzeAssetsResult>>, response: Response<F1BaseResponse<AnalyzeAssetsResult>>) {
                    snapshots.postValue(response.body()?.data?.snapshots)
                }
            })
    }

    fun loadWalletMonthly() {
        val dateString = dateFormat.format(Date(System.currentTimeMillis()))
        api.create(WalletAPI::class.java).getWalletAnalyze(2, dateString, 36)
            .enqueue(object : Callback<F1BaseResponse<AnalyzeAssetsResult>> {
                override fun onFailure(call: Call<F1BaseResponse<AnalyzeAssetsResult>>, t: Throwable) {
                    HttpErrorHandler.handleHttpError(t)
                }

                override fun onResponse(call: Call<F1BaseResponse<AnalyzeAssetsResult>>, response: Response<F1BaseResponse<AnalyzeAssetsResult>>) {
                    snapshots.postValue(response.body()?.data?.snapshots)
                }
            })

    }
}
