/*
 * Shows a bottom dialog with a receipt QR code that encodes a transfer link built from the
 * signed-in user's wallet id and name, optionally with an asset and amount. showTransfer and
 * resetQrCode set the asset and amount state and the amount labels, then pass the link to
 * renderQrCode. renderQrCode draws one bitmap into both the QR view and the receipt card. The save
 * button hands saveReceiptImage to the caller's saveAction, and saveReceiptImage names the file
 * from the state left by the last showTransfer or resetQrCode.
 */
package com.valroto.one.instantpayment

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.account.AccountManager
import app.image.ImageLoaderHolder
import app.concurrent.TaskRunner
import app.util2.DensityUtils
import app.util2.ToastUtils
import app.util2.formatFixed
import app.util.toBitmap
import app.util.useDotDecimalPoint
import app.wallet.qrcode.generateQRCode
import com.bumptech.glide.load.DecodeFormat
import com.valroto.one.component.dialog.CommonBottomDialog
import com.valroto.one.support.common.utils.saveToLocal
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.wallet.R
import com.valroto.one.wallet.model.FoxWalletAssetBean
import com.bumptech.glide.request.RequestOptions

/**
 * As a stateless object it holds no reference to the dialog and reads its text through the
 * application context.
 */
private object ShowSavedToastTask : Runnable {
    override fun run() {
        ToastUtils.showText(
            FoxRuntime.application,
            FoxRuntime.application.getString(R.string.comm_saved)
        )
    }
}

class InstantPaymentQRCodeDialog(context: Context) :
    CommonBottomDialog(context) {

    var asset: FoxWalletAssetBean? = null
    var amountLimit: Double = 0.0
    var fixedAmount: Boolean = false
    /**
     * Receives saveReceiptImage and decides whether and when to call it; the default ignores it,
     * so nothing is saved unless a caller replaces it.
     */
    var saveAction: (saving: () -> Unit) -> Unit = { }

    /**
     * These lookups work only after addBody below has attached the inflated layout, and init first
     * touches them after that call.
     */
    val receiptCodeAmountView: TextView by lazy { findViewById(R.id.receipt_code_amount) }
    val receiptCodeQrView: ImageView by lazy { findViewById(R.id.receipt_code_qrcode) }
    val receiptCodeView: View by lazy { findViewById(R.id.receipt_code) }
    val qrCodeView: ImageView by lazy { findViewById(R.id.qr_code) }
    val amountView: TextView by lazy { findViewById(R.id.amount) }
    val setClearView: TextView by lazy { findViewById(R.id.set_clear_amount) }
    val saveImageView: TextView by lazy { findViewById(R.id.save_image) }
    private val avatarView: ImageView by lazy { findViewById(R.id.avatar) }
    private val receiptCodeAvatarView: ImageView by lazy { findViewById(R.id.receipt_code_avatar) }
    private val receiptCodeUserNameView: TextView by lazy { findViewById(R.id.receipt_code_username) }

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_instant_payment_qrcode, null)
        addBody(contentView)
        titleView.setPadding(0, DensityUtils.dp2px(18f), 0, 0)
        titleView.setTextSize(24f)
        setTitle(context.getString(R.string.my_receipt_code))
        AccountManager.userInfo?.getAvatar()?.let {
            ImageLoaderHolder.loadUrl(
                avatarView, it
            )
            // Hardware bitmaps cannot be drawn onto a software Canvas, so this avatar stays a
            // software RGB_565 image, matching the config saveReceiptImage passes to toBitmap.
            ImageLoaderHolder.loadUrlWithOptions(receiptCodeAvatarView, it,
                RequestOptions().format(DecodeFormat.PREFER_RGB_565).disallowHardwareConfig()
            )
        }
        // With no user info the name label is left empty.
        val userName = AccountManager.userInfo?.getFullname() ?: ""
        receiptCodeUserNameView.setText(userName)

        saveImageView.setOnClickListener {
            saveAction(this::saveReceiptImage)
        }
    }


    fun showTransfer(
        asset: FoxWalletAssetBean,
        amount: Double
    ) {
        setClearView.setText(context.getString(R.string.clear_amount))
        this.asset = asset
        this.amountLimit = amount
        val transferScheme = "prinofen://transfer?transfer_id=${AccountManager.userInfo?.getWalletId()}" +
                "&name=${Uri.encode(AccountManager.userInfo?.getFullname())}" +
                "&asset_id=${asset.assetId}" +
                "&amount=${amount.formatFixed().useDotDecimalPoint()}"
        // An amount of 0.0 means no fixed amount, so the labels show only the symbol, e.g. "BTC",
        // instead of the formatted amount followed by the symbol.
        if (amount == 0.0) {
            amountView.setText(asset.symbol.toString())
            receiptCodeAmountView.setText(asset.symbol.toString())

        } else {
            amountView.setText("${amount.formatFixed()} ${asset.symbol}")
            receiptCodeAmountView.setText("${amount.formatFixed()} ${asset.symbol}")

        }
        receiptCodeAmountView.visibility = View.VISIBLE
        amountView.visibility = View.VISIBLE
        renderQrCode(transferScheme)
    }

    fun renderQrCode(content: String) {
        fixedAmount = false
        // Clears the previous code to white before the new one is generated.
        ImageLoaderHolder.displayResource(qrCodeView, R.color.white)
        // The size is the screen width minus 120dp, e.g. 1080px at density 3 gives 1080 - 360 =
        // 720px.
        val bitmap = content.generateQRCode(
            DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(120f)
        )
        // If generation returns null, qrCodeView keeps the white fill while the receipt card's
        // image is cleared.
        bitmap?.let { ImageLoaderHolder.displayBitmap(qrCodeView, it) }
        receiptCodeQrView.setImageBitmap(bitmap)
    }

    /**
     * Clearing asset and amount drops them from the link and makes saveReceiptImage use the plain
     * file name.
     */
    fun resetQrCode() {
        setClearView.setText(context.getString(R.string.set_amount))
        this.asset = null
        this.amountLimit = 0.0
        amountView.visibility = View.GONE
        receiptCodeAmountView.text = ""
        receiptCodeAmountView.visibility = View.GONE
        val transferScheme = "prinofen://transfer?transfer_id=${AccountManager.userInfo?.getWalletId()}" +
                "&name=${Uri.encode(AccountManager.userInfo?.getFullname())}"
        renderQrCode(transferScheme)
    }

    fun saveReceiptImage() {
        // E.g. no asset gives "prinofen_receipt_code", asset BTC with amount 0.0 gives
        // "prinofen_receipt_code_BTC", and a nonzero amount also appends its formatted value.
        val fileName = if (this.asset == null) {
            "prinofen_receipt_code"
        } else {
            val amount = this.amountLimit
            if (amount == 0.0) {
                "prinofen_receipt_code_${this.asset?.symbol}"
            } else {
                "prinofen_receipt_code_${this.asset?.symbol}_${amountLimit.formatFixed()}"
            }

        }
        // The card is captured at a fixed 375 x 625dp whatever the screen size, on the calling
        // thread, before any work is handed off.
        val bitmap = receiptCodeView.toBitmap(DensityUtils.dp2px(375f),
            DensityUtils.dp2px(625f), Bitmap.Config.RGB_565
        )
        // Only the saveToLocal write is passed as the first task; the toast is passed as the
        // follow-up.
        TaskRunner.runThenPost(
            {
                bitmap.saveToLocal(
                    FoxRuntime.application,
                    fileName
                )
            }, ShowSavedToastTask
        )
    }
}
