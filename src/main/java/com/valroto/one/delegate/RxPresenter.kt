/*
 * Presenter base that holds one view and a set of Rx subscriptions. showData attaches the view,
 * subscribe collects disposables, and showProgress disposes them all and detaches the view, after
 * which view?. calls do nothing. handleError and showHttpError turn failures into a toast, a view
 * onError call or a logout.
 */
package com.valroto.one.delegate

import android.text.TextUtils
import app.account.AccountManager
import app.dialog2.LoadingDialog
import app.error2.HttpErrorHandler
import app.base.mvp.ErrorCallback
import app.base.mvp.MvpView
import app.util2.ToastUtils
import com.valroto.one.support.common.utils.JsonUtils
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.support.framework.network.ErrorResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

open class RxPresenter<V : ErrorCallback> : MvpView<V> {

    val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun subscribe(disposable: Disposable) {
        disposables.add(disposable)
    }

    var view: V? = null
        set(mvpView) {
            field = mvpView
        }

    override fun showProgress() {
        hideProgress()
        view = null
    }

    override fun hideProgress() {
        // A disposed CompositeDisposable disposes anything added later, so once this runs, new
        // subscriptions on this presenter are cancelled at once.
        disposables.dispose()
    }

    override fun showHttpError(e: HttpException?) {
        e?.printStackTrace()
        if (e != null) {
            if (e.response() is Response<*>) {
                try {
                    if (e.response()!!.errorBody() is ResponseBody) {
                        val errorBody = e.response()!!.errorBody()
                        // string() consumes the body, so it is read once; a null error body skips
                        // all reporting.
                        val content = errorBody?.string()
                        if (!TextUtils.isEmpty(content)) {
                            val errorResponce = JsonUtils.fromJson(content, ErrorResponse::class.java)
                            handleErrorResponse(errorResponce)
                            // Besides the normal report, response code 1537 also logs the account
                            // out.
                            if (errorResponce != null && errorResponce.code == 1537) {
                                AccountManager.logout()
                            }
                        } else {
                            view?.onError(e.code(), e.message())
                        }
                    }
                } catch (ex: Exception) {
                    view?.onError(e.code(), e.message())
                }
            }
        }
    }

    fun handleError(it: Throwable) {
        LoadingDialog.getInstance().dismissDelayed()
        val handleHttpError = HttpErrorHandler.handleHttpError(it)
        // A toast appears only when HttpErrorHandler says it did not handle the error; an
        // HttpException is still passed on to showHttpError afterwards.
        if (!handleHttpError) {
            ToastUtils.showText(
                FoxRuntime.application,
                FoxRuntime.application.getString(R.string.status_error_network)
            )
        }
        if (it is HttpException) {
            showHttpError(it)
        } else {
            it.printStackTrace()
        }
    }

    open fun handleErrorResponse(errorResponce: ErrorResponse?) {
        // A null response reports code 400 with a null message.
        view?.onError(errorResponce?.code ?: 400, errorResponce?.msg)
    }

    override fun showData(view: V) {
        this.view = view
    }

}
