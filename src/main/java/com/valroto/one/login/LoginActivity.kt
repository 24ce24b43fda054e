/*
 * Login screen that checks the name and password fields, calls LoginViewModel.login and reacts to
 * three LiveData results. A successful login or pin change calls AccountImpl.notifyAccountChanged,
 * and a failed one calls AccountImpl.clearSession. When the view model reports a pin reset is
 * required, MigratePinDialog collects the current advanced pin into pin. PinManager's setup window
 * then collects a new pin, and its callback sends both to PinViewModel.modifyPin. That result
 * closes the setup window. Links open the forgot-password and SMS-login screens.
 */
package com.valroto.one.login

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.dialog2.LoadingDialog
import app.ui.util.getActivityViewModel
import androidx.lifecycle.Observer
import com.valroto.one.AccountImpl
import com.valroto.one.account.R
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.pin.PinManager
import com.valroto.one.pin.PinViewModel

class LoginActivity : BaseActivity() {

    /**
     * Both launchers return early on a null context. NEW_TASK lets a non-Activity context start
     * the screen, and CLEAR_TOP removes activities stacked above an existing instance.
     */
    companion object Launcher {

        fun start(context: Context?) {
            if (context == null) return
            val i = Intent(context, LoginActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context?.startActivity(i)
        }

        fun startWithPhone(context: Context?, number: String) {
            context ?: return
            val i = Intent(context, LoginActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            i.putExtra(EXTRA_PHONE_NUMBER, number)
            context?.startActivity(i)
        }

        /**
         * Read in initData and onNewIntent to prefill the login name.
         */
        const val EXTRA_PHONE_NUMBER = "phone_number"
    }

    private val loginButton: Button by lazy { this.findViewById<Button>(R.id.tv_login) }
    
    private val loginSmsView: View by lazy{ this.findViewById<View>(R.id.tv_login_with_sms)}
    
    private val forgotPasswordView: View by lazy {
        findViewById<View>(R.id.tv_forgot_password)
    }

    private val loginNameInput: EditText by lazy {
        findViewById<EditText>(R.id.et_login_username)
    }

    private val loginPasswordInput: EditText by lazy {
        findViewById<EditText>(R.id.et_login_password)
    }

    private val loginViewModel: LoginViewModel by lazy {
        getActivityViewModel(this, LoginViewModel::class.java)
    }

    private val pinViewModel: PinViewModel by lazy {
        getActivityViewModel(this, PinViewModel::class.java)
    }

    private val pinManager = PinManager()
    /**
     * Old advanced pin from the migrate dialog. It is empty until the user enters one, and it is
     * set before the setup window opens, so newPinCallback can pass it to modifyPin.
     */
    private var pin = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initView() {

        // The second callback argument is ignored, and the loading dialog stays up until
        // modifyPinResult arrives.
        pinManager.newPinCallback = { newPin, _ ->
            pinViewModel.modifyPin(pin, newPin)
            LoadingDialog.getInstance().show(this)
        }

        /**
         * Observe the login result
         */
        loginViewModel.getLoginSuccess().observe(this, Observer<Boolean> {
            // Comparing with true treats a null value the same as false.
            if (it == true) {
                LoadingDialog.getInstance().dismissDelayed()
                AccountImpl.notifyAccountChanged()
            } else {
                AccountImpl.clearSession()
            }
        })

        /**
         * Ask for the advanced pin and migrate it when required
         */
        loginViewModel.getResetPinRequired().observe(this, Observer<Boolean> {
            if (it == true) {
                LoadingDialog.getInstance().dismiss()
                val migratePinDialog = MigratePinDialog(this)
                migratePinDialog.getNextButton().setOnClickListener {
                    // An empty pin leaves the dialog open and does not start the setup window.
                    if (TextUtils.isEmpty(migratePinDialog.getAdvancedPin().text)) {
                        return@setOnClickListener
                    }
                    pin = migratePinDialog.getAdvancedPin().text.toString()
                    migratePinDialog.dismiss()
                    pinManager.showSetupWindow(this@LoginActivity)
                }
                migratePinDialog.show()
            }
        })

        /**
         * Observe the reset pin result
         */
        pinViewModel.modifyPinResult.observe(this, Observer<Boolean> {
            // The loading dialog and setup window close whatever the result is.
            LoadingDialog.getInstance().dismiss()
            pinManager.dismissSetupWindow()
            if (it == true) {
                AccountImpl.notifyAccountChanged()
            } else {
                AccountImpl.clearSession()
            }
        })
    }

    override fun initData() {
        // The default "" covers a missing key, and the elvis covers a null extras bundle. A plain
        // launch therefore shows an empty name.
        loginNameInput.setText(intent.extras?.getString(EXTRA_PHONE_NUMBER, "") ?: "")
        loginButton.setOnClickListener {
            // The name is checked before the password, so only one toast shows per tap.
            if (TextUtils.isEmpty(loginNameInput.text?.toString())) {
                showToast(getString(R.string.user_placeholder_name))
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(loginPasswordInput.text?.toString())) {
                showToast(getString(R.string.login_err_nopsw))
                return@setOnClickListener
            }

            // The observers above dismiss this dialog, with a delay on login success or at once
            // when a pin reset is required.
            LoadingDialog.getInstance().show(this)
            loginViewModel.login(
                loginNameInput.text?.toString(),
                loginPasswordInput.text?.toString()
            )
        }

        forgotPasswordView.setOnClickListener {
            ForgotPasswordActivity.launch(
                this@LoginActivity,
                getString(R.string.login_password_forgot)
            )
        }

        loginSmsView.setOnClickListener { 
            startActivity(Intent(this@LoginActivity, LoginSMSActivity::class.java))
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Runs when an existing instance receives a new intent. The name field is overwritten, and
        // is cleared if the intent has no phone number.
        loginNameInput.setText(intent?.extras?.getString(EXTRA_PHONE_NUMBER, "") ?: "")
    }
}
