/*
 * Binds a phone number or email address to the account in two steps: a verification code is
 * requested for the typed account, then that code and the returned token are submitted. The bind
 * type passed in by the launcher decides the title, hint, validation rule and whether the country
 * picker is shown. Button clicks call the view model, and its two LiveData streams drive the
 * screen: a code-token emission starts a resend countdown, and a user-info emission shows a toast
 * and closes the screen. A loading dialog is shown before each request and dismissed by the
 * matching observer.
 */
package com.valroto.one.account.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.view.View
import app.dialog2.LoadingDialog
import app.ui.util.getActivityViewModel
import app.ui.util.getCompatColor
import app.util2.ToastUtils
import com.valroto.one.account.R
import com.valroto.one.account.model.BindReq
import com.valroto.one.account.model.RequestBindReq
import com.valroto.one.countrycodes.CountryCodeInfo
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.regist.LocaleActivity
import java.util.regex.Pattern

class BindInfoActivity : BaseActivity() {

    private val bigTitleView: TextView by lazy { findViewById(R.id.bigTitle) }
    private val localeButton: View by lazy { findViewById(R.id.ll_bind_locale_button) }
    private val localeTextView: TextView by lazy { findViewById(R.id.tv_bind_locational_info) }
    private val localeDividerView: View by lazy { findViewById(R.id.v_bind_locational_divider) }
    private val accountEdit: EditText by lazy { findViewById(R.id.et_bind_account) }
    private val codeEdit: EditText by lazy { findViewById(R.id.et_verification_code) }
    private val sendCodeButton: TextView by lazy { findViewById(R.id.sendCode) }
    private val bindButton: Button by lazy { findViewById(R.id.tv_confirm) }

    /**
     * Read in initData and checked by every later branch, so it must be set before any click is
     * handled.
     */
    private var bindType = 0

    companion object Launcher {
        const val EXTRA_BIND_TYPE = "bind_type"

        const val BIND_TYPE_PHONE = 0
        const val BIND_TYPE_EMAIL = 1

        fun start(activity: Activity?, bindType: Int) {
            // With a null activity nothing is started.
            activity ?: return
            val intent = Intent(activity, BindInfoActivity::class.java)
            intent.putExtra(EXTRA_BIND_TYPE, bindType)
            activity?.startActivity(intent)
        }
    }

    private val viewModel: BindInfoViewModel by lazy {
        getActivityViewModel(this, BindInfoViewModel::class.java)
    }

    private fun isValidEmail(email: String?): Boolean {
        if (TextUtils.isEmpty(email)) {
            return false
        }
        val pattern = Pattern.compile("^\\b[\\w-.]+@[\\w-]+(\\.[a-zA-Z0-9_-]+)+$")
        return pattern.matcher(email).matches()
    }

    /**
     * Accepts digits only, so "+44 123" fails because of the plus sign and the space, while
     * "44123" passes.
     */
    private fun isValidPhone(phone: String?): Boolean {
        if (TextUtils.isEmpty(phone)) {
            return false
        }
        val pattern = Pattern.compile("^[0-9]+$")
        return pattern.matcher(phone).matches()
    }

    /**
     * Counts down the seconds left before another code may be requested, and is reset to 60 each
     * time a countdown starts.
     */
    var countdownSeconds = 60

    // Placeholder until the first countdown is started
    var countdownTask: Runnable = Runnable { }

    private fun updateResendCountdown() {
        sendCodeButton?.let {
            it.text = getString(R.string.signup_smscode_resendin, countdownSeconds.toString())
        }
    }

    private fun resetSendCodeButton() {
        sendCodeButton.isEnabled = true
        sendCodeButton.text = getString(R.string.signup_smscode_resend)
        sendCodeButton.setTextColor(getCompatColor(resources, R.color.fox_deep_orange))
    }

    /**
     * The button is disabled and greyed at once. Each tick shows the current count, then takes one
     * off: after about 60 one-second ticks the count reaches 0 and resetSendCodeButton enables it
     * again.
     */
    private fun startCountdown() {
        countdownSeconds = 60
        sendCodeButton?.setBackgroundColor(getCompatColor(resources, R.color.transparent))
        sendCodeButton?.setTextColor(getCompatColor(resources, R.color.half_black_gray))
        sendCodeButton.isEnabled = false
        updateResendCountdown()

        // The old runnable is removed before being replaced, so a second request cannot leave two
        // chains posting ticks and counting down twice as fast.
        lifecycleTasks.removeCallbacks(countdownTask)
        countdownTask = Runnable {
            updateResendCountdown()
            countdownSeconds--
            if (countdownSeconds <= 0) {
                resetSendCodeButton()
            } else {
                lifecycleTasks.postDelayed(countdownTask, 1000)
            }
        }
        lifecycleTasks.postDelayed(countdownTask, 1000)
    }

    /**
     * A null EditText counts as empty, so it also shows the toast and stops the click.
     */
    private fun isFieldEmpty(editText: EditText?, message: String): Boolean {
        if (editText?.text.isNullOrEmpty()) {
            showToast(message)
            return true
        }
        return false
    }

    private fun getCountryCode(): String {
        // Expects the label in the "iso+code" form written by onActivityResult and returns what
        // follows the plus, so "AB+12" gives "12".
        return localeTextView.text.toString().trim().split("+")[1]
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_info
    }

    override fun initView() {
        // Any emission, null included, closes the loading dialog; only a non-null token starts the
        // countdown.
        viewModel.codeTokenLiveData
            .observe(this) {
                LoadingDialog.getInstance().dismiss()
                if (it != null) startCountdown()
            }
        viewModel.userInfoLiveData
            .observe(this) {
                LoadingDialog.getInstance().dismiss()
                if (it != null) {
                    ToastUtils.showText(
                        this,
                        this.getString(if (bindType == BIND_TYPE_PHONE) R.string.phone_binded else R.string.email_binded)
                    )
                    finish()
                }
            }

        sendCodeButton.setOnClickListener {
            if (bindType == BIND_TYPE_PHONE) {
                // 检查电话栏位
                if (isFieldEmpty(accountEdit, getString(R.string.user_placeholder_phone))) return@setOnClickListener
                if (!isValidPhone(accountEdit.text.toString())) {
                    ToastUtils.showText(this, getString(R.string.invalid_phone_number))
                    return@setOnClickListener
                }
            } else {
                // 检查email栏位
                if (isFieldEmpty(accountEdit, getString(R.string.user_placeholder_email))) return@setOnClickListener
                if (!isValidEmail(accountEdit.text.toString())) {
                    ToastUtils.showText(this, getString(R.string.invalid_email_address))
                    return@setOnClickListener
                }
            }
            LoadingDialog.getInstance().show(this@BindInfoActivity)

            // A phone request sends the country code and the trimmed number, and an email request
            // sends only the trimmed address.
            val reqBind2 = if (bindType == BIND_TYPE_PHONE) {
                RequestBindReq(
                    phoneCode = getCountryCode(),
                    phoneNumber = accountEdit.text.toString().trim()
                )
            } else {
                RequestBindReq(
                    email = accountEdit.text.toString().trim()
                )
            }
            viewModel.requestBind(reqBind2)
        }

        bindButton.setOnClickListener {
            // 檢查並驗證電話號碼
            if (bindType == BIND_TYPE_PHONE) {
                // 检查电话栏位
                if (isFieldEmpty(accountEdit, getString(R.string.user_placeholder_phone))) return@setOnClickListener
                if (!isValidPhone(accountEdit.text.toString())) {
                    ToastUtils.showText(this, getString(R.string.invalid_phone_number))
                    return@setOnClickListener
                }
            } else {
                // 检查email栏位
                if (isFieldEmpty(accountEdit, getString(R.string.user_placeholder_email))) return@setOnClickListener
                if (!isValidEmail(accountEdit.text.toString())) {
                    ToastUtils.showText(this, getString(R.string.invalid_email_address))
                    return@setOnClickListener
                }
            }
            // 檢查驗證碼
            if (isFieldEmpty(codeEdit, getString(R.string.signup_smscode_enter))) return@setOnClickListener

            LoadingDialog.getInstance().show(this@BindInfoActivity)
            // The request carries only the token from the last code request and the typed code.
            // The account is checked above but not sent here, so the code must first have been
            // requested for the address now in the field.
            viewModel.bind(BindReq(viewModel.codeTokenLiveData.value?.token ?: "", codeEdit.text.toString()))
        }

        // 跳轉至選擇國家列表頁
        localeButton.setOnClickListener {
            // The request code given here must match the one onActivityResult checks, or the
            // chosen country is ignored.
            startActivityForResult(
                Intent(this, LocaleActivity::class.java),
                100
            )
        }

    }

    override fun initData() {
        val intent = this.intent
        // A missing extra gives 0, which is BIND_TYPE_PHONE, so the screen falls back to phone
        // binding.
        bindType = intent?.extras?.getInt(EXTRA_BIND_TYPE) ?: 0
        bigTitleView.text = getString(if (bindType == BIND_TYPE_PHONE) R.string.binding_title_phone else R.string.binding_title_email)

        if (bindType == BIND_TYPE_PHONE) {
            accountEdit.hint = getString(R.string.user_placeholder_phone)
            localeButton.visibility = View.VISIBLE
            localeDividerView.visibility = View.VISIBLE
        } else {
            accountEdit.hint = getString(R.string.user_placeholder_email)
            localeButton.visibility = View.GONE
            localeDividerView.visibility = View.GONE
        }
        codeEdit.hint = getString(R.string.signup_smscode_enter)
    }
    // 取得國家選擇頁返回的國碼資訊
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this request code and result code are handled. The label is updated only when the
        // picker returns an ISO code and a non-zero country code, so the previous label otherwise
        // stays.
        if (requestCode == 100 && resultCode == 101) {
            (data?.getSerializableExtra(101.toString()) as CountryCodeInfo?)?.run {
                if (isoCode != null && countryCode != 0) localeTextView.text = "$isoCode+$countryCode"
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
