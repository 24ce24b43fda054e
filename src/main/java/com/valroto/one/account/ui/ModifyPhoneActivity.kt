/*
 * Lets the user replace the account's phone number in two stages: pass a PIN check and request an
 * SMS code, then submit that code. Clicking send opens a PIN setup or confirm window from
 * pinManager, or calls requestPhoneChange directly. The pinViewModel observers mark
 * PinManager.isPinVerified and then call requestPhoneChange. A successful code request starts a
 * 60-second resend countdown and returns a token, which the confirm button sends with the typed
 * code. A successful change updates AccountImpl, returns RESULT_OK and closes the screen.
 */
package com.valroto.one.account.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.dialog2.LoadingDialog
import app.ui.util.getActivityViewModel
import app.ui.util.getCompatColor
import app.util2.DensityUtils
import app.util2.ToastUtils
import com.valroto.one.common.adapter.KeyboardVisibilityHelper
import com.valroto.one.AccountImpl
import com.valroto.one.account.R
import com.valroto.one.account.changephone.ChangePhoneViewModel
import com.valroto.one.account.model.CodeTokenInfo
import com.valroto.one.account.model.ModifyPhoneRequest
import com.valroto.one.countrycodes.CountryCodeInfo
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.pin.PinManager
import com.valroto.one.pin.PinViewModel
import com.valroto.one.regist.LocaleActivity

class ModifyPhoneActivity : BaseActivity() {
  private val localeButton by lazy { findViewById<View>(R.id.ll_locale_button) }
  private val localeText by lazy { findViewById<TextView>(R.id.tv_locational_info) }
  private val newPhoneEdit by lazy { findViewById<EditText>(R.id.edit_new_phone_number) }
  private val verifyCodeEdit by lazy { findViewById<EditText>(R.id.et_verification_code) }
  private val sendButton by lazy { findViewById<TextView>(R.id.sendCode) }
  private val confirmButton by lazy { findViewById<Button>(R.id.tv_confirm) }
  private val scrollView by lazy { findViewById<ScrollView>(R.id.scrollview) }

  override fun getLayoutId(): Int
     {
      return R.layout.activity_modify_phone
    }

  /**
   * Comes from the launching intent's EXTRA_TOKEN and is empty if that extra is absent. It is sent
   * with the code request, not with the final confirmation.
   */
  private var token: String = ""

  val pinManager: PinManager by lazy {
    PinManager()
  }

  val pinViewModel: PinViewModel by lazy {
    getActivityViewModel(this, PinViewModel::class.java)
  }


  private val changePhoneViewModel by lazy {
    getActivityViewModel(this, ChangePhoneViewModel::class.java)
  }

  @SuppressLint("SetTextI18n")
  override fun initView() {
    // These PIN window callbacks only show the loading dialog and pass the PIN to pinViewModel.
    // The observers below handle the outcome.
    pinManager.newPinCallback = { pin, _ ->
      LoadingDialog.getInstance().show(this@ModifyPhoneActivity)
      pinViewModel.setPin(pin)
    }
    pinManager.confirmCallback = { pin, _ ->
      LoadingDialog.getInstance().show(this@ModifyPhoneActivity)
      pinViewModel.verifyPin(pin)
    }
    //请求验证码
    pinViewModel.verifyResult.observe(this, Observer { result ->
      LoadingDialog.getInstance().dismiss()
      pinManager.dismissConfirmWindow()
      // A null or false result keeps the user on the screen and sends no request. Only true marks
      // the PIN verified and goes on to request the SMS code.
      if ((result != null) && result) {
        PinManager.isPinVerified = true
        requestPhoneChange()
      }
    })
    //设置 PIN 码
    pinViewModel.setPinResult.observe(this, Observer { result ->
      LoadingDialog.getInstance().dismiss()
      pinManager.dismissSetupWindow()
      if ((result != null) && result) {
        PinManager.isPinVerified = true
        requestPhoneChange()
      }
    })
    //验证码结果
    changePhoneViewModel.requestModifyPhoneResult.observe(this, Observer {
      // A non-null result means the code was sent, so the resend countdown starts. Its token is
      // read again when the user confirms.
      if (it != null) {
        startCountdown()
      }
      LoadingDialog.getInstance().dismiss()
    })
    changePhoneViewModel.modifyPhoneResult.observe(this, Observer {
      LoadingDialog.getInstance().dismiss()
      // A null result leaves the activity open so the user can retry. Only non-null user info is
      // stored and closes the screen.
      if (it != null) {
        AccountImpl.apply {
          userInfo = it
          notifyUserUpdated()
        }
        ToastUtils.showText(this, getString(R.string.phone_been_changed))
        setResult(RESULT_OK)
        finish()
      }
    })
  }


  var countdownSeconds = 60

  /**
   * Holds the current tick so it can be removed before a new countdown replaces it.
   */
  var countdownRunnable: Runnable = Runnable { }

  var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

  var keyboardWatcher = KeyboardVisibilityHelper()

  private fun resetSendButton() {
    sendButton.apply {
      isEnabled = true
      text = getString(R.string.signup_smscode_resend)
      setTextColor(getCompatColor(this@ModifyPhoneActivity.resources, R.color.fox_deep_orange))
    }
  }

  private fun startCountdown() {
    countdownSeconds = 60
    //UI
    sendButton.apply {
      setBackgroundColor(getCompatColor(this@ModifyPhoneActivity.resources, R.color.transparent))
      setTextColor(getCompatColor(this@ModifyPhoneActivity.resources, R.color.half_black_gray))
      text = getString(R.string.signup_smscode_resendin, countdownSeconds.toString())
      isEnabled = false
    }
    //Runnable
    lifecycleTasks.removeCallbacks(countdownRunnable)
    // The previous tick is removed just above, so a second successful request restarts the
    // countdown instead of running two at once. Each tick shows the current count and then
    // decrements it. Starting at 60, the ticks show 60, 59 … 1. After the sixtieth tick the count
    // reaches 0, and the button is reset instead of the tick being posted again.
    countdownRunnable = Runnable {
      sendButton.text = getString(R.string.signup_smscode_resendin, countdownSeconds.toString())
      countdownSeconds--
      if (countdownSeconds <= 0) {
        resetSendButton()
      } else {
        lifecycleTasks.postDelayed(countdownRunnable, 1000)
      }
    }
    //执行
    lifecycleTasks.postDelayed(countdownRunnable, 1000)
  }

  private fun requestPhoneChange() {
    // The locale text is kept as "ISO+code" (see onActivityResult), so the part after the first
    // "+" is the numeric country code. For example, "GB+44" gives "44".
    val country = localeText.text.split("+")[1]
    val phoneNumber = newPhoneEdit.text.toString().trim()
    LoadingDialog.getInstance().show(this)
    // Sends the stored PIN, or an empty string if there is none, together with the launch token,
    // the country code and the trimmed new number.
    changePhoneViewModel.requestModifyPhone(
      PinManager.pin.orEmpty(),
      ModifyPhoneRequest(token, country, phoneNumber)
    )
  }

  override fun initData() {
    token = intent.getStringExtra(EXTRA_TOKEN).orEmpty()
    layoutListener = keyboardWatcher.watchActivity(this)
    keyboardWatcher.listener = object : KeyboardVisibilityHelper.KeyboardVisibilityListener {
      override fun onKeyboardVisibilityChanged(keyboardVisible: Boolean) {
        if (keyboardVisible) {
          // The delay gives the layout time to resize for the keyboard before scrolling the
          // focused field into view. It scrolls by 30dp for the code field and by 90dp for a field
          // with the invitation-code id.
          lifecycleTasks.postDelayed({
            when (currentFocus?.id) {
              R.id.et_verification_code -> {
                scrollView.smoothScrollBy(0, DensityUtils.dpToPx(30f))
              }
              R.id.et_invitation_code -> {
                scrollView.smoothScrollBy(0, DensityUtils.dpToPx(90f))
              }
            }
          }, 150)
        }
      }
    }

    localeButton.setOnClickListener {
      val intent = Intent(this@ModifyPhoneActivity, LocaleActivity::class.java)
      // locale picker request code
      startActivityForResult(intent, 100)
    }
    //发短信
    sendButton.setOnClickListener {
      val phoneNumber = newPhoneEdit.text.toString()
      if (!TextUtils.isEmpty(phoneNumber.trim())) {
        // The checks run in this order. An unverified PIN always opens the setup window. Once the
        // PIN is verified, an existing PIN sends the request at once; otherwise the confirm window
        // is shown.
        val isVerified = PinManager.isPinVerified
        if (!isVerified) {
          pinManager.showSetupWindow(this)
          return@setOnClickListener
        }
        val hasPin = PinManager.hasPin()
        if (hasPin) {
          requestPhoneChange()
          return@setOnClickListener
        }
        //弹出确认 PIN 码框
        pinManager.showConfirmWindow(this)
      } else {
        ToastUtils.showText(this, getString(R.string.no_new_phone))
      }
    }

    confirmButton.setOnClickListener {
      //验证码
      val verifyCode = verifyCodeEdit.text.toString().trim()
      //新手机号
      val newPhoneNumber = newPhoneEdit.text.toString()
      if (TextUtils.isEmpty(newPhoneNumber.trim())) {
        ToastUtils.showText(this, getString(R.string.no_new_phone))
      } else if (TextUtils.isEmpty(verifyCode)) {
        ToastUtils.showText(this, getString(R.string.no_code))
      } else {
        LoadingDialog.getInstance().show(this)
        changePhoneViewModel.modifyPhone(CodeTokenInfo().apply {
          this.code = verifyCode
          // Uses the token returned by the code request, not the launch token. It is empty if no
          // code request has succeeded yet.
          this.token = changePhoneViewModel.requestModifyPhoneResult.value?.token.orEmpty()
        })
      }
    }
  }

  @SuppressLint("SetTextI18n")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // 100: locale picker request, 101: locale picked (also the extra's key)
    if (requestCode == 100 && resultCode == 101) {
      val locale = data?.getSerializableExtra(101.toString()) as CountryCodeInfo?
      if (locale?.isoCode != null && locale.countryCode != 0) {
        localeText.text = "${locale.isoCode}+${locale.countryCode}"
      }
    }
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onDestroy() {
    keyboardWatcher.unwatchActivity(this, layoutListener)
    // Drops pending countdown ticks and scroll posts so none of them run after the views are gone.
    lifecycleTasks.removeCallbacksAndMessages(null)
    super.onDestroy()
  }

  companion object Launcher {
    const val REQUEST_CODE_DEFAULT = 1
    const val EXTRA_TOKEN = "extra_token"

    /**
     * The token is passed as EXTRA_TOKEN and read in initData. After a successful change, the
     * caller receives RESULT_OK under requestCode.
     */
    fun start(context: Activity, token: String, requestCode: Int = REQUEST_CODE_DEFAULT) {
      context.startActivityForResult(
        Intent(context, ModifyPhoneActivity::class.java).apply {
          putExtra(EXTRA_TOKEN, token)
        },
        requestCode)
    }
  }

}
