/*
 * Shows one selected asset at a time, and assetId decides which one. The coin list, a cached asset
 * and a fetched asset detail all flow through showAsset. showAsset drops anything that is not for
 * the current assetId, then fills the on-screen views and a separate share card from the same
 * data. The chosen id survives recreation through onSaveInstanceState and is read back in
 * initData. The companion launches the screen and keeps a file cache of QR images keyed by a hash
 * of their content.
 */
package com.valroto.one.wallet.ui

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.account.AccountManager
import app.image.ImageLoaderHolder
import app.ui.base.share.ShareListener
import app.ui.base.share.ShareManager
import app.ui.base.share.ShareMedia
import app.ui.util.getActivityViewModel
import app.util.toBitmap
import app.util2.DensityUtils
import app.util2.md5Hex32
import app.wallet.databinding.DepositBinding
import app.wallet.qrcode.generateQRCode
import app.wallet.view.QrDialog
import app.wallet2.WalletAssetRepository
import com.tbruyelle.rxpermissions2.RxPermissions
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.support.common.utils.saveToLocal
import com.valroto.one.third.DepositFromMixinActivity
import com.valroto.one.wallet.R
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.valroto.one.wallet.viewmodel.WalletAssetViewModel
import com.valroto.one.wallet.viewmodel.WalletDepositViewModel
import com.valroto.one.wallet.widget.CoinSelectBottomWindow
import d.e.a.cache.ComponentCache
import java.io.File
import java.io.FileOutputStream

/**
 * Deposit screen: pick a coin, then show its deposit address as text and QR code, plus the memo
 * for assets that need one (EOS-style account + memo). The address can be copied, and a share card
 * with the address can be saved to the gallery or shared.
 */
class WalletDepositActivity : BaseActivity() {
    companion object {
        const val EXTRA_ASSET_ID = "asset_id"

        /**
         * Opens the screen without a coin; the first supported coin is shown once the list loads.
         */
        fun launch(context: Context) {
            startWithAssetId(context, null)
        }

        fun startWithAssetId(context: Context, assetId: String?) {
            val intent = Intent(context, WalletDepositActivity::class.java)
            // A null assetId is still put, so getStringExtra later returns null and the first coin
            // is picked.
            intent.putExtra(EXTRA_ASSET_ID, assetId)
            // Callers may pass the application context.
            if (context !is Activity) {
                // An activity started from a context outside an Activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * QR images are cached per content in cacheDir/qrcode, named by the md5 of the content.
         */
        fun getImagePath(context: Context, content: String?): String {
            // A null content is hashed like an empty one, so both map to the same file; equal
            // contents always share a file.
            return File(File(context.cacheDir, "qrcode"), "${(content ?: "").md5Hex32()}.png").absolutePath
        }

        fun hasSavedImage(context: Context, content: String?): Boolean {
            // isFile is false both for a missing path and for a directory.
            return File(getImagePath(context, content)).isFile
        }

        /**
         * Written to a temporary file first, so hasSavedImage never sees a half-written image.
         */
        fun saveBitmap(context: Context, content: String?, bitmap: Bitmap?) {
            // Without both a content key and an image, nothing is written and no file is created.
            if (content == null || bitmap == null) {
                return
            }
            val file = File(getImagePath(context, content))
            // The qrcode folder is created on the first save.
            file.parentFile?.mkdirs()
            val temp = File(file.path + ".tmp")
            // PNG is lossless, so the quality of 100 has no effect; use closes the stream even if
            // compress throws.
            FileOutputStream(temp).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // The rename replaces any earlier image for the same content.
            temp.renameTo(file)
        }
    }

    /**
     * Lazy, so it binds on first access, which must come after the layout is set.
     */
    val binding by lazy { DepositBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0)) }
    val assetViewModel by lazy { getActivityViewModel(WalletAssetViewModel::class.java) }
    val coinSelectWindow by lazy { CoinSelectBottomWindow(this) }
    val rxPermissions: RxPermissions by lazy { RxPermissions(this) }

    /**
     * The id of the coin being shown; showAsset ignores every asset with a different id.
     */
    var assetId: String? = null
    /**
     * Set only by showAsset. The copy, QR, save and share actions read the address and memo from
     * it.
     */
    var asset: FoxWalletAssetBean? = null

    override fun getLayoutId(): Int = R.layout.activity_wallet_deposit

    override fun initData() {
        // A saved id wins over the launch extra, so after recreation the screen shows the coin the
        // user last chose rather than the one it was opened with.
        assetId = savedState?.getString(EXTRA_ASSET_ID) ?: intent?.getStringExtra(EXTRA_ASSET_ID)
        // The list of depositable coins feeds the picker. Without a coin the first one is shown.
        ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetListLiveData.observe(this,
            Observer<List<FoxWalletAssetBean>> { list ->
                coinSelectWindow.showFoxAssets(list)
                // Only while nothing is chosen: selectAsset sets assetId, so later list updates
                // keep the current choice. An empty or null list selects nothing.
                if (assetId == null) {
                    list?.firstOrNull()?.let { selectAsset(it) }
                }
            })
        // The asset detail carries the deposit address (destination) and memo (tag).
        assetViewModel.walletAsset.observe(this, Observer<FoxWalletAssetBean> { showAsset(it) })
        // Created once per screen; its init fetches the depositable coins.
        getActivityViewModel(WalletDepositViewModel::class.java)
        // With an id from the launch or saved state, a cached asset is shown at once, and the
        // fresh detail replaces it when loadWalletAsset delivers.
        assetId?.let {
            ComponentCache.getOrCreate(WalletAssetRepository::class.java).getAsset(it)?.let { cached -> showAsset(cached) }
            assetViewModel.loadWalletAsset(it)
        }
    }

    override fun initView() {
        // Without user info the name is cleared and the avatar stays as laid out.
        binding.depositShareName.text = AccountManager.userInfo?.fullname
        AccountManager.userInfo?.avatar?.let { ImageLoaderHolder.loadUrl(binding.depositShareAvatar, it) }
        coinSelectWindow.setTitle(getString(R.string.choose_a_coin))
        // A null item only closes the picker.
        coinSelectWindow.onItemClick = { bean ->
            bean?.let { selectAsset(it) }
            coinSelectWindow.dismiss()
        }
        binding.depositCoinSelect.setOnClickListener { coinSelectWindow.show() }
        // Both address copy buttons copy the same destination; only the memo button copies the
        // tag.
        binding.depositCopy.setOnClickListener { copy(asset?.destination, getString(R.string.comm_copied)) }
        binding.depositEosAddressCopyButton.setOnClickListener {
            copy(asset?.destination, getString(R.string.comm_copied))
        }
        binding.depositEosMemoCopyButton.setOnClickListener {
            copy(asset?.tag, getString(R.string.memo_has_been_copied))
        }
        binding.depositEosAddressQr.setOnClickListener {
            // The dialog title is the label's current text.
            asset?.destination?.let { QrDialog(this, binding.depositEosAddressLabel.text.toString(), it).show() }
        }
        binding.depositEosMemoQr.setOnClickListener {
            asset?.tag?.let { QrDialog(this, binding.depositEosMemoLabel.text.toString(), it).show() }
        }
        binding.depositFromMixin.setOnClickListener {
            // Does nothing until a coin is chosen.
            assetId?.let { DepositFromMixinActivity.start(this, it) }
        }
        binding.depositSave.setOnClickListener {
            // Nothing happens until an address is loaded. The bitmap is taken before the
            // permission prompt, so it shows the card as it was when tapped.
            val bitmap = shareCardBitmap() ?: return@setOnClickListener
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe({ granted ->
                    if (granted) {
                        // The file name includes the coin symbol. The completion is posted to the
                        // UI thread before the toast.
                        bitmap.saveToLocal(this, "prinofen_deposit_${asset?.symbol}") {
                            runOnUiThread { showToast(getString(R.string.comm_saved)) }
                        }
                    } else {
                        showToast(getString(R.string.permission_denied_storage))
                    }
                }, {
                    // A failed permission request is reported the same way as a refusal.
                    showToast(getString(R.string.permission_denied_storage))
                })
        }
        binding.depositShare.setOnClickListener {
            val bitmap = shareCardBitmap() ?: return@setOnClickListener
            val media = ShareMedia.ImageMedia()
            media.thumbnail = bitmap
            // Every outcome is ignored, so the screen shows nothing after sharing.
            ShareManager.shareWithPanel(this, media, true, object : ShareListener {
                override fun onStart(shareMedia: ShareMedia) {}
                override fun onCancel(shareMedia: ShareMedia) {}
                override fun onSuccess(shareMedia: ShareMedia) {}
                override fun onError(shareMedia: ShareMedia, e: Throwable?) {}
            })
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written under the same key that initData reads from savedState.
        outState.putString(EXTRA_ASSET_ID, assetId)
        super.onSaveInstanceState(outState)
    }

    private fun selectAsset(bean: FoxWalletAssetBean) {
        // assetId must change before showAsset runs, or showAsset's id check would drop this bean.
        assetId = bean.assetId
        showAsset(bean)
        // List entries may lack the address, so the detail is always fetched.
        assetViewModel.loadWalletAsset(bean.assetId)
    }

    /**
     * Results for a coin other than the selected one (a slow earlier request) are ignored.
     */
    private fun showAsset(bean: FoxWalletAssetBean?) {
        // Example: the user picks A, then B before A's detail arrives. A's late result carries
        // assetId A, not B, so it is dropped. A null bean is ignored too.
        if (bean == null || bean.assetId != assetId) {
            return
        }
        asset = bean
        binding.depositCoinSymbol.text = bean.symbol
        binding.depositCoinName.text = bean.name
        bean.icon?.let {
            ImageLoaderHolder.loadUrl(binding.depositCoinImage, it)
            ImageLoaderHolder.loadUrl(binding.depositShareCoinIcon, it)
            ImageLoaderHolder.loadUrl(binding.qrIcon, it)
        }
        // The chain badge is shown only when the asset is not its chain's own coin.
        if (bean.assetId == bean.chain?.assetId) {
            binding.depositChainIcon.visibility = View.GONE
        } else {
            bean.chain?.icon?.let { ImageLoaderHolder.loadUrl(binding.depositChainIcon, it) }
            binding.depositChainIcon.visibility = View.VISIBLE
        }
        // A missing address or memo becomes empty text, which clears old values and drives the
        // checks below.
        val address = bean.destination ?: ""
        val memo = bean.tag ?: ""
        binding.depositCoinAddress.text = address
        binding.depositShareAddress.text = address
        binding.depositEosAddress.text = address
        binding.depositEosMemo.text = memo
        // An empty address gives a null bitmap, which clears both QR images; otherwise the code is
        // generated at 200dp converted to pixels.
        val qrCode = if (address.isEmpty()) null else address.generateQRCode(DensityUtils.dp2px(200f))
        binding.qrCode.setImageBitmap(qrCode)
        binding.depositShareQrCode.setImageBitmap(qrCode)
        // A deposit that needs a memo is lost without it, so address and memo are shown apart,
        // each with its own copy button and QR code.
        val memoVisibility = if (memo.isEmpty()) View.GONE else View.VISIBLE
        binding.eosAddressGroup.visibility = memoVisibility
        binding.eosAddressDivider.visibility = memoVisibility
        binding.eosMemoGroup.visibility = memoVisibility
        binding.depositEosTips.visibility = memoVisibility
    }

    private fun copy(text: String?, toast: String) {
        // Empty or missing text copies nothing and shows no toast.
        if (text.isNullOrEmpty()) {
            return
        }
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is empty; only the text matters.
        clipboard.setPrimaryClip(ClipData.newPlainText("", text))
        showToast(toast)
    }

    /**
     * Renders the share card at 375dp wide. Null until an address is loaded.
     */
    private fun shareCardBitmap(): Bitmap? {
        if (asset?.destination.isNullOrEmpty()) {
            return null
        }
        val card = binding.depositShareImage
        // An exact width with an unspecified height lets the card take the height its content
        // needs.
        card.measure(
            View.MeasureSpec.makeMeasureSpec(DensityUtils.dp2px(375f), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // A zero height cannot become a bitmap, so nothing is returned.
        if (card.measuredHeight == 0) {
            return null
        }
        // RGB_565 has no alpha and uses two bytes per pixel, half of ARGB_8888.
        return card.toBitmap(card.measuredWidth, card.measuredHeight, Bitmap.Config.RGB_565)
    }
}
