/*
 * Builds the account and security settings screen, with rows for password change, phone change,
 * logout, PIN setup or change, fingerprint unlock and a linked Mixin account. The activity is its
 * own view (getView returns this) for the presenter made in createPresenter. PIN window callbacks
 * call presenter methods, and the results come back through showLoading, hideLoading, onSuccess,
 * showError and onError, which close the loading dialog and the PIN windows. Linked-account state
 * flows from the ThirdDataSource accountLiveData to the Mixin switch, and unlinking or returning
 * from authorization fetches linked accounts again.
 */
package com.valroto.one.account.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import app.account.AccountManager
import app.account.settings.AccountContract
import d.e.a.cache.ComponentCache
import app.ui.util.getActivityViewModel
import app.mixin.MixinAssetsViewModel
import app.mixin.MixinAuth
import app.dialog2.LoadingDialog
import com.valroto.one.account.R
import com.valroto.one.auth.third.ThirdDataSource
import com.valroto.one.component.widget.BackActionBar
import com.valroto.one.delegate.MVPActivity
import com.valroto.one.login.ForgotPasswordActivity
import com.valroto.one.pin.PinManager
import com.valroto.one.toolkit.biometrics.FingerprintDialog
import com.valroto.one.toolkit.biometrics.FingerprintHelper

/**
 * The presenter type argument is AccountContract.AccountView and the view type is
 * AccountContract.AccountPresenter, matching createPresenter and getView below.
 */
class AccountAndSecurityActivity : MVPActivity<AccountContract.AccountPresenter, AccountContract.AccountView>(),
    AccountContract.AccountPresenter {

    private val actionBar by lazy { findViewById<BackActionBar>(R.id.action_bar) }

    private val changePasswordView by lazy { findViewById<View>(R.id.rl_login_password) }

    private val changePhoneView by lazy { findViewById<View>(R.id.rl_change_phone) }

    private val logoutView by lazy { findViewById<View>(R.id.rl_logout) }

    private val fingerprintSwitch by lazy { findViewById<Switch>(R.id.switch_fingerprint) }

    private val pinView by lazy { findViewById<View>(R.id.rl_pin) }

    private val mixinSwitch by lazy { findViewById<Switch>(R.id.connectMixin) }

    private val mixinNameView by lazy { findViewById<TextView>(R.id.mixinName) }

    private val mixinViewModel by lazy {
        getActivityViewModel(MixinAssetsViewModel::class.java)
    }

    private val pinManager = PinManager()

    val fingerprintHelper by lazy { FingerprintHelper(this) }

    /**
     * Starts two seconds in the past. Example: with lastExitClickTime at t0-2000, a tap at t1
     * gives a difference above 2000, so it shows the toast and sets lastExitClickTime to t1; a
     * second tap at t1+1500 gives 1500, which logs out.
     */
    private var lastExitClickTime: Long = System.currentTimeMillis() - 2000

    /**
     * Set to true when the fingerprint switch opened the PIN confirm window and to false when the
     * PIN row did; onSuccess reads it to choose fingerprint enrollment or the PIN setup window.
     */
    private var useFingerprint = false

    /**
     * Set when Mixin authorization is launched, so onResume fetches linked accounts once after the
     * user returns, then clears it.
     */
    private var needRefresh = false

    override fun getLayoutId(): Int {
        return R.layout.activity_account_and_password
    }

    override fun initViews() {
    }

    override fun initData() {
        actionBar.setLeftBigTitle(getString(R.string.settings_account))
        // The version check comes first, so below API 23 the lazy fingerprintHelper is not even
        // created. The row is shown only when hardware, enrolled fingerprints and a secure
        // keyguard are all present.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && fingerprintHelper.isHardwareDetected() && fingerprintHelper.hasEnrolledFingerprints() && fingerprintHelper.isKeyguardSecure()) {
            findViewById<View>(R.id.rl_fingerprint).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.rl_fingerprint).visibility = View.GONE
        }
    }

    override fun loadData() {
        changePasswordView.setOnClickListener {
            // A null userInfo compares unequal to true, so it takes the forgot-password path.
            if (AccountManager.userInfo?.isPasswordSet() == true) {
                val intent = Intent(this, ResetPasswordActivity::class.java)
                startActivity(intent)
            } else {
                val str = getString(R.string.settings_account_pswchange)
                ForgotPasswordActivity.launch(this, str)
            }
        }

        changePhoneView.setOnClickListener {
            RequestModifyPhoneActivity.start(this)
        }

        logoutView.setOnClickListener {
            if (System.currentTimeMillis() - lastExitClickTime > 2000) { // 判断是否在两秒之内连续点击
                showToast(getString(R.string.app_exit)) //弹出提示，可以有多种方式
                lastExitClickTime = System.currentTimeMillis()
            } else {
                // Both logout calls run only on a second tap within the two-second window.
                presenter.logout()
                AccountManager.logout()
            }
        }

        initPinSetup()

        // The initial state is set before the listener is attached, so this assignment neither
        // starts enrollment nor clears credentials.
        fingerprintSwitch.isChecked = PinManager.hasStoredCredentials()
        fingerprintSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                useFingerprint = true
                // Enrollment does not start here; it starts in onSuccess after the presenter
                // confirms the PIN.
                pinManager.showConfirmWindow(this)
            } else {
                PinManager.clearCredentials()
            }
        }

        // Each emission closes the loading dialog, resets the switch and name, and installs a
        // fresh one-shot listener on the Mixin switch.
        ComponentCache.getOrCreate(ThirdDataSource::class.java).accountLiveData.observe(this) {
            LoadingDialog.getInstance().dismiss()
            // The account counts as linked only when a token exists and the data is present and
            // not expired.
            if (!MixinAuth.isTokenEmpty() && it != null && !it.isExpired) {
                mixinSwitch.isChecked = true
                mixinNameView.text = it.name
            } else {
                mixinSwitch.isChecked = false
                mixinNameView.text = ""
            }

            mixinSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    // The listener swaps itself for the no-op one first, so it acts at most once
                    // until the next emission installs a new one. If a token already exists when
                    // the switch is turned on, nothing else happens.
                    mixinSwitch.setOnCheckedChangeListener(NoOpCheckedChangeListener.getInstance())
                    if (isChecked) {
                        if (MixinAuth.isTokenEmpty()) {
                            MixinAuth.authorize(this@AccountAndSecurityActivity)
                            needRefresh = true
                        }
                    } else {
                        // This loading dialog is closed at the top of the accountLiveData
                        // observer.
                        LoadingDialog.getInstance().show(this@AccountAndSecurityActivity)
                        mixinViewModel.unlinkMixin()
                    }
                }
            })
        }

        // Any unlink result, true or false, triggers a new fetch of linked accounts through the
        // shared observer.
        mixinViewModel.unlinkResultLiveData.observe(this, RefreshThirdDataObserver.getInstance())
    }

    /**
     * Wires the PIN row according to PinManager.isPinVerified. Without a verified PIN, the row
     * opens the setup window and the new PIN goes to sendPinCode. With one, the row opens the
     * confirm window, the old PIN goes to verifyPin, and onSuccess then opens the setup window.
     * hideLoading calls this again, so the row switches to the change flow.
     */
    fun initPinSetup() {
        if (!PinManager.isPinVerified) {
            pinView.setOnClickListener(View.OnClickListener {
                useFingerprint = false
                pinManager.showSetupWindow(this)
            })
            pinManager.newPinCallback = { pin, pinCode ->
                this.presenter.sendPinCode(pin, pinCode)
            }
        } else {
            pinView.setOnClickListener(View.OnClickListener {
                useFingerprint = false
                pinManager.showConfirmWindow(this)
            })

            pinManager.confirmCallback = { oldPinText, oldPinCode ->
                LoadingDialog.getInstance().show(this)
                presenter.verifyPin(oldPinText, oldPinCode)
            }
            // The old PIN passed to changePin is read from PinManager.pin, not from the confirm
            // callback arguments.
            pinManager.newPinCallback = { newPinText, newPinCode ->
                LoadingDialog.getInstance().show(this)
                presenter.changePin(PinManager.pin, newPinText, newPinCode)
            }
        }
    }

    /**
     * Closes the loading dialog and the setup window, marks the PIN verified and shows the
     * password-changed toast.
     */
    override fun showLoading() {
        LoadingDialog.getInstance().dismiss()
        PinManager.isPinVerified = true
        pinManager.dismissSetupWindow()
        showToast(getString(R.string.settings_account_info_pswchanged))
    }

    override fun showError(code: Int?) {
        LoadingDialog.getInstance().dismiss()
        // code is used as a string resource id; a null code passes a null message to the PIN
        // window.
        val message = code?.let { getString(it) }
        pinManager.showErrorMessage(message)
    }

    /**
     * Does the same as showLoading and then calls initPinSetup again. Because isPinVerified is now
     * true, the row and its callbacks switch to the confirm-and-change flow.
     */
    override fun hideLoading() {
        LoadingDialog.getInstance().dismiss()
        pinManager.dismissSetupWindow()
        PinManager.isPinVerified = true
        initPinSetup()
        showToast(getString(R.string.settings_account_info_pswchanged))
    }

    override fun createPresenter(): AccountContract.AccountView {
        return AccountAndSecurityPresenter()
    }

    override fun getView(): AccountContract.AccountPresenter? {
        return this
    }

    /**
     * Runs after the PIN is confirmed. With useFingerprint set, it shows the fingerprint dialog,
     * which encrypts PinManager.pin under "pin_alias" once it is shown; otherwise it opens the
     * setup window for a new PIN.
     */
    override fun onSuccess() {
        LoadingDialog.getInstance().dismiss()
        pinManager.dismissConfirmWindow()
        if (useFingerprint) {
            // The same signal goes to encrypt and to the dismiss listener, so closing the dialog
            // by any path cancels the pending fingerprint operation.
            val cancellationSignal = CancellationSignal()
            val dialog = FingerprintDialog(this)
            dialog.setOnShowListener(DialogInterface.OnShowListener {
                fingerprintHelper.setCallback(object : FingerprintHelper.FingerprintCallback {
                    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
                        dialog.showMessage(errString?.toString())
                    }

                    override fun onAuthenticationFailed() {
                        showToast(getString(R.string.comm_failed))
                        dialog.dismiss()
                        // Unchecking fires the switch listener, which calls
                        // PinManager.clearCredentials.
                        fingerprintSwitch.isChecked = false
                    }

                    override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
                        showToast(getString(R.string.enable_fingerprint_succ))
                        dialog.showSuccess()
                        dialog.dismiss()
                    }

                    override fun onEncrypted(encrypted: String, iv: String) {
                        // The ciphertext and IV are both kept in PinManager; the IV is needed
                        // together with the ciphertext.
                        PinManager.storedCrypto = encrypted
                        PinManager.storedIv = iv
                        dialog.dismiss()
                    }

                    override fun onDecrypted(decrypted: String) {
                        super.onDecrypted(decrypted)
                    }

                    override fun onCancel() {
                        super.onCancel()
                    }

                    override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence?) {
                        dialog.showMessage(helpString?.toString())
                    }
                })

                // Below API 23 the dialog still shows, but no key is created and no encryption
                // starts. PinManager.pin!! throws if no PIN is held.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    fingerprintHelper.createKey("pin_alias")
                    fingerprintHelper.encrypt("pin_alias", PinManager.pin!!, cancellationSignal)
                }
            })
            dialog.setCanceledOnTouchOutside(false)
            dialog.setTitle(getString(R.string.settings_account_fingerprint))
            dialog.setOnDismissListener(CancelOnDismissListener(cancellationSignal))
            dialog.show()
        } else {
            pinManager.showSetupWindow(this)
        }
    }

    /**
     * Shows the message in the PIN window, then defers to the superclass error handling.
     */
    override fun onError(code: Int, msg: String?) {
        LoadingDialog.getInstance().dismiss()
        pinManager.showErrorMessage(msg)
        super.onError(code, msg)
    }

    override fun onResume() {
        super.onResume()
        // The loading dialog shown here is closed by the accountLiveData observer.
        if (needRefresh) {
            LoadingDialog.getInstance().show(this)
            val dataSource = ComponentCache.getOrCreate(ThirdDataSource::class.java)
            dataSource.fetchLinkedAccounts()
            needRefresh = false
        }
    }
}
