/*
 * Drives a phone-number sign-up screen. The send-code button runs a recaptcha check and falls back
 * to an image captcha if that fails, then asks RegisterViewModel for an SMS code. A returned code
 * token starts a 60-second resend countdown. The sign-up button requires phone, name, password and
 * code to be filled, then shows a loading dialog and calls register; a true value on
 * loadingLiveData then leads to profile setup. A country picker opened for result fills the locale
 * text that requestSmsCode puts in front of valid numbers, and the error listeners, keyboard
 * watcher and posted tasks set up in initData are released in onDestroy.
 */
package com.valroto.one.regist

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.error2.HttpErrorHandler
import app.dialog2.LoadingDialog
import app.prefs.AppLifecycleManager
import app.ui.util.getActivityViewModel
import app.ui.util.getCompatColor
import app.util2.DensityUtils
import app.util2.PhoneNumberValidator
import app.util2.ToastUtils
import app.util.toastIfEditTextBlank
import com.valroto.one.common.adapter.KeyboardVisibilityHelper
import app.web.navigation.WebRouterRegistry
import com.valroto.one.account.R
import com.valroto.one.account.ui.SetProfileActivity
import com.valroto.one.account.model.CodeTokenInfo
import com.valroto.one.captcha.CaptchaDialog
import com.valroto.one.countrycodes.CountryCodeInfo
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.login.LoginActivity
import com.valroto.one.recaptcha.RecaptchaController
import com.valroto.one.recaptcha.RecaptchaViewModel

/**
 * Acts as its own recaptcha VerifyListener, so the controller's result picks the next step: a
 * token on success, the image captcha on failure.
 */
class RegisterActivity : BaseActivity(), RecaptchaController.VerifyListener {
    val registerViewModel: RegisterViewModel by lazy { getActivityViewModel(RegisterViewModel::class.java) }
    /**
     * Each view is looked up on first use, which has to come after the layout from getLayoutId is
     * in place.
     */
    val mSendCode: TextView by lazy { findViewById(R.id.sendCode) }
    val mLocaleButton: View by lazy { findViewById(R.id.ll_register_locale_button) }
    val mLocaleButtonDivider: View by lazy { findViewById(R.id.v_register_locational_divider) }
    val mSignUp: View by lazy { findViewById(R.id.tv_register_sign_up) }
    val mPhoneNumber: EditText by lazy { findViewById(R.id.et_register_phone_number) }
    val mUserName: EditText by lazy { findViewById(R.id.et_register_yourname) }
    val mPassword: EditText by lazy { findViewById(R.id.et_register_password) }
    val mVerificationCode: EditText by lazy { findViewById(R.id.et_verification_code) }
    val mReferralCode: EditText by lazy { findViewById(R.id.et_invitation_code) }
    val mLocaleInfo: TextView by lazy { findViewById(R.id.tv_register_locational_info) }
    val mScrollView: ScrollView by lazy { findViewById(R.id.scrollview) }
    val mUserTermsCheckBox: CheckBox by lazy { findViewById(R.id.cb_register_user_terms) }
    val mUserTerms: TextView by lazy { findViewById(R.id.tv_register_user_terms) }
    val mPrivacyPolicy: TextView by lazy { findViewById(R.id.tv_register_privacy_policy) }
    val smsCodePanel: ViewGroup by lazy { findViewById(R.id.sms_code_panel) }
    /**
     * Seconds left before the code can be resent; reset to 60 by each startCountdown and
     * decremented once per tick.
     */
    var countdownSeconds = 60
    /**
     * Starts as an empty task so the first removeCallbacks in startCountdown has something to
     * remove; each startCountdown replaces it.
     */
    var countdownTask = Runnable {}
    val recaptchaController: RecaptchaController by lazy {
        RecaptchaController(
            this,
            getActivityViewModel(RecaptchaViewModel::class.java),
            this
        )
    }
    val captchaDialog: CaptchaDialog by lazy {
        CaptchaDialog(this)
    }

    /**
     * Kept so onDestroy can hand the same listener back to unwatchActivity.
     */
    var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    var keyboardWatcher: KeyboardVisibilityHelper = KeyboardVisibilityHelper()

    /**
     * Registered for two server error codes in initData and removed in onDestroy; the same
     * instance must be used for both calls.
     */
    val errorHandler: HttpErrorHandler.ErrorListener =
        object : HttpErrorHandler.ErrorListener {
            override fun handle(code: Int, msg: String?, hint: String?, e: Throwable): Boolean {
                // The dialog is built on the top activity from AppLifecycleManager rather than on
                // this screen.
                val builder = AlertDialog.Builder(
                    AppLifecycleManager.getTopActivity(),
                    R.style.NormalDialog
                )
                    .setMessage(R.string.already_registered)
                    .setNegativeButton(R.string.comm_cancel) { di, _ -> di.dismiss() }
                    .setPositiveButton(
                        R.string.sing_in,
                        object : DialogInterface.OnClickListener {
                            override fun onClick(di: DialogInterface, i: Int) {
                                di.dismiss()
                                // A valid number is passed on to the login screen; otherwise login
                                // opens with no number.
                                if (PhoneNumberValidator.isValid(mPhoneNumber.text.toString())) {
                                    LoginActivity.startWithPhone(
                                        AppLifecycleManager.getTopActivity(),
                                        mPhoneNumber.text.toString()
                                    )
                                } else {
                                    LoginActivity.start(AppLifecycleManager.getTopActivity())
                                }
                            }
                        }
                    )
                builder.create().show()
                // Returns true for every code it receives, after showing the dialog.
                return true
            }
        }

    override fun getLayoutId(): Int = R.layout.activity_register

    override fun initView() {
        // Only a true value acts. It closes the loading dialog shown on sign-up and opens the
        // set-profile screen, which persists the account when it finishes.
        registerViewModel.loadingLiveData.observe(this, Observer<Boolean> { aBoolean ->
            if (aBoolean == true) {
                LoadingDialog.getInstance().dismiss()
                SetProfileActivity.start(this)
            }
        })
        // Null or empty image data is ignored, so the dialog keeps its current image.
        registerViewModel.captchaLiveData.observe(this, object : Observer<String> {
            override fun onChanged(t: String?) {
                if (!TextUtils.isEmpty(t)) {
                    captchaDialog.loadImage(t!!)
                }
            }
        })
        // Any non-null token means a code was sent, which locks the send button behind the
        // countdown; null values do nothing.
        registerViewModel.codeTokenLiveData.observe(this, object : Observer<CodeTokenInfo?> {
            override fun onChanged(t: CodeTokenInfo?) {
                if (t != null) {
                    startCountdown()
                }
            }
        })

    }

    override fun initData() {
        globalLayoutListener = keyboardWatcher.watchActivity(this)
        keyboardWatcher.setListener(object : KeyboardVisibilityHelper.KeyboardVisibilityListener {
            override fun onKeyboardVisibilityChanged(visible: Boolean) {
                if (visible) {
                    // Scroll the focused code field above the keyboard
                    lifecycleTasks.postDelayed(object : Runnable {
                        // Runs 150 ms after the keyboard appears and reads currentFocus at that
                        // moment; the invitation field lies lower, so it scrolls 90 dp against 30
                        // dp for the code field, and other fields do not scroll.
                        override fun run() {
                            val currentFocus = currentFocus
                            val id = currentFocus?.id
                            when {
                                id != null && id == R.id.et_verification_code -> {
                                    mScrollView.smoothScrollBy(0, DensityUtils.dp(30f))
                                }
                                id != null && id == R.id.et_invitation_code -> {
                                    mScrollView.smoothScrollBy(0, DensityUtils.dp(90f))
                                }
                            }
                        }
                    }, 150)
                }
            }
        })
        mSendCode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val phoneNumber = mPhoneNumber.text.toString()
                // Only blankness is checked here; whether the number is valid only decides later
                // how requestSmsCode formats it.
                if (TextUtils.isEmpty(phoneNumber.trim())) {
                    ToastUtils.showText(
                        this@RegisterActivity,
                        getString(R.string.user_placeholder_phone)
                    )
                    return
                }

                // The result comes back through onVerifySuccess or onVerifyFailure, not through a
                // return value.
                recaptchaController.startVerification()
            }
        })
        // Asks for a fresh captcha image, which arrives through captchaLiveData.
        captchaDialog.onValidateImageClick = {
            registerViewModel.loadCaptcha()
        }
        // A null entry leaves the dialog open; a non-null one sends the code request with the
        // typed captcha and no recaptcha token.
        captchaDialog.onConfirmClick = { capcha ->
            if (capcha != null) {
                requestSmsCode(capcha, null)
                captchaDialog.dismiss()
            }
        }
        mLocaleButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val localeIntent = Intent(this@RegisterActivity, LocaleActivity::class.java)
                // The chosen country comes back in onActivityResult under the same request code
                // 100.
                startActivityForResult(localeIntent, 100)
            }
        })
        mSignUp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Fields are checked in order and the first blank one stops sign-up with its own
                // toast, so only one message shows per tap.
                if (toastIfEditTextBlank(
                        mPhoneNumber,
                        getString(R.string.user_placeholder_phone)
                    )
                ) {
                    return
                }
                if (toastIfEditTextBlank(
                        mUserName,
                        getString(R.string.account_username_cant_empty)
                    )
                ) {
                    return
                }
                if (toastIfEditTextBlank(
                        mPassword,
                        getString(R.string.settings_account_err_oldpswempty)
                    )
                ) {
                    return
                }
                if (toastIfEditTextBlank(
                        mVerificationCode,
                        getString(R.string.signup_smscode_enter)
                    )
                ) {
                    return
                }
                // Dismissed by the loadingLiveData observer in initView when it receives true.
                LoadingDialog.getInstance().show(this@RegisterActivity)
                // The phone number is not passed here; register is given only name, password, code
                // and referral code, with blank text as empty strings.
                registerViewModel.register(
                    mUserName.text?.toString() ?: "",
                    mPassword.text?.toString() ?: "",
                    mVerificationCode.text?.toString(),
                    mReferralCode.text?.toString() ?: ""
                )
            }
        })
        mPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The country picker stays shown while the field is empty or the trimmed number is
                // valid, and hides with its divider otherwise.
                if (TextUtils.isEmpty(s)) {
                    mLocaleButton.visibility = View.VISIBLE
                    mLocaleButtonDivider.visibility = View.VISIBLE
                } else {
                    if (PhoneNumberValidator.isValid(s.toString().trim())) {
                        mLocaleButton.visibility = View.VISIBLE
                        mLocaleButtonDivider.visibility = View.VISIBLE
                    } else {
                        mLocaleButton.visibility = View.GONE
                        mLocaleButtonDivider.visibility = View.GONE
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        mUserTermsCheckBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Sign-up is usable only while the terms box is checked; unchecking it disables
                // the button again.
                mSignUp.isEnabled = isChecked
            }
        })
        mUserTerms.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                WebRouterRegistry.openWeb(this@RegisterActivity, "https://www.vendor.example/zh/tos/")
            }
        })
        mPrivacyPolicy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                WebRouterRegistry.openWeb(this@RegisterActivity, "https://www.vendor.example/zh/privacy/")
            }
        })
        // Both error codes show the already-registered dialog
        HttpErrorHandler.addErrorListener(1544, errorHandler)
        HttpErrorHandler.addErrorListener(1547, errorHandler)
        // Places the recaptcha controller inside the SMS code panel.
        recaptchaController.attachTo(smsCodePanel)
    }


    /**
     * Sends the controller's token with no image captcha.
     */
    override fun onVerifySuccess() {
        requestSmsCode(null, recaptchaController.verifyToken)
    }

    /**
     * Falls back to the image captcha; the code request then waits for onConfirmClick.
     */
    override fun onVerifyFailure() {
        showCaptcha()
    }

    /**
     * Exactly one of captcha or recaptcha is set by each caller, and the other is null.
     */
    private fun requestSmsCode(captcha: String?, recaptcha: String?) {
        // A number that passes the check is sent with the selected country code in front
        if (mPhoneNumber.text?.toString() != null && PhoneNumberValidator.isValid(
                mPhoneNumber.text.toString().trim()
            )
        ) {
            // mLocaleInfo holds text like "AB+12" from onActivityResult, so the part after the
            // plus is the dialing code; with phone "3456789" the request gets "12 3456789".
            registerViewModel.requestSmsCode(
                mLocaleInfo.text.split("+")[1] + " " + mPhoneNumber.text?.toString()?.trim(),
                captcha,
                recaptcha
            )
        } else {
            // An invalid number is sent trimmed as typed, with no country code.
            registerViewModel.requestSmsCode(mPhoneNumber.text?.toString()?.trim() ?: "", captcha, recaptcha
            )
        }
    }

    /**
     * The image loads through captchaLiveData, so the dialog may show before its image arrives.
     */
    private fun showCaptcha() {
        registerViewModel.loadCaptcha()
        captchaDialog.setTitle(getString(R.string.are_you_a_robot_a_human_or_an_alien))
        captchaDialog.show();
    }

    /**
     * Disables and greys the send button, then counts down once per second until it can be used
     * again.
     */
    private fun startCountdown() {
        countdownSeconds = 60
        mSendCode.setBackgroundColor(getCompatColor(resources, R.color.transparent))
        mSendCode.setTextColor(getCompatColor(resources, R.color.half_black_gray))
        mSendCode.isEnabled = false
        updateCountdownText()
        // Drops a countdown already in progress so two tasks never decrement the same counter.
        lifecycleTasks.removeCallbacks(countdownTask)
        // Each tick shows the current value and then decrements, so the tick that shows 1 brings
        // the count to 0 and restores the button instead of posting again.
        countdownTask = Runnable {
            updateCountdownText()
            countdownSeconds--
            if (countdownSeconds <= 0) {
                enableResendButton()
            } else {
                lifecycleTasks.postDelayed(countdownTask, 1000)
            }
        }
        // The first tick runs one second later, after the initial text of 60 has been shown.
        lifecycleTasks.postDelayed(countdownTask, 1000)
    }

    fun updateCountdownText() {
        mSendCode.text =
            getString(R.string.signup_smscode_resendin, countdownSeconds.toString())
    }

    /**
     * The send button's background is left as set by startCountdown.
     */
    fun enableResendButton() {
        mSendCode.isEnabled = true
        mSendCode.text = getString(R.string.signup_smscode_resend)
        mSendCode.setTextColor(getCompatColor(resources, R.color.fox_deep_orange))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a result of 101 for request 100 is used; the country info is read from the extra
        // keyed "101".
        if (requestCode == 100 && resultCode == 101) {
            val info = data?.getSerializableExtra(101.toString()) as CountryCodeInfo?
            if (info?.isoCode != null && info.countryCode != 0) {
                mLocaleInfo.text = info.isoCode + "+" + info.countryCode
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Releases the layout listener that initData got from watchActivity.
        keyboardWatcher.unwatchActivity(this, globalLayoutListener)
        // Clears the countdown and keyboard-scroll tasks so none runs after the views are gone.
        lifecycleTasks.removeCallbacksAndMessages(null)
        recaptchaController.cancelTimeout()
        // Pairs each addErrorListener in initData with a removal, so the dialog handler no longer
        // runs once this screen is destroyed.
        HttpErrorHandler.removeErrorListener(1544, errorHandler)
        HttpErrorHandler.removeErrorListener(1547, errorHandler)
        super.onDestroy()
    }

}
