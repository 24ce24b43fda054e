/*
 * Fragment base that builds a fresh presenter in each onReady, attaches getMvpView() when the
 * presenter is non-null, then calls initViews and loadData. onDestroyView detaches it with
 * showProgress and drops it, so getCurrentPresenter returns null between onDestroyView and the
 * next onReady.
 */
package com.valroto.one.delegate

import app.dialog2.LoadingDialog
import app.base.mvp.BaseFragment
import app.base.mvp.ErrorCallback
import app.base.mvp.MvpView

abstract class MVPFragment<V : ErrorCallback, P : MvpView<V>> : BaseFragment(), ErrorCallback {

    abstract fun createPresenter(): P?

    abstract fun getMvpView(): V?

    abstract fun initViews()

    abstract fun loadData()

    var presenter: P? = null

    override fun onReady() {
        presenter = createPresenter()
        if (presenter != null) {
            presenter?.showData(getMvpView())
        }
        initViews()
        loadData()
    }

    fun getCurrentPresenter(): P? = presenter

    override fun onDestroyView() {
        if (presenter != null) {
            if (presenter != null) {
                presenter!!.showProgress()
            }
            presenter = null
        }
        super.onDestroyView()
    }

    /**
     * Code and message are ignored; the only reaction is dismissing the loading dialog on the UI
     * thread.
     */
    override fun onError(code: Int, msg: String?) {
        runOnUiThread {
            LoadingDialog.getInstance().dismiss()
        }
    }
}
