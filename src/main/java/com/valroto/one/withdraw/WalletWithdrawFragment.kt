/*
 * Runs the screen for withdrawing one wallet asset to an external address, with an optional memo
 * (tag). onReady picks the asset, from the arguments or else the first cached asset, and binds it
 * through assetObserver. It then wires the form: scans, focus-driven fee requests, amount clamping
 * and the send button. Sending is a chain: self-send check, PIN confirm window, verifyPin4, the
 * pinVerified observer, a withdraw call, then withdrawResult, which opens the snapshot. Shared
 * state is assetId, which names the asset for every call, and hasTag, which picks the memo or
 * no-memo path. The amount is also mirrored through the activity's MessageViewModel.
 */
package com.valroto.one.withdraw

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.base.mvp.BindingFragment
import d.e.a.cache.ComponentCache
import app.dialog2.LoadingDialog
import app.image.ImageLoaderHolder
import app.mixin.MixinAuth
import app.prefs.AppLifecycleManager
import app.ui.util.dimWindow
import app.ui.util.getActivityViewModel
import app.ui.util.getCompatColor
import app.ui.util.hideKeyboard
import app.ui.util.restoreWindowAlpha
import app.util.formatBalance
import app.util.formatInputAmount
import app.util.fromDotDecimalPoint
import app.util.useSystemLocale
import app.util2.LogUtils
import app.util2.NumberParser
import app.viewmodel.MessageViewModel
import app.wallet2.WalletAssetRepository
import app.wallet.databinding.WithdrawBinding
import com.valroto.one.account.model.TPAccountInfo
import com.valroto.one.auth.third.ThirdDataSource
import com.valroto.one.config.ConfigManager
import com.valroto.one.pin.PinManager
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.transfer.TransferActivity
import com.valroto.one.wallet.R
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.valroto.one.wallet.model.WithdrawFeeResult
import com.valroto.one.wallet.model.WithdrawResult
import com.valroto.one.wallet.ui.QRCaptureActivity
import com.valroto.one.wallet.ui.SnapshotActivity
import com.valroto.one.wallet.viewmodel.WalletAssetViewModel
import com.valroto.one.wallet.viewmodel.WalletWithdrawViewModel
import com.valroto.one.wallet.widget.CoinSelectBottomWindow
import com.google.zxing.integration.android.IntentIntegrator
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer

/**
 * 资产提币界面
 */
class WalletWithdrawFragment : BindingFragment<WithdrawBinding>() {
    companion object {
        /**
         * Stores the id under WalletWithdrawActivity.getAssetKey(), the key onReady reads back. A
         * null id makes onReady fall back to the first cached asset.
         */
        fun newInstance(assetId: String?): WalletWithdrawFragment {
            val fragment = WalletWithdrawFragment()
            val bundle = Bundle()
            bundle.putString(WalletWithdrawActivity.getAssetKey(), assetId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Id of the asset being withdrawn. bindAsset, the onReady fallback and the coin picker change
     * it. Every view-model call and repository lookup on this screen passes it.
     */
    var assetId: String? = null
    /**
     * Last bean delivered to assetObserver; only the balance-text tap reads it.
     */
    var asset: FoxWalletAssetBean? = null
    /**
     * True while the memo field is shown. It picks the self-send check, the fee request form and
     * whether withdrawWithTag or withdrawWithStoredPin runs. bindAsset sets it from asset.tag, and
     * the two clickable tip phrases toggle it.
     */
    var hasTag: Boolean = false
    var assetViewModel: WalletAssetViewModel? = null
    var withdrawViewModel: WalletWithdrawViewModel? = null
    var sharedViewModel: MessageViewModel? = null
    /**
     * Created in onViewBound; before that the scan buttons do nothing, because the request is made
     * through a safe call.
     */
    var permissionHelper: RxPermissions? = null
    /**
     * Built on first access from the current activity. The result, null included, is kept for the
     * fragment's lifetime.
     */
    val coinSelectBottomWindow: CoinSelectBottomWindow? by lazy {
        activity?.let {
            CoinSelectBottomWindow(
                it
            )
        }
    }

    /**
     * Builds two tip texts, each with one phrase colored red and made clickable. hasMemoTips is
     * shown in memo mode, and its phrase switches to no-memo mode. noMemoTips is shown otherwise,
     * and its phrase switches to memo mode. It ends in no-memo mode until bindAsset decides from
     * the asset's tag.
     */
    private fun initTipsLabel() {
        val hasNoMemoText =
            getString(R.string.destination_tag_or_id_number_notes_if_not_you_can_set_it_no_memo)
        val builder = SpannableStringBuilder(hasNoMemoText)
        val noMemoText = getString(R.string.no_memo)
        // The search ignores case and expects the no-memo phrase inside the longer string; the
        // span covers the start through start plus the phrase length.
        val noMemoStart = builder.indexOf(noMemoText, 0, true)
        builder.setSpan(
            ForegroundColorSpan(
                getCompatColor(
                    resources,
                    R.color.f1_red
                )
            ),
            noMemoStart,
            noMemoStart + noMemoText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Same range as the color span, so the red phrase is exactly the tappable part.
        builder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Sets hasTag together with the visible fields, so send, fee and withdraw
                    // logic match what the user sees.
                    runOnUiThread {
                        hasTag = false
                        showNoMemoFields()
                    }
                }
            },
            noMemoStart,
            noMemoStart + noMemoText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without a link movement method the TextView does not pass taps to the ClickableSpan.
        binding.hasMemoTips.movementMethod = LinkMovementMethod.getInstance()
        binding.hasMemoTips.text = builder

        val needMemoText =
            getString(R.string.if_you_are_required_to_fill_in_destination_tag_or_id_number_or_notes_you_can_add_memo)
        val needMemoBuilder = SpannableStringBuilder(needMemoText)
        val hasMemoText = getString(R.string.add_memo)
        // Case-insensitive lookup of the add-memo phrase inside the longer tip; the span covers
        // exactly that phrase.
        val memoStart = needMemoBuilder.indexOf(hasMemoText, 0, true)
        needMemoBuilder.setSpan(
            ForegroundColorSpan(
                getCompatColor(
                    resources,
                    R.color.f1_red
                )
            ),
            memoStart,
            memoStart + hasMemoText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        needMemoBuilder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    runOnUiThread {
                        hasTag = true
                        showMemoFields()
                    }
                }
            },
            memoStart,
            memoStart + hasMemoText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Needed for the add-memo span to receive taps.
        binding.noMemoTips.movementMethod = LinkMovementMethod.getInstance()
        binding.noMemoTips.text = needMemoBuilder

        showNoMemoFields()
    }

    /**
     * Each mode switch clears the memo, so text typed in one mode or for one asset is not carried
     * into the next.
     */
    private fun showMemoFields() {
        binding.tagPanel?.visibility = View.VISIBLE
        binding.hasMemoTips?.visibility = View.VISIBLE
        binding.noMemoTips?.visibility = View.GONE
        binding.memo?.setText("")
    }

    private fun showNoMemoFields() {
        binding.tagPanel?.visibility = View.GONE
        binding.hasMemoTips?.visibility = View.GONE
        binding.noMemoTips?.visibility = View.VISIBLE
        binding.memo?.setText("")
    }

    /**
     * Registered on the asset view model in onReady and on the repository by the coin picker. Each
     * emission replaces asset and rebinds the form.
     */
    val assetObserver: Observer<FoxWalletAssetBean?> = object : Observer<FoxWalletAssetBean?> {
        override fun onChanged(bean: FoxWalletAssetBean?) {
            asset = bean
            bindAsset(bean)
        }
    }

    /**
     * A null bean is ignored. Any other emission, even a repeat of the same asset, resets memo
     * mode from asset.tag (non-empty means memo) and clears address and amount.
     */
    private fun bindAsset(asset: FoxWalletAssetBean?) {
        if (asset == null) {
            return
        }
        this.assetId = asset.assetId
        if (TextUtils.isEmpty(asset.tag)) {
            hasTag = false
            showNoMemoFields()
        } else {
            hasTag = true
            showMemoFields()
        }

        asset.icon?.let {
            ImageLoaderHolder.loadUrl(binding.coinIcon, it)
        }
        // The chain icon is hidden only when the asset id equals its chain's asset id. A null
        // asset id never matches, so the icon shows. A null chain compares against an empty
        // string.
        if (asset.assetId?.contentEquals(asset.chain?.assetId ?: "") == true) {
            binding.chainIcon?.visibility = View.GONE
        } else {
            binding.chainIcon?.visibility = View.VISIBLE
            asset.chain?.icon?.let {
                ImageLoaderHolder.loadUrl(binding.chainIcon, it)
            }
        }
        binding.coinSymbol?.text = asset.symbol
        binding.coinName?.text = asset.name
        // Shown as the formatted balance followed by the symbol; tapping this text copies the
        // balance into the amount field.
        binding.balanceText?.text = "${asset.balance.formatBalance()} ${asset.symbol}"
        binding.address?.setText("")
        binding.amountInput?.setText("")
    }

    override fun getLayoutId(): Int = R.layout.fragment_wallet_withdraw

    var pinManager: PinManager = PinManager()

    override fun onReady() {
        // A missing key yields null, which triggers the first-cached-asset fallback below.
        assetId = if (arguments?.containsKey(WalletWithdrawActivity.getAssetKey()) == true) {
            arguments?.getString(WalletWithdrawActivity.getAssetKey(), null)
        } else {
            null
        }
        // Both view models come from whatever activity AppLifecycleManager reports as top, not
        // from this fragment's own activity. If that one is not a FragmentActivity they stay null
        // and every call on them is skipped.
        assetViewModel = AppLifecycleManager.getTopActivity()?.let {
            (it as? FragmentActivity)?.getActivityViewModel(
                WalletAssetViewModel::class.java
            )
        }
        withdrawViewModel = AppLifecycleManager.getTopActivity()?.let {
            (it as? FragmentActivity)?.getActivityViewModel(
                WalletWithdrawViewModel::class.java
            )
        }

        // Taken from the fragment's own activity, unlike the two view models above.
        sharedViewModel =
            activity?.getActivityViewModel(MessageViewModel::class.java)
        assetViewModel?.walletAsset?.observe(this, assetObserver)
        if (assetId != null) {
            assetViewModel?.loadWalletAsset(assetId)
        } else {
            // Falls back to the first asset in the repository's current list; if the list is empty
            // or not loaded yet, nothing loads and assetId stays null.
            ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetsLiveData.value?.firstOrNull()?.assetId?.let {
                assetId = ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetsLiveData.value?.firstOrNull()?.assetId
                assetViewModel?.loadWalletAsset(assetId)
            }
        }
        // Any value closes the loading dialog; true also closes the coin picker and the PIN
        // confirm window, so the user returns to the form.
        withdrawViewModel?.withdrawError?.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                LoadingDialog.getInstance().dismiss()
                if (t == true) {
                    if (coinSelectBottomWindow != null && coinSelectBottomWindow!!.isShowing) {
                        coinSelectBottomWindow?.dismiss()
                    }
                    pinManager.dismissConfirmWindow()
                }
            }
        })
        // On success it shows a toast, opens the snapshot for the returned snapshotId and finishes
        // the host activity.
        withdrawViewModel?.withdrawResult?.observe(this, object : Observer<WithdrawResult> {
            override fun onChanged(t: WithdrawResult?) {
                LoadingDialog.getInstance().dismiss()
                if (t != null) {
                    showToast(getString(R.string.wallet_withdraw_succeed))
                    SnapshotActivity.startWithId(activity, t.snapshotId)
                    activity?.finish()
                }
            }
        })


        // The second step of sending, fired after verifyPin4. Address, amount and memo are read
        // now, not at the send click. A failed check clears the entered PIN digits so the user can
        // retry.
        withdrawViewModel?.pinVerified?.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                LoadingDialog.getInstance().dismiss()
                if (t == true) {
                    if (hasTag) {
                        val amount = binding.amountInput?.text?.toString()
                        val address = binding.address?.text?.toString()
                        val tag = binding.memo?.text?.toString()
                        withdrawViewModel?.withdrawWithTag(assetId, address, amount, tag)
                    } else {
                        val amount = binding.amountInput?.text?.toString()
                        val address = binding.address?.text?.toString()
                        withdrawViewModel?.withdrawWithStoredPin(assetId, address, amount)
                    }
                } else {
                    pinManager.confirmWindow?.numberView?.clear()
                }
            }
        })

        // The fee amount is normalized with fromDotDecimalPoint before parsing. Zero shows the
        // no-fee text. Otherwise the amount and symbol, for example "0.0005 BTC", fill the
        // mining-fee message.
        withdrawViewModel?.feeResult?.observe(this, object : Observer<WithdrawFeeResult> {
            override fun onChanged(t: WithdrawFeeResult?) {
                if (t != null) {
                    t?.let {
                        if (NumberParser.parseDouble(it.fee.amount.fromDotDecimalPoint()) == 0.0
                        ) {
                            binding.feeTips?.text =
                                getString(R.string.transfer_in_the_mixin_network_cost_no_fee)
                        } else {
                            binding.feeTips?.text = getString(
                                R.string.transfer_out_of_prinofen_wallet_may_cost_mining_fee_of_s,
                                "${it.fee.amount.fromDotDecimalPoint()} ${it.fee.assetSymbol}"
                            )
                        }
                    }
                }

            }
        })

        // Blocks sending to the asset's own destination. Without a tag, a matching address alone
        // blocks. With a tag, both address and memo must match destination and tag, so the own
        // address with a different memo is allowed.
        binding.sendText?.setOnClickListener(View.OnClickListener {
            if (!hasTag) {
                val address = binding.address?.text?.toString()
                val asset = ComponentCache.getOrCreate(WalletAssetRepository::class.java).getAsset(assetId)
                if (address == asset?.destination) {
                    showToast(getString(R.string.wallet_withdraw_to_yourself))
                    return@OnClickListener
                }
            }
            if (hasTag) {
                val address = binding.address?.text?.toString()
                val asset = ComponentCache.getOrCreate(WalletAssetRepository::class.java).getAsset(assetId)
                if (address == asset?.destination) {
                    val label = binding.memo?.text?.toString()
                    val asset = ComponentCache.getOrCreate(WalletAssetRepository::class.java).getAsset(assetId)
                    if (label == asset?.tag) {
                        showToast(getString(R.string.wallet_withdraw_to_yourself))
                        return@OnClickListener
                    }
                }
            }
            // Replaced on every click. The entered pin goes to verifyPin4, and the outcome comes
            // back through the pinVerified observer.
            pinManager.confirmCallback = { pin, callback ->
                LoadingDialog.getInstance().show(activity)
                withdrawViewModel?.verifyPin4(pin, callback)
            }
            activity?.let {
                pinManager.showConfirmWindow(it)
            }
        })
        // Request code 10 marks an address scan; onActivityResult routes its contents into the
        // address field.
        binding.qrScan?.setOnClickListener(View.OnClickListener {
            permissionHelper?.request(Manifest.permission.CAMERA)?.subscribe(object : Consumer<Boolean> {
                override fun accept(t: Boolean) {
                    if (t) {
                        IntentIntegrator(activity).apply {
                            setCaptureActivity(QRCaptureActivity::class.java)
                            setRequestCode(10)
                            setPrompt("")
                            setBeepEnabled(false)
                            setDesiredBarcodeFormats("QR_CODE")
                        }.initiateScan()
                    } else {
                        showToast(getString(R.string.waining_camera_permission))
                    }
                }
            })
        })

        // Request code 11 marks a memo scan; onActivityResult puts its contents into the memo
        // field.
        binding.memoScan?.setOnClickListener(View.OnClickListener {
            permissionHelper?.request(Manifest.permission.CAMERA)?.subscribe(object : Consumer<Boolean> {
                override fun accept(t: Boolean) {
                    if (t) {
                        IntentIntegrator(activity).apply {
                            setCaptureActivity(QRCaptureActivity::class.java)
                            setRequestCode(11)
                            setPrompt("")
                            setBeepEnabled(false)
                            setDesiredBarcodeFormats("QR_CODE")
                        }.initiateScan()
                    } else {
                        showToast(getString(R.string.waining_camera_permission))
                    }
                }
            })
        })

        // Send is enabled only while address and amount are both non-empty. The amount watcher
        // applies the same rule, so editing either field refreshes it.
        binding.address?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.sendText?.isEnabled =
                    !TextUtils.isEmpty(binding.address?.text) && !TextUtils.isEmpty(binding.amountInput?.text)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        // The fee is requested when the address loses focus. In memo mode both address and memo
        // must be filled; otherwise the address alone is enough and the memo is sent as null.
        binding.address?.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasTag) {
                    if (!hasFocus) {
                        if (!TextUtils.isEmpty(binding.address?.text) &&
                            !TextUtils.isEmpty(
                                binding.memo?.text
                            )
                        ) {
                            withdrawViewModel?.loadFee(
                                assetId,
                                binding.address?.text?.toString(),
                                binding.memo?.text?.toString()
                            )
                        }
                    }
                } else {
                    if (!hasFocus && !TextUtils.isEmpty(binding.address?.text)) {
                        withdrawViewModel?.loadFee(
                            assetId,
                            binding.address?.text?.toString(),
                            null
                        )
                    }
                }
            }
        // Memo focus loss matters only in memo mode, with the same both-filled rule as the
        // address.
        binding.memo?.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasTag) {
                    if (!hasFocus && !TextUtils.isEmpty(binding.address?.text) && !TextUtils.isEmpty(
                            binding.memo?.text
                        )
                    ) {
                        withdrawViewModel?.loadFee(
                            assetId,
                            binding.address?.text?.toString(),
                            binding.memo?.text?.toString()
                        )
                    }
                }
            }
        // Keeps the amount field in sync with the shared value. Blank clears the field, and a
        // differing value replaces the text. An equal value returns early, so the watcher's own
        // publish does not set the text again and loop.
        sharedViewModel?.messageLiveData?.observe(this, Observer {
            if (TextUtils.isEmpty(it) || it.isBlank()) {
                binding.amountInput?.setText("")
            } else {
                if (binding.amountInput?.text?.toString().isNullOrEmpty() || !it.contentEquals(
                        binding.amountInput?.text?.toString()
                    )
                ) {
                    binding.amountInput?.setText(it)
                } else {
                    return@Observer
                }
            }
        })

        // Validates each edit and republishes it. Changes made with setText here re-enter this
        // watcher, which then handles the corrected text.
        binding.amountInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.sendText?.isEnabled =
                    !TextUtils.isEmpty(binding.address?.text) && !TextUtils.isEmpty(binding.amountInput?.text)
                // An empty amount shows the currency symbol with 0.00.
                if (s == null || s.isEmpty()) {
                    binding.legalAmount?.text = "≈" + ConfigManager.currencySymbol + String.format(
                        "%.2f",
                        0.0
                    )
                    return
                } else {
                    // Minus signs are stripped. The re-entered watcher then parses the cleaned
                    // text.
                    if (s.contains("-")) {
                        binding.amountInput?.setText(s.toString().replace("-", ""))
                    } else {
                        try {
                            val enter = NumberParser.parseDouble(s.toString())
                            // Clamps the amount to the balance: with balance 1.5, typing 2
                            // replaces the text with the formatted 1.5, which is processed on
                            // re-entry. If the asset is not in the repository, the non-null
                            // assertion throws, and the catch only prints it.
                            if (enter > ComponentCache.getOrCreate(WalletAssetRepository::class.java).getAsset(assetId)?.balance!!) {
                                binding.amountInput?.setText(
                                    ComponentCache.getOrCreate(
                                        WalletAssetRepository::class.java
                                    ).getAsset(assetId)?.balance?.formatInputAmount()
                                )
                                return
                            } else {
                                // Fiat estimate: a zero price gives 0.00. Otherwise price times
                                // amount goes through convertToCurrency; price 2.0 and amount 3
                                // converts 6.0, shown with two decimals.
                                binding.legalAmount?.text =
                                    "≈" + ConfigManager.currencySymbol + String.format(
                                        "%.2f",
                                        if (ComponentCache.getOrCreate(
                                                WalletAssetRepository::class.java
                                            ).getAsset(assetId)?.price == 0.0
                                        ) 0.0 else ConfigManager.convertToCurrency(
                                            ComponentCache.getOrCreate(
                                                WalletAssetRepository::class.java
                                            ).getAsset(assetId)?.price!! * enter
                                        )
                                    )
                            }
                            // Publishing here feeds the observer above, which skips it because the
                            // text already matches.
                            sharedViewModel?.messageLiveData?.value = s.toString()
                        } catch (ignored: Throwable) {
                            ignored.printStackTrace()
                        }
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

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        // Uses the last bound asset; with none bound the field is cleared.
        binding.balanceText?.setOnClickListener {
            binding.amountInput.setText(
                asset?.let { it.balance.formatInputAmount() } ?: ""
            )
        }

        // Opens the asset picker over the repository's current list. A pick moves the repository
        // observer from the old id to the new one, binds the bean right away and reloads it. The
        // window is dimmed while the picker is open and restored when it is dismissed.
        binding.coinSelect?.setOnClickListener(View.OnClickListener {
            it.hideKeyboard()
            coinSelectBottomWindow?.setTitle(getString(R.string.wallet_withdraw))
            coinSelectBottomWindow?.showFoxAssets(ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetsLiveData.value)
            coinSelectBottomWindow?.onItemClick = {
                ComponentCache.getOrCreate(WalletAssetRepository::class.java).removeAssetObserver(assetId, assetObserver)
                bindAsset(it)
                assetId = it?.assetId
                ComponentCache.getOrCreate(WalletAssetRepository::class.java).observeAsset(assetId, this@WalletWithdrawFragment, assetObserver)
                assetViewModel?.loadWalletAsset(assetId)
                coinSelectBottomWindow?.dismiss()
            }
            activity?.let {
                it.dimWindow()
            }
            coinSelectBottomWindow?.setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialog: DialogInterface?) {
                    activity?.let {
                        it.restoreWindowAlpha()
                    }
                }

            })
            coinSelectBottomWindow?.show()
        })

        // Needs a stored open id that is not expired. Otherwise it starts authorization and waits
        // on the account data. The first account with a non-empty access token and no expiry opens
        // the transfer screen and then removes this observer.
        binding.sendToMixin?.setOnClickListener {
            val openId = ComponentCache.getOrCreate(ThirdDataSource::class.java).accountLiveData.value?.openId
            val expired = ComponentCache.getOrCreate(ThirdDataSource::class.java).accountLiveData.value?.isExpired
            if (TextUtils.isEmpty(openId) || expired == true) {
                MixinAuth.authorize(activity ?: FoxRuntime.application)
                ComponentCache.getOrCreate(ThirdDataSource::class.java).accountLiveData.observe(
                    this,
                    object : Observer<TPAccountInfo?> {
                        override fun onChanged(it: TPAccountInfo?) {
                            if (it != null && it.accessToken.length > 0 && it.isExpired != true) {
                                TransferActivity.startTransfer(
                                    activity,
                                    it.openId,
                                    it.name,
                                    assetId
                                )
                                ComponentCache.getOrCreate(ThirdDataSource::class.java).accountLiveData.removeObserver(
                                    this
                                )
                            }
                        }
                    })
                return@setOnClickListener
            }
            // Already authorized: opens the transfer screen directly with the stored open id, name
            // and current asset.
            TransferActivity.startTransfer(
                activity,
                openId,
                ComponentCache.getOrCreate(ThirdDataSource::class.java).accountLiveData.value?.name,
                assetId
            )
        }
    }

    /**
     * Sets RESULT_CANCELED as the default, so the host reports a cancel unless something later
     * replaces it. Also creates the permission helper and builds the tips, which puts the form in
     * no-memo mode.
     */
    override fun onViewBound() {
        binding.amountInput?.useSystemLocale()
        activity?.setResult(Activity.RESULT_CANCELED)
        permissionHelper = activity?.let { RxPermissions(it) }
        initTipsLabel()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null parse result means this was not a scan result, so it goes to super; null contents
        // means the scan was cancelled.
        val result = IntentIntegrator.parseActivityResult(resultCode, data)
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        if (result.contents == null) {
            return
        }
        LogUtils.debug(result.contents)
        // Routes by the request codes set on the two scan buttons.
        if (requestCode == 10) {
            binding.address.setText(result.contents)
        } else if (requestCode == 11) {
            binding.memo.setText(result.contents)
        }
        // setText does not fire the focus listeners, so the fee is requested here with the same
        // memo-mode rules.
        if (hasTag) {
            if (!TextUtils.isEmpty(binding.address.text) && !TextUtils.isEmpty(binding.memo.text)) {
                withdrawViewModel?.loadFee(
                    assetId,
                    binding.address.text?.toString(),
                    binding.memo.text?.toString()
                )
            }
        } else {
            if (!TextUtils.isEmpty(binding.address.text)) {
                withdrawViewModel?.loadFee(
                    assetId,
                    binding.address.text?.toString(),
                    null
                )
            }
        }

    }

}
