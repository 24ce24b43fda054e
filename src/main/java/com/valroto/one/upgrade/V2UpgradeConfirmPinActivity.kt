/*
 * Collects a PIN for the account upgrade, passes it to MigrateViewModel.migrate, and opens
 * V2UpgradeSuccessActivity once the view model reports success. initData picks one of two input
 * modes from AccountManager.userInfo. One mode is a free-text field submitted with a confirm
 * button. The other is a BigNumberView that submits as soon as its code is complete. Each setup
 * method hides the other mode's container and sets the matching description. Both submit paths
 * show the shared LoadingDialog before calling migrate, and initView registers the observer that
 * reacts to the result.
 */
package com.valroto.one.upgrade

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.account.AccountManager
import app.dialog2.LoadingDialog
import app.ui.util.getActivityViewModel
import com.valroto.one.account.R
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.widget.BigNumberView

class V2UpgradeConfirmPinActivity : BaseActivity() {

    /**
     * Each view is looked up on first access, so none of these properties may be read before the
     * layout from getLayoutId is in place.
     */
    val advancedPin by lazy {
        findViewById<EditText>(R.id.advancedPin)
    }

    val advancedPinContainer by lazy {
        findViewById<View>(R.id.advancedPinContainer)
    }

    val numberPin by lazy {
        findViewById<BigNumberView>(R.id.numberPin)
    }

    val numberPinContainer by lazy {
        findViewById<View>(R.id.numberPinContainer)
    }

    val description by lazy {
        findViewById<TextView>(R.id.description)
    }

    val confirm by lazy {
        findViewById<Button>(R.id.confirm)
    }

    /**
     * Lazy, so the observer in initView and both submit paths share the one instance created on
     * first access.
     */
    val migrateViewModel: MigrateViewModel by lazy {
        getActivityViewModel(this, MigrateViewModel::class.java)
    }

    private fun setupAdvancedPin() {
        numberPinContainer.visibility = View.GONE
        description.text = getString(R.string.type_advance_pin_to_start_upgrading)
        advancedPin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // This runs on every edit, so deleting the last character disables the button
                // again and typing any character enables it.
                confirm.isEnabled = !TextUtils.isEmpty(s)
            }

        })
        confirm.setOnClickListener {
            // The dialog is shown before migrate is called and is dismissed in initView only once
            // migrateSuccess reports true.
            LoadingDialog.getInstance().show(this)
            migrateViewModel.migrate(advancedPin.text.toString())
        }
    }

    private fun setupNumberPin() {
        advancedPinContainer.visibility = View.GONE
        description.text = getString(R.string.type_6_digits_pin_to_start_upgrading)
        // No confirm click is needed in this mode, because the finished code itself triggers the
        // migration with numberPin.getText().
        numberPin.onInputCodeFinished = {
            LoadingDialog.getInstance().show(this)
            migrateViewModel.migrate(numberPin.getText())
        }
        // The click on the inner edit text is posted to run 200 ms after setup rather than
        // immediately.
        numberPin.trickEditText.postDelayed({
            numberPin.trickEditText.performClick()
        }, 200)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_v2_upgrade_confirm_pin
    }

    override fun initView() {
        // Only an emitted value of true acts here; false or null leaves the dialog showing and the
        // user on this screen.
        migrateViewModel.getMigrateSuccess().observe(this, {
            if (it == true) {
                LoadingDialog.getInstance().dismiss()
                startActivity(Intent(this, V2UpgradeSuccessActivity::class.java))
            }
        })
    }

    override fun initData() {
        val userInfo = AccountManager.userInfo
        // A null userInfo and a null or false flag both fall through to the six-digit mode; only
        // an explicit true selects the advanced field.
        if (userInfo?.isResetPinRequired == true) {
            setupAdvancedPin()
        } else {
            setupNumberPin()
        }
    }
}
