/*
 * Shows a transfer screen that sends a chosen wallet asset to the recipient id passed in the
 * launching intent, then opens the resulting snapshot. initView reads the intent extras, wires the
 * coin and amount widgets to the asset repository, and registers the payment observers. A confirm
 * tap fills and shows the pay dialog. The dialog's show listener gets a PIN either by
 * fingerprint-decrypting a stored PIN or from typed input. Every PIN source ends in
 * pinManager.confirmCallback, which calls PaymentViewModel.transfer with the current traceId,
 * selectedAssetId, amount and memo.
 */
package com.valroto.one.transfer

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import androidx.lifecycle.Observer

import d.e.a.cache.ComponentCache
import app.dialog2.LoadingDialog
import app.util.formatPercent
import app.util.useDotDecimalPoint
import app.util.useSystemLocale
import app.util2.NumberParser
import app.util2.ToastUtils
import app.util2.formatFixed
import app.ui.util.getActivityViewModel
import app.image.ImageLoaderHolder
import app.wallet2.WalletAssetRepository
import app.wallet.WalletUserViewModel

import com.valroto.one.component.widget.BackActionBar
import com.valroto.one.component.widget.RoundedImageView
import com.valroto.one.config.ConfigManager
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.instantpayment.InstantPaymentPayDialog
import com.valroto.one.instantpayment.PaymentViewModel
import com.valroto.one.pin.PinManager
import com.valroto.one.toolkit.biometrics.FingerprintHelper
import com.valroto.one.wallet.R
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.valroto.one.wallet.ui.SnapshotActivity
import com.valroto.one.wallet.viewmodel.WalletAssetViewModel
import com.valroto.one.wallet.viewmodel.WalletViewModel
import com.valroto.one.wallet.widget.CoinSelectBottomWindow

import java.util.UUID

/**
 * Screen state lives in the mutable fields below: selectedAsset and selectedAssetId drive the
 * confirm button and totals, and traceId ties one payment attempt together.
 */
class TransferActivity : BaseActivity() {

    override fun getLayoutId(): Int
         = R.layout.activity_transfer
    val actionBar by lazy { findViewById<BackActionBar>(R.id.action_bar) }
    val amountText by lazy { findViewById<EditText>(R.id.amount) }
    val coinSymbol by lazy { findViewById<TextView>(R.id.coin_symbol) }
    val coinIcon by lazy { findViewById<ImageView>(R.id.coin_icon) }
    val coinName by lazy { findViewById<TextView>(R.id.coin_name) }
    val coinBalance by lazy { findViewById<TextView>(R.id.coin_balance) }
    val coinSelect by lazy { findViewById<View>(R.id.coin_select) }
    val arrow by lazy { findViewById<View>(R.id.arrow) }
    val amountSymbol by lazy { findViewById<TextView>(R.id.amount_symbol) }
    val noCoin by lazy { findViewById<View>(R.id.no_coin) }
    val confirmButton by lazy { findViewById<TextView>(R.id.confirm_button) }
    val memo by lazy { findViewById<EditText>(R.id.memo) }

    val avatar by lazy { findViewById<RoundedImageView>(R.id.avatar) }
    val transferUserName by lazy { findViewById<TextView>(R.id.transferUserName) }
    val transferUserId by lazy { findViewById<TextView>(R.id.transferUserId) }
    val chainIcon by lazy { findViewById<RoundedImageView>(R.id.chainIcon) }

    val transferTotalAmount by lazy { findViewById<TextView>(R.id.transferTotalAmount) }
    val transferTotalSymbol by lazy { findViewById<TextView>(R.id.transferTotalSymbol) }
    val transferTotalLegal by lazy { findViewById<TextView>(R.id.transferTotalLegal) }

    val coinSelectWindow by lazy {
        CoinSelectBottomWindow(this)
    }

    val mWalletViewModel by lazy {
        getActivityViewModel(WalletViewModel::class.java)
    }

    val mWalletAssetViewModel by lazy {
        getActivityViewModel(WalletAssetViewModel::class.java)
    }

    val mPaymentViewModel by lazy {
        getActivityViewModel(PaymentViewModel::class.java)
    }

    val walletUserViewModel by lazy {
        getActivityViewModel(WalletUserViewModel::class.java)
    }

    /**
     * Kept current by repository observers and passed to the coin picker; it may be null if the
     * repository emits null.
     */
    var assets: List<FoxWalletAssetBean>? = emptyList()
    var selectedAsset: FoxWalletAssetBean? = null
    var transferId: String = ""
    var name: String = ""
    var amount: Double = 0.0
    var traceId: String = ""
    var selectedAssetId: String? = null

    val pinManager by lazy { PinManager() }
    val payDialog by lazy {
        InstantPaymentPayDialog(this)
    }
    val fingerprintHelper by lazy { FingerprintHelper(applicationContext) }
    /**
     * Replaced on each fingerprint prompt, because a signal stays cancelled once cancel has been
     * called.
     */
    var cancellationSignal = CancellationSignal()

    override fun initView() {
        // Missing extras fall back to an empty id and name, a null asset id and an amount of 0.0.
        transferId = intent.getStringExtra(REQUEST_TRANSFER_ID) ?: ""
        name = intent?.getStringExtra(nameKey) ?: ""
        selectedAssetId = intent?.getStringExtra(assetKey)
        amount = intent?.getDoubleExtra(amountKey, 0.0) ?: 0.0

        if (!TextUtils.isEmpty(name)) {
            // The name arrives URI-encoded, so for example "a%20b" is shown as "a b".
            name = Uri.decode(name)
            transferUserName.text = name
        }
        transferUserId.text = transferId
        mWalletViewModel.fetchAssets()


        // Registered before either branch below, so the coin picker always has the latest sorted
        // list whichever way the first coin is chosen.
        ComponentCache.getOrCreate(WalletAssetRepository::class.java).sortedAssetsLiveData
            .observe(this, Observer {
                assets = it
            })

        // Without an asset id the first sorted asset becomes the default; with one, only that
        // asset is observed.
        if (TextUtils.isEmpty(selectedAssetId)) {
            observeAssetsAndSelectDefault()
        } else {
            loadSelectedCoinById()
        }

        // Added before the amount is prefilled below, so the prefill also runs this watcher and
        // sets the button and totals.
        amountText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateConfirmButton()
                if (s.isNullOrBlank()) {
                    transferTotalAmount.text = "0.00"
                    transferTotalLegal.text = "${ConfigManager.currencySymbol}0.00"
                } else {
                    // The fiat total is the typed amount times the asset price; for example, input
                    // "2" with price 3.5 gives 7.0 before currency conversion and formatting. With
                    // no selected asset the fiat line is left unchanged.
                    var total = NumberParser.parseDouble(s.toString().useDotDecimalPoint())
                    if (total == 0.0) {
                        transferTotalAmount.text = "0.00"
                    } else {
                        transferTotalAmount.text = s.toString()
                    }

                    selectedAsset?.let {
                        total *= it.price
                        transferTotalLegal.text =
                            "${ConfigManager.currencySymbol}${
                                ConfigManager.convertToCurrency(total)
                                    .formatPercent()
                            }"
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // An amount of 0.0, including a missing extra, leaves the field empty rather than showing
        // a zero.
        if (amount == 0.0) {
            amountText.setText("")
        } else {
            amountText.setText(formatFixed(amount))
        }

        // A failed transfer gets a fresh trace id and closes both dialogs, leaving the screen open
        // for another try.
        mPaymentViewModel.errorLiveData.observe(this, Observer {
            traceId = UUID.randomUUID().toString()
            payDialog.dismiss()
            LoadingDialog.getInstance().dismiss()
        })

        // On success the snapshot screen opens, with an empty id if the snapshot is null, and this
        // screen finishes.
        mPaymentViewModel.snapshotLiveData.observe(this, Observer {
            payDialog.dismiss()
            LoadingDialog.getInstance().dismiss()
            SnapshotActivity.startWithId(this, it?.snapshotId ?: "")
            finish()
        })

        // Fingerprint decryption and typed entry both call this callback. It sends the amount with
        // a dot decimal point so that the parsing does not depend on the locale.
        pinManager.confirmCallback = { pin, type ->
            LoadingDialog.getInstance().show(this)
            mPaymentViewModel.transfer(
                pin,
                transferId,
                selectedAssetId,
                amountText.text.toString().useDotDecimalPoint(),
                memo.text?.toString(),
                traceId
            )
        }

        payDialog.setOnShowListener(DialogInterface.OnShowListener {
            val crypto = PinManager.storedCrypto
            val iv = PinManager.storedIv
            // fingerprint unlock needs API 23 and a stored encrypted PIN, otherwise fall back to PIN input
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                fingerprintHelper.isHardwareDetected() &&
                fingerprintHelper.hasEnrolledFingerprints() &&
                fingerprintHelper.isKeyguardSecure() &&
                crypto != null &&
                iv != null
            ) {
                // Fingerprint mode is tried first; the callbacks below switch the dialog to PIN
                // entry when a scan fails, is cancelled or the key is no longer valid.
                cancellationSignal = CancellationSignal()
                payDialog.showFingerprint()
                fingerprintHelper.setCallback(object : FingerprintHelper.FingerprintCallback {
                    override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
                        // Dismissing here also cancels the signal through the dismiss listener;
                        // the PIN itself is passed on through onDecrypted.
                        payDialog.showFingerprintSuccess()
                        if (payDialog.isShowing)
                            payDialog.dismiss()
                    }

                    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
                        payDialog.showFingerprintError(errString?.toString())
                    }

                    override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence?) {
                        payDialog.showFingerprintError(helpString?.toString())
                    }

                    override fun onAuthenticationFailed() {
                        // After a failed scan the dialog switches to PIN entry and routes the
                        // finished code to the same confirm callback.
                        ToastUtils.showText(
                            this@TransferActivity,
                            getString(R.string.comm_failed)
                        )
                        payDialog.showPinInput()
                        payDialog.pinCode.onInputCodeFinished = {
                            pinManager.confirmCallback.invoke(
                                payDialog.pinCode.text,
                                PinManager.pinType
                            )
                        }
                    }

                    override fun onDecrypted(decrypted: String) {
                        pinManager.confirmCallback.invoke(decrypted, PinManager.pinType)
                    }

                    override fun onKeyInvalidated() {
                        ToastUtils.showText(
                            this@TransferActivity,
                            getString(R.string.fingerprint_expired)
                        )
                        // The stored fingerprint credentials are cleared and PIN entry is used
                        // instead.
                        PinManager.clearCredentials()
                        payDialog.showPinInput()
                        payDialog.pinCode.onInputCodeFinished = {
                            pinManager.confirmCallback.invoke(
                                payDialog.pinCode.text,
                                PinManager.pinType
                            )
                        }
                    }

                })
                // Decrypts the stored PIN under the key alias "pin_alias", with the stored iv; the
                // plain PIN comes back through onDecrypted.
                fingerprintHelper.decrypt("pin_alias", crypto, iv, cancellationSignal)
            } else {
                // Without fingerprint support, PIN entry starts from an empty code.
                payDialog.pinCode.clear()
                payDialog.showPinInput()
                payDialog.pinCode.onInputCodeFinished = {
                    pinManager.confirmCallback.invoke(payDialog.pinCode.text, PinManager.pinType)
                }
            }
        })
        // Closing the dialog in any way stops a pending fingerprint scan.
        payDialog.setOnDismissListener(DialogInterface.OnDismissListener {
            if (!cancellationSignal.isCanceled) {
                cancellationSignal.cancel()
            }
        })
        // The user can leave fingerprint mode by hand; the scan is cancelled and PIN entry is
        // shown.
        payDialog.fingerprintCancelButton.setOnClickListener {
            cancellationSignal.cancel()
            payDialog.showPinInput()
            payDialog.pinCode.onInputCodeFinished = {
                pinManager.confirmCallback.invoke(payDialog.pinCode.text, PinManager.pinType)
            }
        }
        confirmButton.setOnClickListener {
            // A blank amount does nothing; otherwise the dialog shows amount, symbol, icon and
            // fiat value before it is opened.
            if (!amountText.text.isNullOrBlank()) {
                // Each confirm tap starts a new payment attempt with its own trace id, which
                // confirmCallback passes to transfer.
                traceId = UUID.randomUUID().toString()
                payDialog.setTitle(getString(R.string.transfer_to, name))
                payDialog.amount.text = "${amountText.text}"
                payDialog.symbol.text = "${selectedAsset?.symbol}"
                selectedAsset?.icon?.let {
                    ImageLoaderHolder.loadUrl(payDialog.icon, it)
                }
                // Fiat value is price times parsed amount; a missing asset gives a price of 0.0
                // and so shows zero.
                payDialog.legalPrice.text = "${ConfigManager.currencySymbol}${
                    ConfigManager.convertToCurrency(
                        (selectedAsset?.price ?: 0.0) * NumberParser.parseDouble(
                            amountText.text?.toString()?.useDotDecimalPoint() ?: "0"
                        )
                    ).formatPercent()
                }"
                payDialog.show()
            }
        }
        // A non-empty full name from the user lookup replaces the name from the intent, which is
        // also used for the dialog title.
        walletUserViewModel.userLiveData.observe(this, Observer {
            it?.let {
                if (!TextUtils.isEmpty(it.fullname)) {
                    name = it.fullname ?: name
                    transferUserName.text = name
                }
                val avatarUrl = it.avatar
                if (!avatarUrl.isNullOrEmpty()) {
                    ImageLoaderHolder.loadUrl(avatar, avatarUrl)
                }
            }
        })
        // Called after the observer is registered, so its result reaches the name and avatar
        // views.
        walletUserViewModel.loadUser(transferId)
    }

    /**
     * Sets the title and makes the amount field follow the system locale, which is why amounts are
     * converted with useDotDecimalPoint before parsing.
     */
    override fun initData() {
        actionBar.setLeftBigTitle(getString(R.string.transfer))
        amountText.useSystemLocale()
    }

    /**
     * Only the first non-empty emission picks a default and enables the picker; later emissions
     * just refresh the list and keep the user's choice. An empty or null list shows the no-coin
     * state.
     */
    private fun observeAssetsAndSelectDefault() {
        ComponentCache.getOrCreate(WalletAssetRepository::class.java).sortedAssetsLiveData
            .observe(this, Observer {
                if (!it.isNullOrEmpty()) {
                    if (selectedAsset == null) {
                        selectedAsset = it?.firstOrNull()
                        selectedAssetId = selectedAsset?.assetId
                        showSelectedCoin()
                        coinSelect.setOnClickListener {
                            selectCoin()
                        }
                    }
                    assets = it
                } else {
                    showNoCoin()
                }
            })
    }

    /**
     * Shows the coin row for selectedAsset, updates the symbols, balance and total symbol, and
     * rechecks the confirm button.
     */
    private fun showSelectedCoin() {
        noCoin.visibility = View.GONE
        coinName.visibility = View.VISIBLE
        coinSymbol.visibility = View.VISIBLE
        coinIcon.visibility = View.VISIBLE
        arrow.visibility = View.VISIBLE
        coinSymbol.text = selectedAsset?.symbol
        amountSymbol.text = selectedAsset?.symbol
        coinName.text = selectedAsset?.name
        selectedAsset?.icon?.let { url ->
            ImageLoaderHolder.loadUrl(coinIcon, url)
        }
        // the chain badge is hidden when the asset is the chain's own coin
        if (selectedAsset?.assetId?.contentEquals(selectedAsset?.chain?.assetId ?: "") == true) {
            chainIcon.visibility = View.GONE
        } else {
            selectedAsset?.chain?.icon?.let { url ->
                ImageLoaderHolder.loadUrl(chainIcon, url)
            }
            chainIcon.visibility = View.VISIBLE
        }
        coinBalance.text = selectedAsset?.let { formatFixed(it.balance) }
        // Tapping the balance fills in the whole balance, which runs the amount watcher.
        coinBalance.setOnClickListener { _ ->
            amountText.setText(selectedAsset?.let { asset ->
                formatFixed(asset.balance)
            } ?: "")
        }

        transferTotalSymbol.text = selectedAsset?.symbol
        updateConfirmButton()
    }

    /** Confirm needs both an amount and a chosen coin. */
    private fun updateConfirmButton() {
        confirmButton.isEnabled = !TextUtils.isEmpty(amountText.text) && selectedAsset != null
    }

    /**
     * Hides the coin row and disables confirm without clearing selectedAsset, so a later amount
     * change reruns updateConfirmButton.
     */
    private fun showNoCoin() {
        noCoin.visibility = View.VISIBLE
        coinName.visibility = View.GONE
        coinSymbol.visibility = View.GONE
        arrow.visibility = View.GONE
        coinIcon.visibility = View.GONE
        coinBalance.text = "0"
        confirmButton.isEnabled = false
    }

    /**
     * Choosing a coin clears the amount, which resets the totals through the watcher, before the
     * new coin is shown.
     */
    private fun selectCoin() {
        coinSelectWindow.setTitle(getString(R.string.choose_a_coin))
        coinSelectWindow.showFoxAssets(assets)
        coinSelectWindow.onItemClick = {
            selectedAsset = it
            selectedAssetId = selectedAsset?.assetId
            amountText.setText("")
            showSelectedCoin()
            coinSelectWindow.dismiss()
        }
        coinSelectWindow.show()
    }

    /**
     * The observer is attached before the load request, so the result of loadWalletAsset is
     * caught.
     */
    private fun loadSelectedCoinById() {
        ComponentCache.getOrCreate(WalletAssetRepository::class.java).observeAsset(
            selectedAssetId,
            this,
            Observer {
                // Emissions for an asset other than the chosen one are ignored.
                if (it?.assetId != selectedAssetId) return@Observer
                selectedAsset = it
                showSelectedCoin()
                // The picker is enabled only after the requested asset has arrived.
                coinSelect.setOnClickListener {
                    selectCoin()
                }
            })
        mWalletAssetViewModel.loadWalletAsset(selectedAssetId)
    }

    /**
     * Intent extra keys shared by startTransfer and initView.
     */
    companion object {
        val REQUEST_TRANSFER_ID = "request_transfer_id"
        val nameKey = "request_name"
        val assetKey = "request_asset"
        val amountKey = "request_amount"

        fun startTransfer(
            context: Context?,
            tranferId: String?,
            name: String?,
            assetId: String? = null,
            amount: Double? = 0.0
        ) {
            // A null context makes the call a no-op. FLAG_ACTIVITY_NEW_TASK lets a context that is
            // not an Activity start the screen.
            context ?: return
            val intent = Intent(context, TransferActivity::class.java)
            intent.putExtra(REQUEST_TRANSFER_ID, tranferId)
            intent.putExtra(nameKey, name)
            intent.putExtra(assetKey, assetId)
            intent.putExtra(amountKey, amount)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)
        }
    }
}
