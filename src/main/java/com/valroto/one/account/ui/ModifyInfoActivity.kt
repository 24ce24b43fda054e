/*
 * Screen for changing the account's full name. It fills the input with the current name, checks
 * the trimmed entry on confirm, and hands it to ModifyInfoPresenter while a loading dialog is
 * shown. The presenter calls submitTrade back when the server answers, which closes the dialog,
 * shows a toast and finishes the screen.
 */
package com.valroto.one.account.ui

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import app.account.AccountManager
import app.account.settings.TradeContract
import app.dialog2.LoadingDialog
import com.valroto.one.account.R
import com.valroto.one.delegate.MVPActivity

class ModifyInfoActivity : MVPActivity<TradeContract.TradePresenter, TradeContract.TradeView>(),
    TradeContract.TradePresenter {

    var newInfoEditText: EditText? = null

    var mConfirm: View? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_modify_info
    }

    override fun createPresenter(): TradeContract.TradeView {
        return ModifyInfoPresenter()
    }

    override fun getView(): TradeContract.TradePresenter? {
        return this
    }

    override fun initData() {
        newInfoEditText = findViewById(R.id.et_new_info)
        mConfirm = findViewById(R.id.tv_confirm)
        newInfoEditText?.apply {
            val userInfo = AccountManager.userInfo
            this.setText(userInfo?.fullname)
        }
    }

    override fun initViews() {
    }

    override fun submitTrade() {
        LoadingDialog.getInstance().dismiss()
        showToast(getString(R.string.settings_account_info_pswchanged))
        finish()
    }

    override fun loadData() {
        // mConfirm is only found in initData, so the listener attaches only if that ran first.
        mConfirm?.setOnClickListener {
            val trim = newInfoEditText?.text?.toString()?.trim()
            // The input is trimmed first, so an entry like "   " counts as empty and is not sent.
            if (TextUtils.isEmpty(trim)) {
                showToast(getString(R.string.settings_account_err_newpswempty))
            } else {
                LoadingDialog.getInstance().show(this)
                presenter.showTradeResult(newInfoEditText?.text?.toString()?.trim())
            }
        }
    }
}
