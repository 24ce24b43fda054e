/*
 * Drives a password-reset screen. The user enters an account or phone number and passes a
 * reCAPTCHA check, with an image captcha as the fallback when that check fails. The screen then
 * requests an SMS code and submits it with a new password. Click handlers set up in initData feed
 * requestSmsCode and the presenter's resetPassword, and the presenter answers through
 * onSmsCodeSent, onPasswordChanged, showCaptchaImage and onError. Once a code is sent, a countdown
 * posted on lifecycleTasks keeps the send button disabled. Picking a country rewrites localeText,
 * and its part after "+" becomes the phone prefix.
 */
package com.valroto.one.login

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import app.account.AccountManager
import app.dialog2.LoadingDialog
import com.valroto.one.common.adapter.KeyboardVisibilityHelper
import app.ui.util.getActivityViewModel
import app.ui.util.getCompatColor
import app.util2.DensityUtils
import app.util2.PhoneNumberValidator
import app.util2.ToastUtils
import app.core.verify.ForgotPasswordContract
import com.valroto.one.account.R
import com.valroto.one.captcha.CaptchaDialog
import com.valroto.one.countrycodes.CountryCodeInfo
import com.valroto.one.delegate.MVPActivity
import com.valroto.one.recaptcha.RecaptchaController
import com.valroto.one.recaptcha.RecaptchaViewModel
import com.valroto.one.regist.LocaleActivity

/**
 * Acts as both the presenter's view and the reCAPTCHA listener, so presenter results and
 * verification outcomes all arrive in this activity.
 */
class ForgotPasswordActivity : MVPActivity<ForgotPasswordContract.ForgotPasswordView, ForgotPasswordContract.ForgotPasswordPresenterBase>(), ForgotPasswordContract.ForgotPasswordView,
    RecaptchaController.VerifyListener {

    private val titleView by lazy { findViewById<TextView>(R.id.forgotPasswordTitle) }
    private val accountEdit by lazy { findViewById<EditText>(R.id.edit_account) }
    private val localeSelectView by lazy { findViewById<View>(R.id.ll_reset_locale_button) }
    private val localeText by lazy { findViewById<TextView>(R.id.tv_reset_locational_info) }
    private val localeDividerView by lazy { findViewById<View>(R.id.v_reset_locational_divider) }
    private val smsCodeEdit by lazy { findViewById<EditText>(R.id.et_verification_code) }
    private val sendCodeButton by lazy { findViewById<TextView>(R.id.sendCode) }
    private val newPasswordEdit by lazy { findViewById<EditText>(R.id.et_reset_new_password) }
    private val confirmPasswordEdit by lazy { findViewById<EditText>(R.id.et_reset_confirm_new_password) }
    private val confirmButton by lazy { findViewById<Button>(R.id.tv_confirm) }
    private val smsCodePanel by lazy { findViewById<ViewGroup>(R.id.sms_code_panel) }
    private val scrollView by lazy { findViewById<ScrollView>(R.id.scrollview) }
    /**
     * Its click callbacks are wired in initData: refreshing the image asks the presenter for a new
     * captcha, and confirming with non-null input sends the SMS request with that input.
     */
    val captchaDialog by lazy { CaptchaDialog(this) }
    /**
     * Built lazily with the activity-scoped RecaptchaViewModel; initData attaches it to the SMS
     * panel, and the send button starts its verification.
     */
    private val recaptchaController by lazy {
        RecaptchaController(
            this,
            getActivityViewModel(this, RecaptchaViewModel::class.java),
            this
        )
    }
    private var phoneNumber: String = ""
    /**
     * Returned by watchActivity and kept so onDestroy can hand the same listener to
     * unwatchActivity.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var keyboardHelper = KeyboardVisibilityHelper()

    /**
     * Seconds left before the send button re-enables; each countdown resets it from
     * resendIntervalSeconds.
     */
    var countdownSeconds: Int = 60
    /**
     * Starts as a no-op so the removeCallbacks in startResendCountdown has something harmless to
     * cancel before the first real countdown exists.
     */
    var countdownRunnable: Runnable = EmptyRunnable
    /**
     * Length of every countdown; nothing in this class changes it from 60.
     */
    private var resendIntervalSeconds: Int = 60

    private object EmptyRunnable : Runnable {
        override fun run() {
        }
    }

    override fun createPresenter(): ForgotPasswordContract.ForgotPasswordPresenterBase {
        return ForgotPasswordPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_forgot_password
    }

    override fun initViews() {

    }

    override fun initData() {
        val title = intent.getStringExtra(EXTRA_TITLE)
        if (TextUtils.isEmpty(title)) {
            titleView.text = getString(R.string.login_password_forgot)
        } else {
            titleView.text = title
        }
        keyboardLayoutListener = keyboardHelper.watchActivity(this)
        // When the keyboard appears, waits 150 ms, then scrolls 30 dp if the SMS code field has
        // focus or 90 dp for the invitation-code field; any other focus causes no scroll.
        keyboardHelper.setListener(object : KeyboardVisibilityHelper.KeyboardVisibilityListener {
            override fun onKeyboardVisibilityChanged(visible: Boolean) {
                if (visible) {
                    lifecycleTasks.postDelayed({
                        when (currentFocus?.id) {
                            R.id.et_verification_code -> {
                                scrollView.smoothScrollBy(0, DensityUtils.toPx(30f))
                            }

                            R.id.et_invitation_code -> {
                                scrollView.smoothScrollBy(0, DensityUtils.toPx(90f))
                            }
                        }
                    }, 150)
                }
            }

        })
        accountEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                return
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                return
            }

            // Shows the country row for an empty field or a trimmed value the validator accepts as
            // a phone number, and hides the row and its divider for any other text.
            override fun afterTextChanged(editable: Editable?) {
                if (TextUtils.isEmpty(editable)) {
                    localeSelectView.visibility = View.VISIBLE
                    localeDividerView.visibility = View.VISIBLE
                } else {
                    if (PhoneNumberValidator.isValid(editable.toString().trim())) {
                        localeSelectView.visibility = View.VISIBLE
                        localeDividerView.visibility = View.VISIBLE
                    } else {
                        localeSelectView.visibility = View.GONE
                        localeDividerView.visibility = View.GONE
                    }
                }
            }
        })
        // Only checks that the field is not blank; the SMS request itself waits for
        // onVerifySuccess or a confirmed image captcha.
        sendCodeButton.setOnClickListener {
            val accountOrPhone = accountEdit.text.toString().trim()
            if (TextUtils.isEmpty(accountOrPhone)) {
                ToastUtils.showText(this, getString(R.string.user_placeholder_phone))
                return@setOnClickListener
            }
            recaptchaController.startVerification()
        }
        captchaDialog.onValidateImageClick = {
            presenter.showCaptcha()
        }
        // A null captcha input is ignored and the dialog stays open; otherwise the request goes
        // out with no reCAPTCHA token and the dialog closes.
        captchaDialog.onConfirmClick = {
            if (it != null) {
                requestSmsCode(it, null)
                captchaDialog.dismiss()
            }
        }
        localeSelectView.setOnClickListener {
            startActivityForResult(Intent(this, LocaleActivity::class.java), REQUEST_CODE_COUNTRY_SELECT)
        }
        // Checks run in order (account, SMS code, trimmed new password, then an exact untrimmed
        // match with the confirmation), and the first failure shows a toast and stops. The loading
        // dialog shown before the presenter call is closed in onPasswordChanged.
        confirmButton.setOnClickListener {
            val accountOrPhone = accountEdit.text.toString().trim()
            if (TextUtils.isEmpty(accountOrPhone)) {
                ToastUtils.showText(this, getString(R.string.user_placeholder_phone))
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(smsCodeEdit.text.toString())) {
                ToastUtils.showText(this, getString(R.string.login_smscode_enter))
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(newPasswordEdit.text.toString().trim())) {
                showToast(getString(R.string.settings_account_placeholder_newpsw))
                return@setOnClickListener
            }
            val password = newPasswordEdit.text.toString()
            val repeatPassword = confirmPasswordEdit.text.toString()
            if (password != repeatPassword) {
                showToast(getString(R.string.settings_account_err_pswdiff))
                return@setOnClickListener
            }
            LoadingDialog.getInstance().show(this)
            presenter.resetPassword(phoneNumber, smsCodeEdit.text.toString(), newPasswordEdit.text.toString())
        }
        // Runs once at setup, after the listeners, so setText here also triggers the locale-row
        // watcher.
        val phoneNum = AccountManager.userInfo?.phoneNumber ?: ""
        val account = AccountManager.userInfo
        // Without a password set, the account field is locked to the stored phone number
        if (account == null || !account.isPasswordSet) {
            if (!TextUtils.isEmpty(phoneNum)) {
                accountEdit.setText(phoneNum)
                accountEdit.isEnabled = false
                localeSelectView.isEnabled = false
            }
        }
        recaptchaController.attachTo(smsCodePanel)
    }

    /**
     * Exactly one of the two arguments is normally non-null: the typed captcha from the dialog or
     * the token from a successful reCAPTCHA check.
     */
    private fun requestSmsCode(captchaData: String?, recaptchaToken: String?) {
        val accountOrPhone = accountEdit.text?.toString()
        if (accountOrPhone != null && PhoneNumberValidator.isValid(accountOrPhone.trim())) {
            // Phone numbers are sent prefixed with the country code from the locale text
            val prefix = localeText.text.split("+")[1]
            // Example: localeText "GB+44" splits into ["GB", "44"], so input " 7700900123 " is
            // sent as "44 7700900123"; non-phone input goes trimmed with no prefix, and null text
            // becomes "".
            this.presenter.requestResetCode(prefix + " " + accountEdit.text?.toString()?.trim(), captchaData, recaptchaToken)
        } else {
            this.presenter.requestResetCode(accountEdit.text?.toString()?.trim() ?: "", captchaData, recaptchaToken)
        }
    }

    override fun getView(): ForgotPasswordContract.ForgotPasswordView? {
        return this
    }

    /**
     * The presenter's captcha request returns its image through showCaptchaImage, which fills the
     * dialog shown here.
     */
    private fun showCaptchaDialog() {
        presenter.showCaptcha()
        captchaDialog.setTitle(getString(R.string.are_you_a_robot_a_human_or_an_alien))
        captchaDialog.show()
    }

    /**
     * With 60 seconds, the button reads 60 at once. Each tick shows the current value, then
     * decrements, so the final tick at about 60 s shows 1, reaches 0 and restores the button.
     * Cancelling the old runnable first stops a second send from running two countdowns at once.
     */
    private fun startResendCountdown() {
        countdownSeconds = resendIntervalSeconds
        sendCodeButton.setBackgroundColor(resources.getCompatColor(R.color.transparent))
        sendCodeButton.setTextColor(resources.getCompatColor(R.color.half_black_gray))
        sendCodeButton.isEnabled = false
        updateSendCodeText()

        lifecycleTasks.removeCallbacks(countdownRunnable)
        countdownRunnable = Runnable {
            updateSendCodeText()
            countdownSeconds -= 1
            if (countdownSeconds <= 0) {
                resetSendCodeButton()
                return@Runnable
            } else {
                lifecycleTasks.postDelayed(countdownRunnable, 1000)
            }
        }
        lifecycleTasks.postDelayed(countdownRunnable, 1000)
    }

    fun updateSendCodeText() {
        sendCodeButton.text = getString(R.string.signup_smscode_resendin, countdownSeconds.toString())
    }

    /**
     * Restores the enabled state, text and colour, but leaves the transparent background set when
     * the countdown started.
     */
    fun resetSendCodeButton() {
        sendCodeButton.isEnabled = true
        sendCodeButton.text = getString(R.string.signup_smscode_resend)
        sendCodeButton.setTextColor(resources.getCompatColor(R.color.fox_deep_orange));
    }

    override fun showCaptchaImage(captchaImgUrl: String?) {
        captchaDialog.loadImage(captchaImgUrl)
    }

    override fun loadData() {
    }

    /**
     * A failed reCAPTCHA check falls back to the image captcha dialog.
     */
    override fun onVerifyFailure() {
        showCaptchaDialog()
    }

    /**
     * Sends the SMS request with the controller's token and no captcha text.
     */
    override fun onVerifySuccess() {
        requestSmsCode(null, recaptchaController.verifyToken);
    }

    /**
     * Called once the code is sent; starts the resend lock.
     */
    override fun onSmsCodeSent() {
        LoadingDialog.getInstance().dismiss()
        startResendCountdown()
    }

    /**
     * On success, shows a toast, closes the loading dialog and leaves the screen.
     */
    override fun onPasswordChanged() {
        showToast(getString(R.string.settings_account_info_pswchanged))
        LoadingDialog.getInstance().dismiss()
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Accepts only result code 101 for request 100. A country with a null ISO code or a
        // country code of 0 leaves localeText unchanged; otherwise it becomes ISO code, "+", code,
        // the format requestSmsCode splits.
        if (requestCode == REQUEST_CODE_COUNTRY_SELECT && resultCode == RESULT_CODE_COUNTRY_SELECT) {
            val countryItem = data?.getSerializableExtra(RESULT_CODE_COUNTRY_SELECT.toString()) as CountryCodeInfo?
            if (countryItem?.isoCode != null && countryItem.countryCode != 0) {
                localeText.text = countryItem.isoCode + "+" + countryItem.countryCode
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Unregisters the keyboard listener and cancels the reCAPTCHA timeout before the base class
     * tears the activity down.
     */
    override fun onDestroy() {
        keyboardHelper.unwatchActivity(this, keyboardLayoutListener)
        recaptchaController.cancelTimeout()
        super.onDestroy()
    }

    /**
     * Every error also asks for a fresh captcha image before the base class handles the error.
     */
    override fun onError(code: Int, msg: String?) {
        presenter.showCaptcha()
        super.onError(code, msg)
    }

    companion object {
        private const val REQUEST_CODE_COUNTRY_SELECT = 100
        private const val RESULT_CODE_COUNTRY_SELECT = 101
        private val EXTRA_TITLE = "title"

        fun getExtraTitleKey(): String = EXTRA_TITLE

        /**
         * A null context is ignored. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the
         * screen, and an empty title makes initData show the default title instead.
         */
        fun launch(context: Context?, title: String) {
            context ?: return
            val intent = Intent(context, ForgotPasswordActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(getExtraTitleKey(), title)
            context?.startActivity(intent)
        }
    }
}
