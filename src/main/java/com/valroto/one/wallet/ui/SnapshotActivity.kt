/*
 * Shows the details of one wallet snapshot (a single balance change) and lets the user copy its
 * fields or open related web pages. The screen is started either with a full WalletSnapshotBean or
 * with just its id. initView binds any bean it received, and asks the server for the snapshot when
 * only an id came in or the bean has neither an opponent name nor a transaction hash.
 * SnapshotCallback handles replies: it retries after a two-second delay or stores the result in
 * `snapshot` and rebinds. bindSnapshot registers assetObserver to keep the fiat value current, and
 * finish removes it using `snapshot`'s asset id. retryCount is shared by requestSnapshot and the
 * callback and goes back to zero only when retries run out.
 */
package com.valroto.one.wallet.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.valroto.one.config.ConfigManager
import com.valroto.one.delegate.BaseActivity
import com.valroto.one.http.F1BaseResponse
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.support.framework.network.APILoader
import com.valroto.one.wallet.R
import com.valroto.one.wallet.WalletAPI
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.valroto.one.wallet.model.WalletSnapshotBean
import app.util2.LogUtils
import app.util2.NumberParser
import app.util2.ToastUtils
import app.web.navigation.WebRouterRegistry
import app.dialog2.LoadingDialog
import d.e.a.cache.ComponentCache
import app.wallet2.WalletAssetRepository
import app.error2.HttpErrorHandler
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SnapshotActivity : BaseActivity() {

    companion object {

        private val SNAPSHOT_KEY = "snapshot"
        private val SNAPSHOT_ID_KEY = "snapshotId"
        /**
         * Caps the number of sends per retry cycle; both requestSnapshot and SnapshotCallback
         * compare retryCount against it.
         */
        const val MAX_RETRY_COUNT = 3
        val snapshotExtraKey: String
            get() = SNAPSHOT_KEY
        val snapshotIdExtraKey: String
            get() = SNAPSHOT_ID_KEY

        /**
         * Puts the bean under snapshotExtraKey, and initView reads it back with getSerializable.
         * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen. The custom
         * transition is applied only when the context is an Activity, because
         * overridePendingTransition exists only there.
         */
        fun start(context: Context, snapshot: WalletSnapshotBean?) {
            val intent = Intent(context, SnapshotActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(snapshotExtraKey, snapshot)
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(R.anim.push_bottom_in, R.anim.activity_fade_out)
            }
        }

        /**
         * A null context returns without doing anything. This entry passes only the id, so
         * initView has to fetch the snapshot and shows a loading dialog while it waits.
         */
        fun startWithId(context: Context?, snapshotId: String) {
            context ?: return
            val intent = Intent(context, SnapshotActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(snapshotIdExtraKey, snapshotId)
            context?.startActivity(intent)
        }
    }

    /**
     * Starts as the bean from the intent, if any, and is replaced by the server result in
     * onResponse. assetObserver reads its amount, and finish reads its assetId.
     */
    var snapshot: WalletSnapshotBean? = null
    var snapshotId: String? = null
    /**
     * Each view is looked up on first access, so these must only be read once the layout from
     * getLayoutId is in place.
     */
    val icon: ImageView by lazy { findViewById<ImageView>(R.id.snapshot_icon) }
    val amountInfo: TextView by lazy { findViewById<TextView>(R.id.amount_info) }
    val amountLegal: TextView by lazy { findViewById<TextView>(R.id.amount_legal) }
    val amountSymbol: TextView by lazy { findViewById<TextView>(R.id.amount_symbol) }
    val actionLabel: TextView by lazy { findViewById<TextView>(R.id.action_label) }
    val actionAddress: TextView by lazy { findViewById<TextView>(R.id.action_address) }
    val transactionTime: TextView by lazy { findViewById<TextView>(R.id.transaction_time) }
    val transactionId: TextView by lazy { findViewById<TextView>(R.id.transaction_id) }
    val transactionMemo: TextView by lazy { findViewById<TextView>(R.id.transaction_memo) }
    val transactionClose: ImageView by lazy { findViewById<ImageView>(R.id.transaction_close) }
    val hashLabel: TextView by lazy { findViewById<TextView>(R.id.label_transaction_hash) }
    val transactionHash: TextView by lazy { findViewById<TextView>(R.id.transaction_hash) }
    val hashGroup: View by lazy { findViewById<View>(R.id.hash_group) }
    val senderGroup: View by lazy { findViewById<View>(R.id.senderGroup) }

    val apiLoader: APILoader by lazy {
        APILoader()
    }

    /**
     * Incremented before every send in requestSnapshot and checked by SnapshotCallback to decide
     * between retrying and giving up.
     */
    private var retryCount = 0

    override fun getLayoutId(): Int = R.layout.activity_wallet_snapshot
    override fun initView() {
        val intent = intent
        // Only one of the two extras is set, depending on which start method launched the screen.
        snapshot = intent?.extras?.getSerializable(SNAPSHOT_KEY) as WalletSnapshotBean?
        snapshotId = intent?.extras?.getString(SNAPSHOT_ID_KEY)
        // apply returns its receiver, so the elvis branch below runs only when no bean was passed.
        // A bean is bound at once. It is refetched by its own snapshotId, or an empty string if
        // that is null, only when the opponent name is empty and there is no transaction hash.
        snapshot?.apply {
            bindSnapshot(this)
            if (this.opponent == null || TextUtils.isEmpty(this.opponent?.fullname)) {
                if (TextUtils.isEmpty(this.transactionHash)) {
                    requestSnapshot(this.snapshotId ?: "")
                }
            }
        } ?: snapshotId?.apply {
            // The loading dialog is shown only on the id-only path, because nothing is bound yet.
            // Every success or give-up branch in SnapshotCallback dismisses it.
            LoadingDialog.getInstance().show(this@SnapshotActivity)
            requestSnapshot(this ?: "")
        }
    }

    override fun initData() {
        // The sender row is hidden in every case; nothing in this class shows it again.
        senderGroup.visibility = View.GONE
        transactionClose.setOnClickListener {
            finish()
        }
    }

    /**
     * Builds a block-explorer URL by appending the hash for the six listed chain symbols. Any
     * other symbol does nothing, including the empty string passed when no cached asset matched.
     */
    private fun openExplorer(chainSymbol: String, hash: String?) {
        when (chainSymbol) {
            "BTC" -> {
                WebRouterRegistry.openWeb(this, "https://www.blockchain.com/explorer/transactions/btc/$hash")
            }
            "ETH" -> {
                WebRouterRegistry.openWeb(this, "https://etherscan.io/tx/$hash")
            }
            "EOS" -> {
                WebRouterRegistry.openWeb(this, "https://eosflare.io/tx/$hash")
            }
            "BCH" -> {
                WebRouterRegistry.openWeb(this, "https://www.blockchain.com/explorer/transactions/bch/$hash")
            }
            "XLM" -> {
                WebRouterRegistry.openWeb(this, "https://stellarscan.io/transaction/$hash")
            }
            "LTC" -> {
                WebRouterRegistry.openWeb(this, "https://live.blockcypher.com/ltc/tx/$hash")
            }
        }
    }

    // Sends at most MAX_RETRY_COUNT requests until the counter is reset
    private fun requestSnapshot(sId: String) {
        LogUtils.infoTagged("Snapshot", "request snapshot:$snapshotId,, count:$retryCount")
        // Pre-increment: the first call makes the count 1. With a limit of 3, calls 1 to 3 send a
        // request and a fourth call is skipped.
        if (++retryCount <= MAX_RETRY_COUNT) {
            apiLoader.create(WalletAPI::class.java).getSnapshot(sId).enqueue(
                SnapshotCallback(sId)
            )
        }
    }

    /**
     * Compares source, a string, against enum constant names. For TRANSFER_INITIALIZED and any
     * unlisted source the sign decides the icon. An amount of exactly 0 is not positive, so it
     * gets the withdraw icon.
     */
    private fun updateIcon(snapshotBean: WalletSnapshotBean) {
        val amount = snapshotBean.amount
        val isPositive = amount > 0
        when (snapshotBean.source) {
            WalletSnapshotBean.Source.DEPOSIT_CONFIRMED.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_deposit_circle)
            }
            WalletSnapshotBean.Source.TRANSFER_INITIALIZED.name -> {
                icon.setImageResource(if (isPositive) R.drawable.ic_snapshot_deposit_circle else R.drawable.ic_snapshot_withdraw_circle)
            }
            WalletSnapshotBean.Source.WITHDRAWAL_FAILED.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_withdraw_circle)
            }
            WalletSnapshotBean.Source.WITHDRAWAL_FEE_CHARGED.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_fee_circle)
            }
            WalletSnapshotBean.Source.WITHDRAWAL_INITIALIZED.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_withdraw_circle)
            }
            WalletSnapshotBean.Source.O1_CANCEL_ORDER.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_exchange_circle)
            }
            WalletSnapshotBean.Source.O1_OPEN_ACCOUNT.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_exchange_circle)
            }
            WalletSnapshotBean.Source.O1_ORDER_CANCELED.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_exchange_circle)
            }
            WalletSnapshotBean.Source.O1_ORDER_MATCHED.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_exchange_circle)
            }
            WalletSnapshotBean.Source.O1_ORDER_REFUND.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_exchange_circle)
            }
            WalletSnapshotBean.Source.O1_PUT_ORDER.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_exchange_circle)
            }
            WalletSnapshotBean.Source.FOX_REDPACKET_PAY.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_luckycoin_circle)
            }
            WalletSnapshotBean.Source.FOX_REDPACKET_REWARD.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_luckycoin_circle)
            }
            WalletSnapshotBean.Source.FOX_REDPACKE_REFUND.name -> {
                icon.setImageResource(R.drawable.ic_snapshot_luckycoin_circle)
            }
            else -> {
                icon.setImageResource(if (isPositive) R.drawable.ic_snapshot_deposit_circle else R.drawable.ic_snapshot_withdraw_circle)
            }
        }
    }

    /**
     * Built lazily so the same instance is both registered in bindSnapshot and removed in finish.
     * It reads `snapshot` each time it fires, so a rebind uses the new amount. Example: an amount
     * of -0.5 at a price of 200 gives -100 before the currency conversion, which is then shown
     * with two decimals after the currency symbol.
     */
    val assetObserver: Observer<FoxWalletAssetBean?> by
    lazy {
        Observer<FoxWalletAssetBean?> { value ->
            value?.apply {
                amountLegal.text =
                    ConfigManager.currencySymbol + "" + String.format(
                        "%.2f",
                        ConfigManager.convertToCurrency(
                            (snapshot?.amount ?: 0.0) * value.price
                        )
                    )
            }
        }
    }

    private fun bindSnapshot(b: WalletSnapshotBean) {

        // Picks the first available of three values: the opponent's full name when present and
        // non-empty, then receiver, then transactionHash. Both outer branches end in the same
        // receiver-or-hash fallback.
        actionAddress.text =
            if (b.opponent != null) {
                if (!TextUtils.isEmpty(b.opponent?.fullname)) {
                    b.opponent?.fullname
                } else {
                    if (TextUtils.isEmpty(b!!.receiver)) {
                        b.transactionHash
                    } else {
                        b.receiver
                    }
                }
            } else {
                if (TextUtils.isEmpty(b!!.receiver)) {
                    b.transactionHash
                } else {
                    b.receiver
                }
            }
        // Date(long) treats the parsed createdAt value as epoch milliseconds. The text is then
        // formatted in the device's default time zone.
        val date =
            Date(NumberParser.toLong(b!!.createdAt))

        val transactionTimeValue = SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date)
        transactionTime.text = transactionTimeValue

        transactionId.text = b!!.snapshotId
        if (!TextUtils.isEmpty(b!!.snapshotId)) {
            transactionId.setOnClickListener {
                WebRouterRegistry.openWeb(
                    this, "https://mixin.one/snapshots/${b!!.snapshotId}"
                )
            }
        }

        transactionMemo.text = b!!.memo

        // Negative amounts are outgoing. They keep the formatter's minus sign and get the "to"
        // label. Zero and positive amounts get an explicit "+" and the "from" label. Sixteen
        // fraction digits keep tiny amounts such as 0.00000001 from rounding to 0.
        if (b!!.amount < 0) {
            icon.setImageResource(R.drawable.ic_transaction_done)
            val decimalFormat = DecimalFormat.getInstance()
            decimalFormat.maximumFractionDigits = 16
            amountInfo.text = decimalFormat.format(b!!.amount).toString()
            actionLabel.text = getString(R.string.label_transaction_to)

        } else {
            icon.setImageResource(R.drawable.ic_transaction_done)
            val decimalFormat = DecimalFormat.getInstance()
            decimalFormat.maximumFractionDigits = 16
            amountInfo.text = "+${decimalFormat.format(b!!.amount)}"
            actionLabel.text = getString(R.string.label_transaction_from)
        }
        amountSymbol.text = b!!.asset?.symbol
        // The activity is passed as the lifecycle owner, and assetObserver receives this asset's
        // price updates to fill amountLegal.
        ComponentCache.getOrCreate(WalletAssetRepository::class.java).observeAsset(b!!.assetId, this, assetObserver)

        if (TextUtils.isEmpty(b!!.transactionHash)) {
            hashGroup.visibility = View.GONE
        } else {
            hashGroup.visibility = View.VISIBLE
            var symbol: String? = null
            // Scans whatever asset list is already cached, and the last entry with a matching
            // assetId wins. If the list is not loaded yet, the label stays "HASH" and a tap opens
            // nothing, because the symbol is empty.
            ComponentCache.getOrCreate(WalletAssetRepository::class.java).assetsLiveData.value?.forEach { bean ->
                if (bean?.assetId == b.assetId) {
                    symbol = bean?.chain?.symbol
                }
            }
            hashLabel.text = if (TextUtils.isEmpty(symbol)) "HASH" else "HASH($symbol)"
            transactionHash.text = b!!.transactionHash
            transactionHash.setOnClickListener { openExplorer(symbol ?: "", b!!.transactionHash) }
        }

        // Copies the transaction hash when there is one, otherwise the opponent's full name, which
        // may be null.
        actionAddress.setOnLongClickListener {

            if (TextUtils.isEmpty(b!!.transactionHash)) {
                copyToClipboard(
                    b!!.opponent?.fullname,
                    getString(R.string.opponent_name_copied)
                )
            } else {
                copyToClipboard(
                    b!!.transactionHash,
                    getString(R.string.transactionhash_been_copied)
                )
            }
            // Returning true marks the long press as handled.
            true
        }
        transactionHash.setOnLongClickListener {
            copyToClipboard(
                b!!.transactionHash,
                getString(R.string.comm_copied)
            )
            true
        }
        transactionTime.setOnLongClickListener {
            copyToClipboard(
                transactionTimeValue,
                getString(R.string.time_has_been_copied)
            )
            true
        }
        transactionId.setOnLongClickListener {
            copyToClipboard(
                b!!.snapshotId,
                getString(R.string.snapshot_id_has_been_copied)
            )
            true
        }
        transactionId.setOnClickListener {
            WebRouterRegistry.openWeb(
                this, "https://mixin.one/snapshots/${b!!.snapshotId}"
            )
        }
        transactionMemo.setOnLongClickListener {
            copyToClipboard(
                b!!.memo,
                getString(R.string.memo_has_been_copied)
            )
            true
        }
        // Runs last so that the icon chosen from the source replaces the placeholder set in the
        // amount branches above.
        updateIcon(b)
    }

    private fun copyToClipboard(info: String?, toast: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // newPlainText accepts a null text, so a missing memo or name still produces a clip.
        val clip = ClipData.newPlainText("", info)
        clipboard.setPrimaryClip(clip)
        showToast(getString(R.string.comm_copied))
        ToastUtils
            .showText(this, toast)
    }

    override fun finish() {

        // Must run before the activity goes away so the repository stops holding this observer. It
        // uses the current snapshot's assetId, which after a successful fetch is the fetched
        // bean's asset.
        ComponentCache.getOrCreate(WalletAssetRepository::class.java).removeAssetObserver(snapshot?.assetId, assetObserver)
        super.finish()
        overridePendingTransition(R.anim.activity_fade_in, R.anim.push_bottom_out)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * An inner class, so it can read and reset the activity's retryCount and rebind through
     * bindSnapshot. It keeps sId so each retry asks for the same snapshot.
     */
    private inner class SnapshotCallback(private val sId: String?) : Callback<F1BaseResponse<WalletSnapshotBean>> {
        override fun onFailure(call: Call<F1BaseResponse<WalletSnapshotBean>>, t: Throwable) {
            // Trace with a limit of 3: send 1 fails (count 1) and schedules a retry, send 2 fails
            // (count 2) and schedules another, send 3 fails (count 3) and gives up. Giving up
            // dismisses the dialog, resets the counter and passes the error to HttpErrorHandler.
            if (retryCount >= MAX_RETRY_COUNT) {
                LoadingDialog.getInstance().dismiss()
                retryCount = 0
                HttpErrorHandler.handleHttpError(t)
            } else {
                // The retry runs after 2000 ms on the background handler. requestSnapshot
                // increments the counter again before sending.
                FoxRuntime.backgroundHandler.postDelayed(
                    { requestSnapshot(sId!!) }, 2000
                )
            }
        }

        override fun onResponse(call: Call<F1BaseResponse<WalletSnapshotBean>>, response: Response<F1BaseResponse<WalletSnapshotBean>>) {
            val p = response.body()
            val s = p?.data
            // A missing body or missing data is retried the same way as a network failure. When
            // retries are used up it only resets the counter and dismisses the dialog, without
            // reporting an error.
            if (s == null) {
                if (retryCount < MAX_RETRY_COUNT) {
                    FoxRuntime.backgroundHandler.postDelayed({ requestSnapshot(sId!!) }, 2000)
                } else {
                    retryCount = 0
                    LoadingDialog.getInstance().dismiss()
                }
            } else {
                // The fetched bean replaces `snapshot` before rebinding, so assetObserver and
                // finish both work from the server's version.
                LoadingDialog.getInstance().dismiss()
                snapshot = s
                bindSnapshot(s)
            }
        }
    }
}
