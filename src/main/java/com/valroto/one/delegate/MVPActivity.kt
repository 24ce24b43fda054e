/*
 * Activity base that pairs a presenter with a view. BaseActivity.onCreate runs initData, then
 * initView, which attaches getView() through showData and then calls initViews and loadData.
 * onNewIntent detaches the old presenter with showProgress, builds a new one and replays that
 * sequence; onDestroy only detaches.
 */
package com.valroto.one.delegate

import android.content.Intent
import app.dialog2.LoadingDialog
import app.base.mvp.ErrorCallback
import app.base.mvp.MvpView

abstract class MVPActivity<V : ErrorCallback, P : MvpView<V>> : BaseActivity(), ErrorCallback {

    abstract fun createPresenter(): P

    abstract fun getView(): V?

    abstract fun initViews()

    abstract fun loadData()

    /**
     * Created while the activity object is constructed, before onCreate runs.
     */
    var presenter: P = createPresenter()

    override fun initView() {
        presenter.showData(getView())
        initViews()
        loadData()
    }

    val currentPresenter: P
        get() = presenter


    override fun onDestroy() {
        presenter.showProgress()
        super.onDestroy()
    }

    override fun onError(code: Int, msg: String?) {
        runOnUiThread {
            LoadingDialog.getInstance().dismiss()
        }
    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        presenter.showProgress()
        presenter = createPresenter()
        initData()
        presenter.showData(getView())
        initViews()
        loadData()
    }
}
