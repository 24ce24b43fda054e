/*
 * Lets the user create or edit a saved wallet address entry made of a label, a destination and an
 * optional memo or tag. The companion starters choose the mode through an Int extra and pass
 * either an asset id or a serialized WalletAddressRequest. initView fills addressRequest and the
 * inputs from those extras, loads the asset for the title and icons, and builds the memo toggle
 * tips. Typing, scan results and the memo toggle all lead to updateSaveButton, and tagEnabled
 * decides whether the memo panel shows and whether the memo is required. Saving needs a PIN
 * confirmation whose callback calls saveAddress, and the getAddress observer closes the dialogs
 * and finishes the screen on a non-null result.
 */
package com.valroto.one.address

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.Observer
import d.e.a.cache.ComponentCache
import app.dialog2.LoadingDialog
import app.ui.util.getActivityViewModel
import app.ui.util.getCompatColor
import app.image.ImageLoaderHolder
import app.wallet2.WalletAssetRepository
import app.wallet.databinding.ActivityEditAddressBookBinding
import com.valroto.one.delegate.BindingActivity
import com.valroto.one.pin.PinManager
import com.valroto.one.wallet.R
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.valroto.one.wallet.ui.QRCaptureActivity
import com.valroto.one.wallet.viewmodel.WalletAssetViewModel
import com.google.zxing.integration.android.IntentIntegrator
import com.tbruyelle.rxpermissions2.RxPermissions

class EditAddressBookActivity : BindingActivity<ActivityEditAddressBookBinding>() {
    companion object {
        val requestExtra = "address_request"
        val assetIdExtra = "asset_id"
        val typeExtra = "address_type"

        val TYPE_CREATE = 0
        val TYPE_EDIT = 1

        /**
         * Opens the screen in edit mode with the whole request serialized into the Intent.
         * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it, and a null context does
         * nothing.
         */
        fun startEdit(context: Context?, addressRequest: WalletAddressRequest) {
            context ?: return
            val i = Intent(context, EditAddressBookActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            i.putExtra(typeExtra, TYPE_EDIT)
            i.putExtra(requestExtra, addressRequest)
            context?.startActivity(i)
        }

        /**
         * Opens the screen in create mode with only the asset id. A null assetId is read back as
         * an empty id in initView.
         */
        fun startCreate(context: Context?, assetId: String?) {
            context ?: return
            val i = Intent(context, EditAddressBookActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            i.putExtra(typeExtra, TYPE_CREATE)
            i.putExtra(assetIdExtra, assetId)
            context?.startActivity(i)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_address_book
    }

    val walletAddressViewModel by lazy { getActivityViewModel(WalletAddressViewModel::class.java) }
    val rxPermissions: RxPermissions by lazy { RxPermissions(this) }
    val pinManager = PinManager()

    /**
     * Set in initView, either from the edited request or from the create extra, and used by
     * loadAsset to look up the asset.
     */
    var assetId: String = ""
    /**
     * In edit mode this is replaced by the deserialized request, so saving writes the user's
     * changes into that object, including its existing fields.
     */
    var addressRequest: WalletAddressRequest = WalletAddressRequest()

    /**
     * getInt falls back to 0 when the key is absent, so a missing type extra counts as
     * TYPE_CREATE. Only a null extras bundle yields null, which takes the edit branches.
     */
    val type: Int? by lazy { intent.extras?.getInt(typeExtra) }
    /**
     * Starts true, so the memo panel is shown and a memo is required until the user taps the no
     * memo link.
     */
    var tagEnabled = true

    override fun initData() {
        binding.labelInput.addTextChangedListener(textWatcher)
        binding.addressInput.addTextChangedListener(textWatcher)
        binding.memoInput.addTextChangedListener(textWatcher)
        // Scans a QR code with request code 10 after the camera permission is granted.
        // onActivityResult sends request code 10 to the address field.
        binding.avatarImage.setOnClickListener {
            rxPermissions.request(Manifest.permission.CAMERA).subscribe { granted ->
                if (granted) {
                    val scanner = IntentIntegrator(this)
                    scanner.setCaptureActivity(QRCaptureActivity::class.java)
                    scanner.setRequestCode(10)
                    scanner.setPrompt("")
                    scanner.setBeepEnabled(false)
                    scanner.setDesiredBarcodeFormats("QR_CODE")
                    scanner.initiateScan()
                } else {
                    val message = getString(R.string.waining_camera_permission)
                    showToast(message)
                }
            }
        }
        // Same scan flow with request code 11, so onActivityResult writes the result into the memo
        // field instead.
        binding.scanImage.setOnClickListener {
            rxPermissions.request(Manifest.permission.CAMERA).subscribe { granted ->
                if (granted) {
                    val scanner = IntentIntegrator(this)
                    scanner.setCaptureActivity(QRCaptureActivity::class.java)
                    scanner.setRequestCode(11)
                    scanner.setPrompt("")
                    scanner.setBeepEnabled(false)
                    scanner.setDesiredBarcodeFormats("QR_CODE")
                    scanner.initiateScan()
                } else {
                    val message = getString(R.string.waining_camera_permission)
                    showToast(message)
                }
            }
        }

        // Every emission closes the loading dialog and the PIN window, so a null result after a
        // failed save lets the user retry. Only a non-null result shows success and closes the
        // screen.
        walletAddressViewModel.getAddress().observe(this, {
            LoadingDialog.getInstance().dismiss()
            pinManager.dismissConfirmWindow()
            it?.let {
                val message = getString(R.string.comm_succ)
                showToast(message)
                finish()
            }
        })
        // When tagEnabled is false the tag is not read from memoInput, so addressRequest.tag keeps
        // whatever value it already held.
        binding.save.setOnClickListener {
            addressRequest.label = binding.labelInput.text.toString()
            if (tagEnabled) {
                addressRequest.destination = binding.addressInput.text.toString()
                addressRequest.tag = binding.memoInput.text.toString()
            } else {
                addressRequest.destination = binding.addressInput.text.toString()
            }
            // The callback must be set before the window is shown, because the entered PIN only
            // reaches saveAddress through it.
            pinManager.confirmCallback = { pin, _ ->
                LoadingDialog.getInstance().show(this)
                walletAddressViewModel.saveAddress(pin, addressRequest)
            }
            pinManager.showConfirmWindow(this)
        }
    }

    override fun initView() {
        // Any value other than TYPE_CREATE, including null, is treated as edit. If the request
        // extra is missing or not a WalletAddressRequest, the inputs stay empty.
        if (type != TYPE_CREATE) {
            val map = intent.extras
            (map?.getSerializable(requestExtra) as? WalletAddressRequest)?.let {
                addressRequest = it
                assetId = it.assetId
                binding.labelInput.setText(it.label)
                binding.addressInput.setText(it.destination)
                binding.memoInput.setText(it.tag)
            }
        } else {
            assetId = intent.extras?.getString(assetIdExtra) ?: ""
            addressRequest.assetId = assetId
        }
        // Both calls end in updateTagPanel, so the save button state is correct once the prefilled
        // text is in place.
        loadAsset()
        setupTagTips()
    }

    /**
     * Only afterTextChanged is used, so every edit of the label, address or memo re-checks the
     * save button.
     */
    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            updateSaveButton()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }


    }

    /**
     * Builds two tip texts that toggle tagEnabled. In each text, the first case-insensitive match
     * of the link string is coloured and made clickable. LinkMovementMethod is needed for a
     * TextView to deliver ClickableSpan taps.
     */
    private fun setupTagTips() {
        val title = getString(R.string.destination_tag_or_id_number_notes_if_not_you_can_set_it_no_memo)
        val format = SpannableStringBuilder(title)
        val clickableTxt: String = getString(R.string.no_memo)
        val start: Int = format.indexOf(clickableTxt, 0, true)
        val clickableTxtSpan: Int = getCompatColor(resources, R.color.f1_orange)
        format.setSpan(
            ForegroundColorSpan(clickableTxtSpan),
            start,
            start + clickableTxt.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        format.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                runOnUiThread {
                    tagEnabled = false
                    updateTagPanel()
                }
            }
        }, start, start + clickableTxt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.hasTagTips.movementMethod = LinkMovementMethod.getInstance()
        binding.hasTagTips.text = format

        val title2 = getString(R.string.if_you_are_required_to_fill_in_destination_tag_or_id_number_or_notes_you_can_add_memo)
        val format2 = SpannableStringBuilder(title2)
        val clickableTxt2: String = getString(R.string.add_memo)
        val start2: Int = format2.indexOf(clickableTxt2, 0, true)
        val clickableTxtSpan2: Int = getCompatColor(resources, R.color.f1_orange)
        format2.setSpan(
            ForegroundColorSpan(clickableTxtSpan2),
            start2,
            start2 + clickableTxt2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        format2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                runOnUiThread {
                    tagEnabled = true
                    updateTagPanel()
                }
            }
        }, start2, start2 + clickableTxt2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.noTagTips.movementMethod = LinkMovementMethod.getInstance()
        binding.noTagTips.text = format2
        updateTagPanel()
    }

    /**
     * Uses the cached asset from WalletAssetRepository when present. Otherwise it asks
     * WalletAssetViewModel to load the asset and binds it when it arrives, ignoring null
     * emissions.
     */
    private fun loadAsset() {
        val asset = ComponentCache.getOrCreate(WalletAssetRepository::class.java).getAsset(assetId)
        if (asset != null) {
            bindAsset(asset)
        } else {
            val viewModel = getActivityViewModel(WalletAssetViewModel::class.java)
            viewModel.loadWalletAsset(assetId)
            viewModel.walletAsset.observe(this, Observer {
                if (it != null) {
                    bindAsset(it)
                }
            })
        }
    }

    /**
     * The tagPanel visibility follows tagEnabled, and only the tip offering the opposite choice is
     * shown. The save button is checked again because whether a memo is required changes with it.
     */
    private fun updateTagPanel() {
        if (tagEnabled) {
            binding.tagPanel.visibility = View.VISIBLE
            binding.hasTagTips.visibility = View.VISIBLE
            binding.noTagTips.visibility = View.GONE
        } else {
            binding.tagPanel.visibility = View.GONE
            binding.hasTagTips.visibility = View.GONE
            binding.noTagTips.visibility = View.VISIBLE
        }
        updateSaveButton()
    }

    /**
     * Sets the title from the mode and the asset symbol and loads the asset icon.
     */
    private fun bindAsset(it: FoxWalletAssetBean) {
        if (type != TYPE_CREATE) {
            binding.actionBar.setLeftBigTitle(getString(R.string.edit_symbol_address, it.symbol))
        } else {
            binding.actionBar.setLeftBigTitle(getString(R.string.create_symbol_address, it.symbol))
        }
        it.icon?.let {
            ImageLoaderHolder.loadUrl(binding.icon, it)
        }
        // The chain badge is shown only when the asset is not the chain's own asset, for example a
        // token on a chain. If chain or its icon is missing, no image is loaded into it.
        if (!it.assetId.contentEquals(it.chain?.assetId ?: "")) {
            it.chain?.let {
                it.icon?.let {
                    ImageLoaderHolder.loadUrl(binding.chainIcon, it)
                }
            }
            binding.chainIcon.visibility = View.VISIBLE
        } else {
            binding.chainIcon.visibility = View.GONE
        }
        updateTagPanel()
    }


    /**
     * Enabled only when the label and address are both non-empty, plus the memo while tagEnabled.
     * For example, with the label "Main", an address filled in and an empty memo, the button stays
     * disabled until no memo is tapped.
     */
    fun updateSaveButton() {
        binding.save.setEnabled(!TextUtils.isEmpty(binding.labelInput.text) && !TextUtils.isEmpty(
            binding.addressInput.text
        ) && if (tagEnabled) !TextUtils.isEmpty(binding.memoInput.text) else true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null result passes the callback to super. A result with null contents leaves every
        // field unchanged.
        val result = IntentIntegrator.parseActivityResult(resultCode, data)
        if (result != null) {
            if (result.getContents() != null) {
                // 10 scans into the address field, 11 into the memo field
                when (requestCode) {
                    10 -> {
                        binding.addressInput.setText(result.contents)
                    }
                    11 -> {
                        binding.memoInput.setText(result.contents)
                    }
                }
                // setText also triggers the text watcher. This call re-checks the button for
                // whichever field was filled.
                updateSaveButton()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
