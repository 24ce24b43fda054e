/*
 * Verifies the current phone number with an SMS code before the user goes on to change it. The
 * send button asks ChangePhoneViewModel for a code, and the next button submits the typed code
 * together with the token from that request. The ViewModel's two LiveData results drive the rest:
 * a send-code result starts a 60-second resend countdown, and a verification result opens
 * ModifyPhoneActivity with the returned token. A keyboard helper scrolls the focused field into
 * view. Both the delayed scroll and the countdown ticks run on lifecycleTasks, which onDestroy
 * clears.
 */
package com.valroto.one.account.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import app.account.AccountManager
import com.valroto.one.common.adapter.KeyboardVisibilityHelper
import app.dialog2.LoadingDialog
import app.ui.util.getActivityViewModel
import app.ui.util.getCompatColor
import app.util2.DensityUtils
import app.util2.ToastUtils
import androidx.lifecycle.Observer
import com.valroto.one.account.R
import com.valroto.one.account.changephone.ChangePhoneViewModel
import com.valroto.one.account.model.CodeTokenInfo
import com.valroto.one.account.model.VerifyPhoneRequest
import com.valroto.one.delegate.BaseActivity

class RequestModifyPhoneActivity : BaseActivity() {

    /**
     * Each view is looked up on first access rather than when the activity is constructed.
     */
    private val phoneTips: TextView by lazy { findViewById(R.id.tv_phone_tips) }
    private val verifyCode: EditText by lazy { findViewById(R.id.et_verification_code) }
    private val sendBtn: TextView by lazy { findViewById(R.id.sendCode) }
    private val nextBtn: TextView by lazy { findViewById(R.id.tv_next) }
    private val mScrollView: ScrollView by lazy { findViewById(R.id.scrollview) }

    private val changePhoneViewModel: ChangePhoneViewModel by lazy {
        getActivityViewModel(
            this,
            ChangePhoneViewModel::class.java
        )
    }
    var keyboardHelper = KeyboardVisibilityHelper()
    /**
     * Returned by watchActivity in initData and handed back to unwatchActivity in onDestroy; it
     * stays null until initData runs.
     */
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Shared between startCountdown and the tick runnable, which reads and decrements it once per
     * second.
     */
    var countdownSeconds = 60
    /**
     * Holds the current tick runnable so that it can repost itself and can be removed before a new
     * countdown starts.
     */
    var countdownTask = Runnable {}

    override fun getLayoutId(): Int = R.layout.activity_request_modify_phone

    override fun initView() {
        // Both observers close the loading dialog on any result; a null result does only that,
        // leaving the send button and the screen unchanged.
        changePhoneViewModel.requestVerifyPhoneResult.observe(this, Observer<CodeTokenInfo> {
            LoadingDialog.getInstance().dismiss()
            if (it != null) {
                startCountdown()
            }
        })
        changePhoneViewModel.verifyPhoneResult.observe(this, Observer<CodeTokenInfo> {
            LoadingDialog.getInstance().dismiss()
            if (it != null) {
                ModifyPhoneActivity.start(this, it.token)
            }
        })
    }

    override fun initData() {
        // If AccountManager.userInfo is null, Kotlin string templates render each missing
        // part as the literal text "null".
        phoneTips.text =
            "${getString(R.string.verify_your_current_hone)}+${AccountManager.userInfo?.phoneCode} ${AccountManager.userInfo?.phoneNumber}"
        layoutListener = keyboardHelper.watchActivity(this)
        keyboardHelper.listener = object : KeyboardVisibilityHelper.KeyboardVisibilityListener {
            override fun onKeyboardVisibilityChanged(visible: Boolean) {
                if (visible) {
                    // Once the keyboard is shown, scroll the focused input into view
                    lifecycleTasks.postDelayed({
                        // currentFocus can be null or some other view; then no branch matches and
                        // nothing scrolls.
                        val id = currentFocus?.id
                        when (id) {
                            R.id.et_verification_code -> {
                                mScrollView.smoothScrollBy(0, DensityUtils.dp2px(30f))
                            }
                            R.id.et_invitation_code -> {
                                mScrollView.smoothScrollBy(0, DensityUtils.dp2px(90f))
                            }
                        }
                    }, 150)
                }
            }
        }
        sendBtn.setOnClickListener {
            LoadingDialog.getInstance().show(this@RequestModifyPhoneActivity)
            changePhoneViewModel.requestVerifyPhone()
        }
        nextBtn.setOnClickListener {
            val code = verifyCode.text.toString().trim()
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showText(this@RequestModifyPhoneActivity, getString(R.string.no_code))
                return@setOnClickListener
            }
            LoadingDialog.getInstance().show(this@RequestModifyPhoneActivity)
            changePhoneViewModel.verifyPhone(
                VerifyPhoneRequest(
                    code,
                    changePhoneViewModel.requestVerifyPhoneResult.value?.token ?: ""
                )
            )
        }
    }

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    RequestModifyPhoneActivity::class.java
                )
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for request code 1 closes this screen; every result still reaches the
        // superclass.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        keyboardHelper.unwatchActivity(this, layoutListener)
        // Drops any pending countdown ticks and delayed scrolls so none of them run against a
        // destroyed activity.
        lifecycleTasks.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun resetSendButton() {
        sendBtn.isEnabled = true
        sendBtn.text = getString(R.string.signup_smscode_resend)
        sendBtn.setTextColor(getCompatColor(resources, R.color.fox_deep_orange))
    }

    // Disables the send button and counts down once per second until it can be used again
    private fun startCountdown() {
        countdownSeconds = 60
        sendBtn.setBackgroundColor(getCompatColor(resources, R.color.transparent))
        sendBtn.setTextColor(getCompatColor(resources, R.color.half_black_gray))
        sendBtn.text = getString(R.string.signup_smscode_resendin, countdownSeconds.toString())
        sendBtn.isEnabled = false
        // Cancels a tick chain left over from an earlier result so two countdowns never run at
        // once.
        lifecycleTasks.removeCallbacks(countdownTask)
        countdownTask = Runnable {
            sendBtn.text =
                getString(R.string.signup_smscode_resendin, countdownSeconds.toString())
            // Each tick shows the current value and then decrements it. Starting from 60, the tick
            // that takes it from 1 to 0 is the 60th, about 60 seconds after start, and that tick
            // re-enables the button instead of reposting.
            if (--countdownSeconds <= 0) {
                resetSendButton()
            } else {
                lifecycleTasks.postDelayed(countdownTask, 1000)
            }
        }
        lifecycleTasks.postDelayed(countdownTask, 1000)
    }
}
