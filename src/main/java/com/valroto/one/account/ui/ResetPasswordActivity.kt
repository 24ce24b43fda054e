/*
 * Changes the account password, with the activity acting as its own ConnectContract view. On
 * confirm it checks the three password fields, then hands the old and new passwords to
 * ResetPasswordPresenter. On success the presenter calls connectAccount, which shows a toast,
 * closes the loading dialog and finishes the activity. onError closes the dialog after the
 * superclass has handled the error.
 */
package com.valroto.one.account.ui

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import app.account.settings.ConnectContract
import app.dialog2.LoadingDialog
import com.valroto.one.account.R
import com.valroto.one.delegate.MVPActivity

class ResetPasswordActivity : MVPActivity<ConnectContract.ConnectPresenter, ConnectContract.ConnectView>(), ConnectContract.ConnectPresenter {

    override fun getLayoutId(): Int = R.layout.activity_reset_password

    override fun initViews() {}

    override fun initData() {
        mConfirm = findViewById(R.id.tv_confirm)
        oldPasswordInput = findViewById(R.id.et_reset_old_password)
        newPasswordInput = findViewById(R.id.et_reset_new_password)
        confirmPasswordInput = findViewById(R.id.et_reset_confirm_new_password)
    }

    override fun loadData() {
        // The safe call attaches the listener only if initData has already assigned mConfirm.
        mConfirm?.setOnClickListener {
            // The checks run in order: old empty, new empty, then mismatch. An empty confirm field
            // with a filled new password therefore fails as a mismatch. A null input becomes the
            // text "null" and passes the empty check.
            if (TextUtils.isEmpty(oldPasswordInput?.text.toString())) {
                val msg = getString(R.string.settings_account_placeholder_oldpsw)
                showToast(msg)
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(newPasswordInput?.text.toString())) {
                val msg = getString(R.string.settings_account_placeholder_newpsw)
                showToast(msg)
                return@setOnClickListener
            }
            // The fields are compared without trimming, so trailing spaces count.
            if (newPasswordInput?.text.toString() != confirmPasswordInput?.text.toString()) {
                val msg = getString(R.string.settings_account_err_pswdiff)
                showToast(msg)
                return@setOnClickListener
            }
            LoadingDialog.getInstance().show(this)
            presenter.showConnectResult(
                oldPasswordInput?.text.toString(),
                newPasswordInput?.text.toString()
            )
        }
    }

    override fun onError(code: Int, msg: String?) {
        super.onError(code, msg)
        LoadingDialog.getInstance().dismiss()
    }

    override fun getView(): ConnectContract.ConnectPresenter? = this

    override fun createPresenter(): ConnectContract.ConnectView {
        return ResetPasswordPresenter()
    }

    override fun connectAccount() {
        val msg = getString(R.string.settings_account_info_pswchanged)
        showToast(msg)
        LoadingDialog.getInstance().dismiss()
        finish()
    }

    var mConfirm: View? = null
    var oldPasswordInput: EditText? = null
    var newPasswordInput: EditText? = null
    var confirmPasswordInput: EditText? = null
}
