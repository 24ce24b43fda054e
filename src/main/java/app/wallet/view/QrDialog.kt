/*
 * Bottom dialog that shows a text and the QR code for it. If an image was already saved for that
 * content, the code is decoded from that file. Otherwise QrBitmapTask is handed to
 * TaskRunner.runAsync: its process step builds the bitmap at the image view's width and saves it
 * through WalletDepositActivity.saveBitmap, and its deliver step sets the result on the view.
 */
package app.wallet.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import app.concurrent.Task
import app.concurrent.TaskRunner
import app.wallet.qrcode.generateQRCode
import com.valroto.one.component.dialog.CommonBottomDialog
import com.valroto.one.wallet.R
import com.valroto.one.wallet.ui.WalletDepositActivity
import java.io.FileInputStream

class QrDialog(
    context: Context,
    title: String,
    qrContent: String
) : CommonBottomDialog(context) {

    init {
        val popupView = LayoutInflater.from(context).inflate(R.layout.dialog_qr, null)
        addBody(popupView)
        setTitle(title)

        val qrCodeImageView = popupView.findViewById<ImageView>(R.id.d_qr_code)
        val tvAddress: TextView = popupView.findViewById<TextView>(R.id.d_qr_content)
        tvAddress.text = qrContent;

        if (WalletDepositActivity.hasSavedImage(context, qrContent)) {
            val imagePath = WalletDepositActivity.getImagePath(context, qrContent)
            // BitmapDrawable decodes the image straight from this stream.
            val bitmap = FileInputStream(imagePath)
            qrCodeImageView.setImageDrawable(BitmapDrawable(context.resources, bitmap))
        } else {
            // The same image view is passed twice, once to size the code and once to show the
            // result, and the content is passed both as the task input and as the saving key.
            TaskRunner.runAsync(QrBitmapTask(qrCodeImageView, qrContent, context, qrContent, qrCodeImageView))
        }

    }

    private class QrBitmapTask(
        private val qrCodeView: ImageView,
        input: String,
        val context: Context,
        val content: String,
        val resultView: ImageView,
    ) : Task<String?, Bitmap?>(input) {
        override fun process(input: String?): Bitmap? {
            // If the view has not been laid out, its width is 0, so generateQRCode falls back to
            // its 100dp side. A null input or a failed encode leaves b null.
            val b = input?.let { it.generateQRCode(qrCodeView.width) }
            WalletDepositActivity.saveBitmap(context, input, b)
            return b
        }

        override fun deliver(result: Bitmap?) {
            resultView.setImageBitmap(result)
        }
    }
}
