/*
 * Displays one on-chain wallet snapshot, received as an intent extra, in a sheet that slides up
 * from the bottom and slides down on close. initView reads the extra and binds its fields into
 * lazily found views. A repository observer fills in the asset icon, symbol and fiat value once
 * asset data arrives. The observer is registered during binding and removed in finish, so both
 * calls must see the same asset id and observer instance. Long presses copy the hash, time or
 * snapshot id to the clipboard.
 */
package com.valroto.one.wallet.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import d.e.a.cache.ComponentCache
import app.util2.NumberParser
import app.util2.ToastUtils
import app.ui.util.getActivityViewModel
import app.image.ImageLoaderHolder
import app.util.fromDotDecimalPoint
import app.wallet2.WalletAssetRepository
import app.web.navigation.WebRouterRegistry
import com.valroto.one.config.ConfigManager
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.support.framework.network.APILoader
import com.valroto.one.wallet.R
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.valroto.one.wallet.model.OnChainSnapshotBean
import com.valroto.one.wallet.viewmodel.WalletAssetViewModel
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OnChainSnapshotActivity : BaseActivity() {

    companion object {
        /**
         * Extra key shared by start, which writes the snapshot, and initView, which reads it back.
         */
        internal val snapshotKey = "snapshot"

        fun start(context: Context, snapshot: OnChainSnapshotBean?) {
            val intent = Intent(context, OnChainSnapshotActivity::class.java)
            // NEW_TASK lets callers pass a non-Activity context; the transition override below
            // applies only when the context is an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(snapshotKey, snapshot)
            context.startActivity(intent)
            if (context is Activity)
                context.overridePendingTransition(R.anim.push_bottom_in, R.anim.activity_fade_out)
        }
    }

    /**
     * Set once in initView, then read by assetObserver for the fiat amount and by finish to
     * unregister the observer; both paths tolerate null.
     */
    var snapshot: OnChainSnapshotBean? = null
    val iconView by lazy { findViewById<ImageView>(R.id.snapshot_icon) }
    val amountInfoView by lazy { findViewById<TextView>(R.id.amount_info) }
    val amountLegalView by lazy { findViewById<TextView>(R.id.amount_legal) }
    val amountSymbolView by lazy { findViewById<TextView>(R.id.amount_symbol) }
    val actionLabelView by lazy { findViewById<TextView>(R.id.action_label) }
    val actionAddressView by lazy { findViewById<TextView>(R.id.action_address) }
    val transactionTimeView by lazy { findViewById<TextView>(R.id.transaction_time) }
    val transactionIdView by lazy { findViewById<TextView>(R.id.transaction_id) }
    val transactionMemoView by lazy { findViewById<TextView>(R.id.transaction_memo) }
    val memoGroupView by lazy { findViewById<LinearLayout>(R.id.memoGroup) }
    val transactionCloseView by lazy { findViewById<ImageView>(R.id.transaction_close) }
    val hashLabelView by lazy { findViewById<TextView>(R.id.label_transaction_hash) }
    val transactionHashView by lazy { findViewById<TextView>(R.id.transaction_hash) }
    val hashGroupView by lazy { findViewById<View>(R.id.hash_group) }
    val senderAddressView by lazy { findViewById<TextView>(R.id.sender_address) }
    val senderGroupView by lazy { findViewById<View>(R.id.senderGroup) }

    override fun initView() {
        // A missing extra yields null, so bindSnapshot returns at once and every view keeps its
        // layout defaults.
        snapshot = intent?.extras?.getSerializable(snapshotKey) as OnChainSnapshotBean?
        bindSnapshot(snapshot)
        // Memo views are hidden after binding, whatever the snapshot holds.
        memoGroupView.visibility = View.GONE
        transactionMemoView.visibility = View.GONE
    }

    override fun initData() {
        transactionCloseView.setOnClickListener { v -> finish() }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wallet_snapshot
    }


    val apiLoader by lazy { APILoader() }

    private fun bindSnapshot(snapshot: OnChainSnapshotBean?) {
        snapshot ?: return
        // Starts the asset load; its result reaches the screen only through assetObserver,
        // registered further down on the repository instance from ComponentCache.
        assetViewModel.loadWalletAsset(snapshot.assetId)
        actionAddressView.text = snapshot.publicKey
        if (!android.text.TextUtils.isEmpty(snapshot.sender)) {
            senderGroupView.visibility = View.VISIBLE
            senderAddressView.text = snapshot.sender
        } else senderGroupView.visibility = View.GONE

        // createdAt is taken as epoch milliseconds and shown in the device time zone; the
        // long-press copy below reuses this same string.
        val time = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US).format(Date(snapshot.createdAt))
        transactionTimeView.text = time
        transactionIdView.text = snapshot.transactionId
        // A single tap opens the snapshot's web page through the in-app web router.
        transactionIdView.setOnClickListener {
            WebRouterRegistry.openWeb(this@OnChainSnapshotActivity, "https://mixin.one/snapshots/${snapshot.transactionId}")
        }
        // The sign of the amount picks the wording. Below zero, the amount is shown with the "to"
        // label and DecimalFormat's own minus sign, so "-0.5" stays "-0.5". Zero or above gets an
        // explicit plus and the "from" label, so "2" becomes "+2". Up to 16 fraction digits are
        // kept, and grouping follows the default locale, so 1234.5 prints as "+1,234.5" under a US
        // locale.
        if (NumberParser.parseDouble(snapshot.amount?.fromDotDecimalPoint()) < 0) {
            iconView.setImageResource(R.drawable.ic_transaction_done)
            amountInfoView.text = ((DecimalFormat.getInstance().apply {
                maximumFractionDigits = 16
            }).format(NumberParser.parseDouble(snapshot.amount.fromDotDecimalPoint()))).toString()
            actionLabelView.text = getString(R.string.label_transaction_to)
        } else {
            iconView.setImageResource(R.drawable.ic_transaction_done)
            amountInfoView?.let {
                it.text = "+${(DecimalFormat.getInstance().apply {
                    maximumFractionDigits = 16
                }).format(NumberParser.parseDouble(snapshot.amount.fromDotDecimalPoint()))}"
            }
            actionLabelView.text = getString(R.string.label_transaction_from)
        }
        // 币种信息
        ComponentCache.getOrCreate(WalletAssetRepository::class.java)
                .observeAsset(snapshot.assetId, this, assetObserver)
        transactionHashView.text = snapshot.transactionHash

        // Each long-press listener returns true to consume the event, which stops the transaction
        // id's tap handler from also opening the web page after a long press.
        transactionHashView.setOnLongClickListener {
            copyWithToast(snapshot.transactionHash, getString(R.string.comm_copied))
            true
        }

        transactionTimeView.setOnLongClickListener {
            copyWithToast(time, getString(R.string.time_has_been_copied))
            true
        }

        transactionIdView.setOnLongClickListener {
            copyWithToast(snapshot.transactionId, getString(R.string.snapshot_id_has_been_copied))
            true
        }
    }

    /**
     * Copies info to the primary clip as plain text with an empty label, then shows toast
     * feedback, the second toast using the caller's text.
     */
    private fun copyWithToast(info: String, toast: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("", info)
        clipboard.setPrimaryClip(clip)
        showToast(getString(R.string.comm_copied))
        ToastUtils.showText(this, toast)
    }


    /**
     * Lazy, so the same instance goes to observeAsset and later to removeAssetObserver, which
     * needs it to match the registration.
     */
    val assetObserver by lazy {
        object : Observer<FoxWalletAssetBean?> {
            override fun onChanged(asset: FoxWalletAssetBean?) {
                // Null emissions are ignored, leaving the earlier views untouched; a null icon
                // keeps the drawable set during binding.
                asset ?: return
                asset.icon?.let {
                    ImageLoaderHolder.loadUrl(iconView, it)
                }
                amountSymbolView.text = asset.symbol
                // The fiat value is the snapshot amount times asset.price, passed through
                // ConfigManager.convertToCurrency and printed with two decimals after the currency
                // symbol. A converted 7.5 shows as "7.50", and a negative amount keeps its sign.
                amountLegalView.text = "${ConfigManager.currencySymbol}${String.format("%.2f", ConfigManager.convertToCurrency(NumberParser.parseDouble(this@OnChainSnapshotActivity.snapshot?.amount?.fromDotDecimalPoint()) * asset.price))}"
            }
        }
    }

    val assetViewModel by lazy { getActivityViewModel(WalletAssetViewModel::class.java) }

    override fun finish() {
        // Unregisters before super.finish so the repository stops updating this screen; with no
        // snapshot, the asset id passed is null.
        ComponentCache.getOrCreate(WalletAssetRepository::class.java).removeAssetObserver(snapshot?.assetId, assetObserver)
        super.finish()
        // Reverses the opening animation: the previous screen fades back in while this one slides
        // down.
        overridePendingTransition(R.anim.activity_fade_in, R.anim.push_bottom_out)
    }


}
