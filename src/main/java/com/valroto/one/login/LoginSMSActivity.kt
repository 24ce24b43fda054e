/*
 * Drives SMS-code login. The user picks a country, enters a phone number and passes a recaptcha
 * check before a code is requested; if that check fails, an image captcha is shown instead. The
 * phone and code then go to the presenter, and the country code is read from the label text in the
 * form "ISO+code". After a code arrives, a 60-second countdown blocks resending. The onResend
 * callback starts a PIN migration: a dialog collects the old PIN, PinManager collects a new one,
 * and PinViewModel's result either notifies an account change or clears the session.
 */
package com.valroto.one.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.valroto.one.AccountImpl
import com.valroto.one.account.R
import com.valroto.one.captcha.CaptchaDialog
import com.valroto.one.common.adapter.KeyboardVisibilityHelper
import com.valroto.one.countrycodes.CountryCodeInfo
import com.valroto.one.delegate.MVPActivity
import com.valroto.one.pin.PinManager
import com.valroto.one.pin.PinViewModel
import com.valroto.one.recaptcha.RecaptchaController
import com.valroto.one.recaptcha.RecaptchaViewModel
import com.valroto.one.regist.LocaleActivity
import app.analytics.AnalyticsTracker
import app.core.verify.VerifyContract
import app.dialog2.LoadingDialog
import app.ui.util.getActivityViewModel
import app.ui.util.getCompatColor
import app.util2.DensityUtils

/**
 * Implements both the presenter's view contract and the recaptcha listener, so results from both
 * flows land in this one activity.
 */
class LoginSMSActivity : MVPActivity<VerifyContract.VerifyView, VerifyContract.VerifyPresenter>(), VerifyContract.VerifyView,
    RecaptchaController.VerifyListener {

    private var et_countrycode: View? = null

    private var countrycode: TextView? = null

    private var etPhone: EditText? = null

    private var etCode: EditText? = null

    private var tvSendCode: TextView? = null

    private var tvLoign: Button? = null

    private var mTvLoginButton: View? = null

    private var mScrollview: ScrollView? = null

    private var captchaView: CaptchaDialog? = null

    /**
     * 键盘显示监听
     */
    var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * watchActivity returns the layout listener, which is stored so onDestroy can unregister it.
     */
    var mKeyboardVisibilityHelper = KeyboardVisibilityHelper()

    private val smsCodePanel by lazy { findViewById<ViewGroup>(R.id.sms_code_panel) }

    private val recaptchaController by lazy {
        RecaptchaController(this, getActivityViewModel(this, RecaptchaViewModel::class.java), this)
    }

    /**
     * Starts as an empty runnable so the first removeCallbacks in sendedCode has something
     * harmless to remove.
     */
    var resendCodeTask = Runnable {}

    /**
     * Seconds left before resend is allowed; sendedCode resets it to 60.
     */
    var count = 60

    override fun getLayoutId(): Int {
        return R.layout.activity_login_sms
    }

    override fun initData() {
        et_countrycode = findViewById(R.id.ll_login_sms_locale_button)
        countrycode = findViewById(R.id.tv_login_sms_locational_info)
        etPhone = findViewById(R.id.et_login_sms_phone_number)
        etCode = findViewById(R.id.et_login_sms_password)
        mScrollview = findViewById(R.id.scrollview)
        tvLoign = findViewById(R.id.tv_login)
        mTvLoginButton = findViewById(R.id.tv_Login_with_password)
        tvSendCode = findViewById(R.id.tv_send_code)

        // Attaching the recaptcha UI here is the first use of the lazy controller, so it is
        // created at this point.
        recaptchaController.attachTo(smsCodePanel)
    }

    override fun loadData() {

        // True notifies that the account changed; false or null clears the session.
        pinViewModel.modifyPinResult.observe(this, Observer<Boolean> { bool ->
            LoadingDialog.getInstance().dismiss()
            if (bool == true) {
                AccountImpl.notifyAccountChanged()
            } else {
                AccountImpl.clearSession()
            }
        })

        et_countrycode?.setOnClickListener {
            val intent = Intent(this, LocaleActivity::class.java)
            // Request code 100 is matched in onActivityResult.
            this.startActivityForResult(intent, 100)
        }

        mTvLoginButton?.setOnClickListener {
            LoginActivity.start(this)
        }

        tvLoign?.setOnClickListener {
            if (isFieldEmpty(etPhone, getString(R.string.user_placeholder_phone))) return@setOnClickListener
            if (isFieldEmpty(etCode, getString(R.string.signup_smscode_enter))) return@setOnClickListener
            // Builds "code phone"; for example, label "DE+49" and phone "1701234" give "49
            // 1701234".
            LoadingDialog.getInstance().show(this)
            // Country code is the part after "+" in the locale label
            presenter.verifyCode(
                "${countrycode?.text?.split("+")?.get(1)} ${etPhone?.text?.toString()}", etCode?.text?.toString()
            )
        }

        tvSendCode?.setOnClickListener {
            if (isFieldEmpty(etPhone, getString(R.string.user_placeholder_phone))) return@setOnClickListener
            // Recaptcha runs before any SMS request; its outcome comes back through
            // onVerifySuccess or onVerifyFailure.
            recaptchaController.startVerification()
        }

        // Runs once a new PIN is confirmed: it sends oldPin with the new PIN, clears the dialog
        // field and closes both PIN windows. The result reaches the modifyPinResult observer
        // above.
        pinManager.newPinCallback = { pin, _ ->
            pinViewModel.modifyPin(oldPin, pin)
            migratePinDialog.getAdvancedPin().setText("")
            pinManager.dismissSetupWindow()
            pinManager.dismissConfirmWindow()
            LoadingDialog.getInstance().show(this)
        }
        globalLayoutListener = mKeyboardVisibilityHelper.watchActivity(this)

        mKeyboardVisibilityHelper.setListener(object : KeyboardVisibilityHelper.KeyboardVisibilityListener {
            override fun onKeyboardVisibilityChanged(visible: Boolean) {
                if (visible) {
                    // The delay lets the layout settle after the keyboard opens, then scrolls
                    // 120dp so the fields stay in view.
                    lifecycleTasks.postDelayed({
                        mScrollview?.smoothScrollBy(0, DensityUtils.dpToPx(120f))
                    }, 150)
                }
            }

        })
    }

    override fun createPresenter(): VerifyContract.VerifyPresenter {
        return LoginSMSPresenter()
    }

    override fun getView(): VerifyContract.VerifyView? {
        return this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only result code 101, with the extra stored under key "101", is handled. The label
        // changes only when an ISO code exists and the country code is nonzero; for example, "DE"
        // and 49 give "DE+49".
        if (requestCode == 100 && resultCode == 101) {
            val countryCodeInfo: CountryCodeInfo? = data?.getSerializableExtra(101.toString()) as CountryCodeInfo?
            if (countryCodeInfo?.isoCode != null && countryCodeInfo.countryCode != 0) {
                countrycode?.setText(countryCodeInfo.isoCode + "+" + countryCodeInfo.countryCode)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Unregisters the keyboard listener and stops the recaptcha timeout before the activity is
        // torn down.
        mKeyboardVisibilityHelper.unwatchActivity(this, globalLayoutListener)
        this.recaptchaController.cancelTimeout()
        super.onDestroy()
    }

    override fun onError(code: Int, msg: String?) {
        // Makes the same presenter call used when the captcha dialog opens or its image is tapped,
        // then lets the base class report the error.
        presenter.onResult()
        super.onError(code, msg)
    }

    override fun onResend() {
        LoadingDialog.getInstance().dismiss()
        // Hides the loading dialog and opens the PIN migration dialog, whose Next button leads
        // into PinManager's setup window.
        migratePinDialog.show()
    }

    override fun onResult(captchaImgUrl: String?) {
        // Does nothing if the captcha dialog was never created.
        captchaView?.loadImage(captchaImgUrl)
    }

    override fun onVerifySuccess() {
        // Recaptcha passed, so the code is requested with no image captcha, only the recaptcha
        // token.
        presenter.sendVerificationCode(countrycode?.text?.split("+")?.get(1), etPhone?.text?.toString(), null, recaptchaController.verifyToken)
    }

    override fun onSubmit() {
        LoadingDialog.getInstance().dismiss()
        AnalyticsTracker.logEvent("LOGIN_SMS", Bundle.EMPTY)
        AccountImpl.notifyAccountChanged()
    }

    override fun showValidationCode(code: String) {
        LoadingDialog.getInstance().dismiss()
        // Fills in the received code, closes any captcha dialog and starts the resend countdown.
        etCode?.setText(code)
        captchaView?.dismiss()
        sendedCode()
    }

    private fun isFieldEmpty(editText: EditText?, message: String): Boolean {
        // A null field counts as empty, so the toast is shown and the caller stops.
        if (TextUtils.isEmpty(editText?.text?.toString())) {
            showToast(message)
            return true
        }
        return false
    }

    override fun onVerifyFailure() {
        openCaptchaDialog()
    }

    private fun openCaptchaDialog() {
        if (captchaView == null) {
            // The dialog is reused across failures, but its handlers are reassigned on every open.
            captchaView = CaptchaDialog(this)
        }
        captchaView?.onValidateImageClick = {
            presenter.onResult()
        }
        // Sends the typed captcha together with the recaptcha token.
        captchaView?.onConfirmClick = { captcha ->
            LoadingDialog.getInstance().show(this@LoginSMSActivity)
            presenter.sendVerificationCode(countrycode?.text?.split("+")?.get(1), etPhone?.text?.toString(), captcha, recaptchaController.verifyToken)
        }
        captchaView?.setTitle(getString(R.string.are_you_a_robot_a_human_or_an_alien))
        captchaView?.show()
        // Requests a captcha image as soon as the dialog is visible.
        presenter.onResult()
    }

    private fun showText() {
        // The text shows the current count, in seconds.
        tvSendCode?.text = getString(R.string.signup_smscode_resendin, count.toString())
        // Resending is disabled while the countdown runs
        tvSendCode?.setOnClickListener {

        }
    }

    private fun showResend() {
        tvSendCode?.text = getString(R.string.signup_smscode_resend)
        tvSendCode?.setTextColor(getCompatColor(resources, R.color.fox_deep_orange))
        // Restores a working listener; the old code is cleared before a new verification starts.
        tvSendCode?.setOnClickListener {
            if (isFieldEmpty(etPhone, getString(R.string.user_placeholder_phone))) return@setOnClickListener

            etCode?.setText("")
            recaptchaController.startVerification()
        }
    }

    private fun sendedCode() {
        count = 60
        tvSendCode?.setBackgroundColor(getCompatColor(resources, R.color.transparent))
        tvSendCode?.setTextColor(getCompatColor(resources, R.color.half_black_gray))
        showText()
        // Removes any countdown already running so two timers never tick at once.
        lifecycleTasks.removeCallbacks(resendCodeTask)
        // Counts down once per second until resending is allowed again
        resendCodeTask = Runnable {
            showText()
            // Trace: the text first shows 60, and the first tick shows 60 again then drops count
            // to 59. The sixtieth tick shows 1, drops count to 0 and switches to resend, about 60
            // seconds after the start.
            count--
            if (count <= 0) {
                showResend()
            } else {
                lifecycleTasks.postDelayed(resendCodeTask, 1000)
            }
        }
        lifecycleTasks.postDelayed(resendCodeTask, 1000)
    }

    private val pinViewModel by lazy {
        getActivityViewModel(this, PinViewModel::class.java)
    }
    private val pinManager: PinManager = PinManager()

    /**
     * Set by the migration dialog and read by newPinCallback.
     */
    private var oldPin = ""

    private val migratePinDialog by lazy {
        MigratePinDialog(this).apply {
            getNextButton().setOnClickListener {
                // An empty entry is ignored and the dialog stays open.
                if (getAdvancedPin().text.isNotEmpty()) {
                    oldPin = getAdvancedPin().text.toString()
                    pinManager.showSetupWindow(this@LoginSMSActivity)
                    dismiss()
                }
            }
        }
    }

    /**
     * Views are looked up in initData instead.
     */
    override fun initViews() {}
}
