/*
 * Lets the user withdraw a wallet asset either to their linked Mixin account or to a saved
 * address-book address, after entering an amount and confirming with a PIN. onReady finds the
 * asset from the arguments or from the first cached asset and observes it through the repository
 * and the asset view model. Each asset update redraws the header, clears the amount and resets the
 * destination to none. Picking a destination in the address dialog sets currentMode and, for an
 * address, loads the fee, while the amount watcher caps input at the balance and shows a fiat
 * estimate. The withdraw button opens the PIN window, whose callback calls the transfer or
 * withdraw view model depending on currentMode; the result observers then close the loading dialog
 * and reload the asset.
 */
package com.valroto.one.withdraw

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.viewmodel.MessageViewModel
import app.analytics.AnalyticsTracker
import app.mixin.MixinAuth
import app.base.mvp.BindingFragment
import d.e.a.cache.ComponentCache
import app.dialog2.LoadingDialog
import app.util2.NumberParser
import app.ui.util.dimWindow
import app.ui.util.getActivityViewModel
import app.ui.util.getFragmentViewModel
import app.ui.util.hideKeyboard
import app.ui.util.restoreWindowAlpha
import app.prefs.AppLifecycleManager
import app.image.ImageLoaderHolder
import app.wallet.WalletAssetViewModel2
import app.util.formatBalance
import app.util.formatWithFractionDigits
import app.util.fromDotDecimalPoint
import app.util.useSystemLocale
import app.wallet2.WalletAssetRepository
import app.wallet.databinding.WithdrawAddressBinding
import com.valroto.one.account.model.TPAccountInfo
import com.valroto.one.address.EditAddressBookActivity
import com.valroto.one.address.WalletAddressDialog
import com.valroto.one.address.WalletAddressViewModel
import com.valroto.one.auth.third.ThirdDataSource
import com.valroto.one.config.ConfigManager
import com.valroto.one.model.WalletAddress
import com.valroto.one.pin.PinManager
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.transfer.TransferActivity
import com.valroto.one.wallet.R
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.valroto.one.wallet.viewmodel.WalletAssetViewModel
import com.valroto.one.wallet.viewmodel.WalletWithdrawViewModel
import com.valroto.one.wallet.widget.CoinSelectBottomWindow
import java.util.UUID

class WalletWithdrawAddressFragment : BindingFragment<WithdrawAddressBinding>() {

    /**
     * Id of the asset being withdrawn. updateAsset and the fallback in onReady overwrite it, and
     * while it is null or empty loadAddresses does nothing.
     */
    var assetId: String? = null
    var asset: FoxWalletAssetBean? = null
    /**
     * Address-book entry chosen in the dialog; its addressId is sent with a PIN withdrawal only
     * when currentMode equals addressMode.
     */
    var address: WalletAddress? = null
    var assetViewModel: WalletAssetViewModel? = null

    /**
     * Activity-scoped string holder that shares the typed amount: the watcher posts each accepted
     * entry to it, and its observer writes it back into the input.
     */
    var amountViewModel: MessageViewModel? = null

    // Destination modes: Mixin wallet, address book entry, or nothing selected yet
    var mixinMode = 0
        /**
         * Compared against currentMode; with value 0 it differs from addressMode 1 and noMode -1,
         * so the three modes stay distinct.
         */
        private set

    val withdrawViewModel by lazy {
        getFragmentViewModel(this, WalletWithdrawViewModel::class.java)
    }

    val addressViewModel by lazy {
        getFragmentViewModel(this, WalletAddressViewModel::class.java)
    }

    val transferViewModel by lazy {
        getFragmentViewModel(this, WalletAssetViewModel2::class.java)
    }

    /**
     * One observer instance serves both the repository and the view-model live data, so it can be
     * removed by reference when the user switches coins. Each emission stores the bean, reloads
     * that asset's addresses and redraws the header.
     */
    val assetObserver = Observer<FoxWalletAssetBean?> { bean ->
        asset = bean
        bean?.assetId?.let { addressViewModel?.loadAddresses(it) }
        updateAsset(bean)
    }

    /**
     * Created on first use and bound to the host activity; it stays null if the fragment has no
     * activity at that moment.
     */
    val coinSelectWindow by lazy {
        activity?.let { CoinSelectBottomWindow(it) }
    }

    val addressDialog by lazy {
        activity?.let { WalletAddressDialog(it) }
    }

    var pinManager: PinManager = PinManager()
    val addressMode = 1
    val noMode = -1
    /**
     * Starts at noMode, so the withdraw button stays disabled until a destination is picked;
     * showInputPanel sets it back to noMode on every asset update.
     */
    var currentMode = -1

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallet_withdraw_address
    }


    override fun onReady() {
        // The key is the one newInstance writes.
        assetId = arguments?.getString(assetIdKey, null)
        // The asset view model comes from the current top activity, while the amount model comes
        // from this fragment's hosting activity.
        assetViewModel = (AppLifecycleManager.getTopActivity() as? FragmentActivity)?.let {
            getActivityViewModel(it, WalletAssetViewModel::class.java)
        }
        amountViewModel = activity?.let { getActivityViewModel(it, MessageViewModel::class.java) }
        assetViewModel?.walletAsset?.observe(this, assetObserver)
        // With an id in the arguments, that asset is observed directly; otherwise the first asset
        // already cached in the repository is used, if there is one.
        if (!TextUtils.isEmpty(assetId)) {
            ComponentCache.getOrCreate(WalletAssetRepository::class.java).observeAsset(assetId, this, assetObserver)
            assetViewModel?.loadWalletAsset(assetId)
        } else {
            ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetsLiveData.value?.firstOrNull()?.assetId?.run {
                assetId = ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetsLiveData.value?.firstOrNull()?.assetId
                ComponentCache.getOrCreate(WalletAssetRepository::class.java).observeAsset(assetId, this@WalletWithdrawAddressFragment, assetObserver)
                assetViewModel?.loadWalletAsset(assetId)
            }
        }
        // If no asset was cached at startup, the first later emission of the asset list supplies
        // the id; once assetId is set this observer does nothing more.
        ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetsLiveData.observe(this) {
            if (assetId == null) {
                assetId = ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetsLiveData.value?.firstOrNull()?.assetId
                assetViewModel?.loadWalletAsset(assetId)
            }
        }


        binding.coinLayout?.setOnClickListener { v ->
            v.hideKeyboard()
            coinSelectWindow?.setTitle(getString(R.string.wallet_withdraw))
            coinSelectWindow?.showFoxAssets(ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetsLiveData.value)
            // The old asset is unobserved first, since the same observer instance would otherwise
            // receive both assets. updateAsset switches assetId to the bean's id, so the reload
            // and the new observation that follow use the newly picked coin.
            coinSelectWindow?.onItemClick = { bean ->
                ComponentCache.getOrCreate(WalletAssetRepository::class.java).removeAssetObserver(assetId, assetObserver)
                asset = bean
                updateAsset(bean)
                addressViewModel?.loadAddresses(assetId)
                ComponentCache.getOrCreate(WalletAssetRepository::class.java).observeAsset(assetId, this, assetObserver)
                assetViewModel?.loadWalletAsset(assetId)
                coinSelectWindow?.dismiss()
            }
            // The window is dimmed while the picker is open and restored by the dismiss listener.
            activity?.let { it.dimWindow() }
            coinSelectWindow?.setOnDismissListener {
                activity?.let { it.restoreWindowAlpha() }
            }
            coinSelectWindow?.show()
        }

        binding.addressLayout?.setOnClickListener {
            updateAndShowAddressDialog()
        }

        // Keeps the Mixin row in the address dialog labelled with the linked account name, or with
        // a prompt to connect when there is no account or it has expired.
        ComponentCache.getOrCreate(ThirdDataSource::class.java).accountLiveData.observe(this) {
            if (it != null && !it.isExpired) {
                addressDialog?.mixin?.text = it.name
            } else {
                addressDialog?.mixin?.text = getString(R.string.tap_to_connect)
            }
        }

        // Each address-list emission closes the loading dialog that address removal opens and
        // refreshes the dialog's list.
        addressViewModel?.getAddresses()?.observe(this) {
            LoadingDialog.getInstance().dismiss()
            addressDialog?.updateAddresses(it)
        }
        loadAddresses()
        // Syncs the input from the shared amount. The equality check skips setText when the text
        // already matches, so the watcher's own post does not return as another setText and
        // another watcher pass.
        this.amountViewModel?.messageLiveData?.observe(this) {
            if (it == null || it.isBlank()) {
                binding.amountInput?.setText("")
            } else {
                val current = binding.amountInput?.text?.toString()
                if (!current.isNullOrEmpty() && it.contentEquals(current)) {
                    return@observe
                }
                binding.amountInput?.setText(it)
            }
        }

        binding.amountInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                // Withdraw needs both a non-empty amount and a chosen destination. Choosing a
                // destination re-evaluates this as well.
                updateWithdrawButton()
                if (s?.isNotEmpty() == true) {
                    // The minus sign is stripped by rewriting the text, which runs this watcher
                    // again with the cleaned value.
                    if (s.contains("-")) {
                        binding.amountInput?.setText(s.toString().replace("-", ""))
                    } else {
                        try {
                            val value = NumberParser.parseDouble(s.toString())
                            // Amounts above the balance are replaced by the full balance; for
                            // example, typing 5 with a balance of 1.2 sets the text to the
                            // formatted 1.2, and the nested watcher pass computes the fiat value.
                            // If the asset or its balance is unknown, the !! throws and the catch
                            // leaves the fiat text unchanged.
                            if (value > ComponentCache.getOrCreate(WalletAssetRepository::class.java).getAsset(assetId)?.balance!!) {
                                binding.amountInput?.setText(
                                    ComponentCache.getOrCreate(WalletAssetRepository::class.java).getAsset(assetId)
                                        ?.run { balance.formatWithFractionDigits() }
                                )
                                return
                            }
                            // A zero price shows the currency symbol with 0.00. Otherwise amount ×
                            // price goes through the currency conversion and is rounded to two
                            // decimals, e.g. 2 × 3.5 = 7.0 before conversion.
                            binding.fiatValue?.text =
                                if (ComponentCache.getOrCreate(WalletAssetRepository::class.java).getAsset(assetId)?.price == 0.0) {
                                    "≈${ConfigManager.currencySymbol}${String.format("%.2f", 0.0)}"
                                } else {
                                    val fiat = value * ComponentCache.getOrCreate(WalletAssetRepository::class.java).getAsset(assetId)?.price!!
                                    "≈${ConfigManager.currencySymbol}${
                                        String.format(
                                            "%.2f",
                                            ConfigManager.convertToCurrency(fiat)
                                        )
                                    }"
                                }
                            // Only amounts that parsed and stayed within the balance are shared;
                            // text the parser rejects ends in the catch and is not posted.
                            amountViewModel?.messageLiveData?.postValue(s.toString())
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }

                    }
                } else {
                    // Empty input resets the estimate without posting, so the shared amount keeps
                    // its previous value.
                    binding.fiatValue?.text =
                        "≈${ConfigManager.currencySymbol}${String.format("%.2f", 0.0)}"

                }

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

        })

        // A parsed fee of zero shows the no-fee message; any other value shows the fee amount with
        // its asset symbol. showSelectedAddress requests this fee.
        withdrawViewModel?.feeResult?.observe(this) {
            it?.run {
                if (NumberParser.parseDouble(fee.amount.fromDotDecimalPoint()) == 0.0) {
                    binding.feeText?.text = (getString(R.string.transfer_in_the_mixin_network_cost_no_fee))
                } else {
                    binding.feeText?.text = getString(
                        R.string.transfer_out_of_prinofen_wallet_may_cost_mining_fee_of_s,
                        "${fee.amount.fromDotDecimalPoint()} ${fee.assetSymbol}"
                    )
                }
            }
        }

        // Fills the input with the full formatted balance, or with an empty string before an asset
        // has loaded.
        binding.coinBalance?.setOnClickListener {
            binding.amountInput.setText("${asset?.run { balance.formatWithFractionDigits() } ?: ""}")
        }


        // Opens the Mixin transfer screen for the current asset. Without a linked open id it first
        // starts authorization and waits on the account live data, then opens the transfer once an
        // account with a non-empty access token arrives and removes that one-shot observer.
        binding.mixinWithdrawButton?.setOnClickListener {
            val openId = ComponentCache.getOrCreate(ThirdDataSource::class.java).accountLiveData.value?.openId
            if (TextUtils.isEmpty(openId)) {
                MixinAuth.authorize(activity ?: FoxRuntime.application)
                ComponentCache.getOrCreate(ThirdDataSource::class.java).accountLiveData.observe(this,
                    object : Observer<TPAccountInfo?> {
                        override fun onChanged(it: TPAccountInfo?) {
                            if (it != null && it.accessToken.isNotEmpty()) {
                                AnalyticsTracker.logEvent("WITHDRAW_MIXIN", Bundle.EMPTY)
                                TransferActivity.startTransfer(
                                    activity,
                                    it.openId,
                                    it.name,
                                    assetId
                                )
                                ComponentCache.getOrCreate(ThirdDataSource::class.java).accountLiveData.removeObserver(this)
                            }
                        }
                    })
            } else {
                val name = ComponentCache.getOrCreate(ThirdDataSource::class.java).accountLiveData.value?.name
                AnalyticsTracker.logEvent("WITHDRAW_MIXIN", Bundle.EMPTY)
                TransferActivity.startTransfer(
                    activity,
                    openId,
                    name,
                    assetId
                )
            }
        }
        // Transfer and withdrawal results are handled alike: failure closes the loading dialog and
        // shows an error in the PIN window, while success closes the PIN window, shows a toast and
        // reloads the asset so the balance updates.
        this.transferViewModel?.transferFailed?.observe(this) {
            LoadingDialog.getInstance().dismiss()
            pinManager.showErrorMessage(null)
        }
        this.transferViewModel?.transferSucceeded?.observe(this) {
            LoadingDialog.getInstance().dismiss()
            pinManager.dismissConfirmWindow()
            showToast(getString(R.string.comm_succ))
            assetViewModel?.loadWalletAsset(assetId)
        }

        this.withdrawViewModel?.withdrawError?.observe(this) {
            LoadingDialog.getInstance().dismiss()
            pinManager.showErrorMessage(null)
        }

        this.withdrawViewModel?.withdrawResult?.observe(this) {
            LoadingDialog.getInstance().dismiss()
            pinManager.dismissConfirmWindow()
            showToast(getString(R.string.comm_succ))
            assetViewModel?.loadWalletAsset(assetId)
        }

        binding.withdrawButton?.setOnClickListener {
            // The callback is set on each tap and reads the amount and currentMode when the PIN is
            // confirmed, not when the button was tapped; with noMode neither branch runs.
            pinManager.confirmCallback = { pin, _ ->
                val amount = binding.amountInput?.text?.toString() ?: ""
                if (currentMode == mixinMode) {
                    val mixinId = ComponentCache.getOrCreate(ThirdDataSource::class.java).accountLiveData.value?.openId ?: ""
                    LoadingDialog.getInstance().show(requireActivity())
                    // A fresh random UUID is made for each confirmation and passed with the
                    // request; a missing open id becomes an empty string.
                    transferViewModel?.transfer(
                        pin,
                        assetId!!,
                        amount,
                        mixinId,
                        UUID.randomUUID().toString(),
                        null
                    )
                } else if (currentMode == addressMode) {
                    LoadingDialog.getInstance().show(requireActivity())
                    withdrawViewModel?.withdrawWithPin(
                        pin,
                        assetId,
                        address?.addressId,
                        amount
                    )
                }
            }
            pinManager.showConfirmWindow(requireActivity())
        }
    }

    override fun onViewBound() {
        // Makes the amount field follow the system locale as soon as the binding exists.
        binding.amountInput?.useSystemLocale()
    }


    /**
     * Redraws the coin header for a new asset and ignores null. It also takes the asset's id,
     * clears the amount and returns to the no-destination state, since a chosen address belongs to
     * the previous coin.
     */
    private fun updateAsset(asset: FoxWalletAssetBean?) {
        if (asset == null) {
            return
        }
        assetId = asset.assetId
        asset.icon?.let {
            ImageLoaderHolder.loadUrl(binding.coinIcon, it)
        }
        // The chain badge is hidden when the asset's id equals its chain's asset id; otherwise the
        // chain icon is loaded and shown beside the coin.
        if (asset.assetId?.contentEquals(asset.chain?.assetId ?: "") == true) {
            binding.chainIcon?.visibility = View.GONE
        } else {
            asset.chain?.icon?.let {
                ImageLoaderHolder.loadUrl(binding.chainIcon, it)
            }
            binding.chainIcon?.visibility = View.VISIBLE
        }

        binding.coinSymbol?.text = asset.symbol
        binding.amountSymbol?.text = asset.symbol
        binding.coinName?.text = asset.name
        binding.coinBalance?.text =
            "${asset.balance.formatBalance()} ${asset.symbol}"
        binding.amountInput?.setText("")
        showInputPanel()
    }



    private fun showInputPanel() {
        currentMode = noMode
        binding.addressHintLayout?.visibility = View.VISIBLE
        binding.addressInfoLayout?.visibility = View.GONE
    }

    /**
     * Handlers are reassigned each time the dialog opens, and then the dialog is shown.
     */
    private fun updateAndShowAddressDialog() {
        addressDialog?.setTitle(getString(R.string.address))

        // Without a token this only starts authorization and leaves the mode unchanged, so the
        // user must tap the Mixin row again afterwards.
        addressDialog?.onMixinClick = {
            val auth = MixinAuth
            if (auth.isTokenEmpty()) {
                auth.authorize(requireActivity())
            } else {
                currentMode = mixinMode
                updateWithdrawButton()
                showMixinAccount()
                addressDialog?.dismiss()
            }
        }
        addressDialog?.onAddressClick = {
            address = it
            currentMode = addressMode
            updateWithdrawButton()
            showSelectedAddress()
            addressDialog?.dismiss()
        }
        // Deletion shows the loading dialog, which the address-list observer closes when the
        // updated list arrives.
        addressDialog?.onRemoveClick = {
            LoadingDialog.getInstance().show(requireActivity())
            addressViewModel?.deleteAddress(it.addressId, it.assetId)
        }
        // Opens address creation for the current asset; onResume reloads the addresses when the
        // user returns.
        addressDialog?.setRightButtonListener(View.OnClickListener {
            EditAddressBookActivity.startCreate(activity, this.assetId)
        })
        addressDialog?.show()
    }

    private fun updateWithdrawButton() {
        // Enabled only with non-empty amount text and a chosen destination; e.g. amount "0.5" with
        // currentMode = addressMode enables it.
        binding.withdrawButton?.isEnabled = !TextUtils.isEmpty(binding.amountInput?.text) && currentMode != noMode
    }

    fun showSelectedAddress() {
        binding.addressHintLayout?.visibility = View.GONE
        binding.addressInfoLayout?.visibility = View.VISIBLE
        binding.addressName?.text = address?.label
        // A tag, when present, is shown on a second line and also sent with the fee request; an
        // empty tag is sent as null.
        if (TextUtils.isEmpty(address?.tag)) {
            binding.addressDetail?.text = address?.destination
        } else {
            binding.addressDetail?.text = address?.destination + "\n" + address?.tag
        }
        if (TextUtils.isEmpty(address?.tag))
            withdrawViewModel?.loadFee(assetId, address?.destination, null)
        else withdrawViewModel?.loadFee(assetId, address?.destination, address?.tag)
    }

    fun showMixinAccount() {
        binding.addressHintLayout?.visibility = View.GONE
        binding.addressInfoLayout?.visibility = View.VISIBLE
        val name = ComponentCache.getOrCreate(ThirdDataSource::class.java).accountLiveData.value?.name
        binding.addressName?.text = name
        binding.addressDetail?.text = getString(R.string.mixin_messenger_wallet)
    }

    /**
     * newInstance stores the asset id, possibly null, under assetIdKey for onReady to read.
     */
    companion object Factory {
        val assetIdKey = "asset_id"

        fun newInstance(assetId: String?): WalletWithdrawAddressFragment {
            val fragment = WalletWithdrawAddressFragment()
            val args = Bundle()
            args.putString(assetIdKey, assetId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Refreshes the addresses, such as one just added in the address book screen, and the linked
     * accounts each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        loadAddresses()
        ComponentCache.getOrCreate(ThirdDataSource::class.java).fetchLinkedAccounts()
    }

    fun loadAddresses() {
        // Does nothing until an asset id is known.
        if (TextUtils.isEmpty(assetId)) {
            return
        }
        addressViewModel?.loadAddresses(assetId)
    }


}
