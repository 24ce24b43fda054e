/*
 * Confirms a payment in a bottom-sliding screen. It reads the amount, asset id, recipient, trace
 * and memo from its launch intent and shows the asset and payee as their view models load them. It
 * then submits the transfer with the PIN typed on the number pad, or with a stored PIN that a
 * fingerprint decrypts into the number view. The loadAsset and loadUser calls read assetId and
 * recipient, so those fields must already hold the intent values when initView reaches them. The
 * view model's success and failure events close the loading dialog and either finish the screen or
 * clear the input.
 */
package com.valroto.one.transfer

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.util.formatPercent
import app.util.fromDotDecimalPoint
import app.util.useDotDecimalPoint
import app.prefs.AppLifecycleManager
import app.image.ImageLoaderHolder
import app.ui.util.getActivityViewModel
import app.ui.util.getCompatColor
import app.util2.NumberParser
import app.util2.ToastUtils
import app.dialog2.LoadingDialog
import app.wallet.WalletAssetViewModel2
import app.wallet.WalletUserViewModel
import androidx.core.os.CancellationSignal
import com.valroto.one.component.widget.NumberKeyboardView
import com.valroto.one.component.widget.NumberView
import com.valroto.one.component.widget.RoundedImageView
import com.valroto.one.config.ConfigManager
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.pin.PinManager
import com.valroto.one.support.framework.network.APILoader
import com.valroto.one.toolkit.biometrics.FingerprintDialog
import com.valroto.one.toolkit.biometrics.FingerprintHelper
import com.valroto.one.wallet.R
import com.valroto.one.wallet.WalletAPI
import com.valroto.one.wallet.model.WalletAssetBean

class TransferDialogActivity : BaseActivity() {
    companion object {
        val amountKey = "amount"
        val assetIdKey = "assetId"
        val recipientKey = "recipient"
        val traceKey = "trace"
        val memoKey = "memo"

        /**
         * Packs the arguments under the companion keys, and a null memo is stored as is.
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen. The slide-in
         * animation goes to whatever activity AppLifecycleManager reports as top, and is skipped
         * when it reports none.
         */
        fun start(
            context: Context,
            amount: String,
            assetId: String,
            recipient: String,
            trace: String,
            memo: String?
        ) {
            val intent = Intent(context, TransferDialogActivity::class.java)
            intent.putExtra(amountKey, amount)
            intent.putExtra(assetIdKey, assetId)
            intent.putExtra(recipientKey, recipient)
            intent.putExtra(traceKey, trace)
            intent.putExtra(memoKey, memo)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            AppLifecycleManager.getTopActivity()
                ?.overridePendingTransition(
                    R.anim.activity_bottom_in,
                    0
                )
        }
    }

    val titleView by lazy { findViewById<TextView>(R.id.title) }
    val iconView by lazy { findViewById<RoundedImageView>(R.id.transferIcon) }
    val numberKeyboard by lazy { findViewById<NumberKeyboardView>(R.id.number_keyboard) }
    val chainIconView by lazy { findViewById<RoundedImageView>(R.id.transferChainIcon) }
    val amountView by lazy { findViewById<TextView>(R.id.transferAmount) }
    val legalPriceView by lazy { findViewById<TextView>(R.id.transferLegal) }
    val symbolView by lazy { findViewById<TextView>(R.id.transferSymbol) }
    val descriptionView by lazy { findViewById<TextView>(R.id.transferDescription) }
    val numberView by lazy { findViewById<NumberView>(R.id.transferNumberView) }
    val containerView by lazy { findViewById<View>(R.id.container) }
    val backView by lazy { findViewById<View>(R.id.outframe) }

    val api by lazy { APILoader().create(WalletAPI::class.java) }
    val transferViewModel by lazy { getActivityViewModel(WalletAssetViewModel2::class.java) }
    val walletUserViewModel by lazy { getActivityViewModel(WalletUserViewModel::class.java) }

    /**
     * Holds the amount as converted by fromDotDecimalPoint for display; useDotDecimalPoint
     * converts it back before it is sent.
     */
    var amount = ""
    var assetId = ""
    var recipient = ""
    var trace = ""
    var memo: String? = null
    /**
     * Set to the number view's text each time input completes, just before the transfer call.
     */
    var pin = ""

    override fun getLayoutId(): Int = R.layout.activity_transfer_dialog

    override fun initView() {
        // The title starts as the anonymous payee; it is replaced only when the loaded user has a
        // non-empty fullname, so a null user or blank name keeps the placeholder.
        walletUserViewModel.userLiveData.observe(this, { user ->
            if (!TextUtils.isEmpty(user?.fullname)) {
                titleView.text = getString(R.string.pay_to, user?.fullname)
            }
        })
        numberKeyboard.onChange = {
            numberView.appendWord(it)
        }
        numberKeyboard.onDelete = {
            numberView.deleteLast()
        }
        transferViewModel.assetLiveData.observe(this, {
            if (it != null) {
                bindAsset(it)
            }
        })
        // Clears the entered digits so a wrong PIN can be typed again; the screen stays open.
        transferViewModel.transferFailed.observe(this, {
            LoadingDialog.getInstance().dismiss()
            numberView.clear()
        })
        // Success is the only path here that closes the screen on its own.
        transferViewModel.transferSucceeded.observe(this, {
            LoadingDialog.getInstance().dismiss()
            showToast(getString(R.string.comm_succ))
            finish()
        })
        transferViewModel.loadAsset(assetId)
        walletUserViewModel.loadUser(recipient)


        // Shows the loading dialog, which stays until transferFailed or transferSucceeded fires.
        numberView.onInputCodeFinished = {
            LoadingDialog.getInstance().show(this)
            pin = numberView.text
            transferViewModel.transfer(
                pin,
                assetId,
                amount.useDotDecimalPoint(),
                recipient,
                trace,
                memo
            )
        }

        // Offer fingerprint unlock of the stored PIN when it is available
        val fingerprintHelper = FingerprintHelper(applicationContext)
        // Fingerprint is offered only when all five checks hold; otherwise the user types the PIN
        // on the keypad.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && PinManager.hasStoredCredentials()
            && fingerprintHelper.isHardwareDetected()
            && fingerprintHelper.hasEnrolledFingerprints()
            && fingerprintHelper.isKeyguardSecure()
        ) {
            // Decryption needs both ciphertext and iv, so a missing half makes the pair useless.
            val crypto = PinManager.storedCrypto
            val iv = PinManager.storedIv
            // This one signal is shared by the decrypt call and the DismissListener, so closing
            // the dialog cancels the pending fingerprint read.
            val cancellationSignal = CancellationSignal()
            if (crypto != null && iv != null) {
                val fingerprintDialog = FingerprintDialog(this)
                fingerprintDialog.prepare()
                // The callback and decryption start only once the dialog is showing, so messages
                // always have a visible dialog to land in.
                fingerprintDialog.setOnShowListener {
                    fingerprintHelper.setCallback(
                        object : FingerprintHelper.FingerprintCallback {
                            override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
                                fingerprintDialog.showMessage(errString?.toString())
                            }

                            override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence?) {
                                fingerprintDialog.showMessage(helpString?.toString())
                            }

                            override fun onEncrypted(encrypted: String, iv: String) {
                                super.onEncrypted(encrypted, iv)
                            }

                            // Replaces any digits already typed with the decrypted PIN rather than
                            // appending to them.
                            override fun onDecrypted(decrypted: String) {
                                numberView.clear()
                                numberView.appendWord(decrypted)
                            }

                            override fun onAuthenticationSucceeded(result: androidx.core.hardware.fingerprint.FingerprintManagerCompat.AuthenticationResult?) {
                                fingerprintDialog.showSuccess()
                                fingerprintDialog.dismiss()
                            }

                            // The stored credentials are cleared because the key can no longer
                            // decrypt them. Manual entry remains available.
                            override fun onKeyInvalidated() {
                                ToastUtils
                                    .showText(
                                        this@TransferDialogActivity,
                                        getString(com.valroto.one.account.R.string.fingerprint_expired)
                                    )
                                PinManager.clearCredentials()
                                fingerprintDialog.dismiss()
                            }

                            // A single failed match closes the dialog, leaving the keypad for
                            // entry.
                            override fun onAuthenticationFailed() {
                                ToastUtils.showText(
                                    this@TransferDialogActivity,
                                    getString(com.valroto.one.account.R.string.comm_failed)
                                )
                                fingerprintDialog.dismiss()
                            }
                        })
                    // Decrypts the stored ciphertext with its iv under the key alias pin_alias,
                    // reporting through the callback set above.
                    fingerprintHelper.decrypt(
                        "pin_alias",
                        crypto,
                        iv,
                        cancellationSignal
                    )
                }
                fingerprintDialog.setOnDismissListener(DismissListener(cancellationSignal))
                fingerprintDialog.show()

            } else {
                // Incomplete stored data is discarded
                PinManager.storedCrypto = null
                // Both halves are cleared so that a later check does not find a partial pair
                // again.
                PinManager.storedIv = null
            }
        }
    }


    override fun initData() {
        // Makes the status bar transparent on Lollipop and later; older versions keep their
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getCompatColor(resources, R.color.transparent))
        }
        // Missing extras become empty strings, while memo stays null when absent.
        amount = intent.extras?.getString(amountKey)?.fromDotDecimalPoint() ?: ""
        assetId = intent.extras?.getString(assetIdKey) ?: ""
        recipient = intent.extras?.getString(recipientKey) ?: ""
        trace = intent.extras?.getString(traceKey, "") ?: ""
        memo = intent.extras?.getString(memoKey, null)
        titleView.text = getString(R.string.pay_to, getString(R.string.anonymous))
        amountView.text = amount
        backView.setOnClickListener {
            finish()
        }
    }


    /**
     * Fills the asset icon, chain badge, symbol and fiat value once the asset loads.
     */
    fun bindAsset(asset: WalletAssetBean) {
        asset.icon?.let {
            ImageLoaderHolder.loadUrl(iconView, it)
        }
        // The badge is hidden when the asset is its own chain asset. A null chain compares against
        // an empty string, so the badge then shows unless assetId is also empty.
        if (asset.assetId == asset.chain?.assetId ?: "") {
            chainIconView.visibility = View.GONE
        } else {
            asset.chain?.icon?.let {
                ImageLoaderHolder.loadUrl(chainIconView, it)
            }
            chainIconView.visibility = View.VISIBLE
        }
        // Shadows the amount field with its numeric value. For example, amount 2 at price 1.5
        // gives 3.0 before ConfigManager converts it to the display currency.
        val amount = NumberParser.parseDouble(amount)
        val price = ConfigManager.convertToCurrency(amount * asset.price).formatPercent()
        symbolView.text = asset.symbol
        legalPriceView.text = "${ConfigManager.currencySymbol}$price"
    }

    /**
     * Every way of closing the screen, including the outer tap and a successful transfer, plays
     * the slide-out animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.activity_bottom_out)
    }

    /**
     * Cancels the fingerprint operation when the dialog closes for any reason. It checks first so
     * that an already cancelled signal is not cancelled twice.
     */
    class DismissListener(private val cancellationSignal: CancellationSignal) :
        DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            val canceled = cancellationSignal.isCanceled
            if (!canceled) {
                cancellationSignal.cancel()
            }
        }
    }
}
