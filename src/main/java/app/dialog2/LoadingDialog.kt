/*
 * Shows a full-screen translucent dialog with a looping image animation as a loading indicator,
 * held by one process-wide instance. Each show call dismisses a visible dialog first and builds a
 * fresh one from the given context, so only one dialog is referenced at a time. showCancelable and
 * setOnCancelListener act on the dialog made by the latest show, so they must follow it. dismiss
 * clears the animation and releases all three references, and dismissDelayed posts that same
 * dismiss to the main thread.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.valroto.one.delegate.R

class LoadingDialog private constructor() {

    private var dialog: Dialog? = null
    private var loadingImage: ImageView? = null
    private var loadingAnim: Animation? = null

    companion object {
        private var instance: LoadingDialog? = null

        /**
         * Lock on the companion and recheck, so concurrent first calls create a single instance.
         */
        fun getInstance(): LoadingDialog {
            if (null != instance) {
                return instance!!
            }

            synchronized(this) {
                if (null == instance) {
                    instance = LoadingDialog()
                }
            }

            return instance!!
        }
    }

    fun show(context: Context?) {
        try {
            // A showing dialog is dismissed even when context is null, and then nothing new is
            // shown.
            dialog?.let {
                if (it.isShowing) dismiss()
            }
            context?.let {
                dialog = Dialog(it, android.R.style.Theme_Translucent_NoTitleBar)
                dialog?.setContentView(R.layout.dialog_loading)
                loadingImage = dialog?.findViewById(R.id.loading_image)
                loadingAnim = AnimationUtils.loadAnimation(it,
                        R.anim.loading_anim)
                loadingAnim?.interpolator = LinearInterpolator()
                loadingImage?.setAnimation(loadingAnim)
                dialog?.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showCancelable(context: Context?, cancelable: Boolean) {
        show(context)
        dialog?.setCancelable(cancelable)
    }

    fun setOnCancelListener(listener: DialogInterface.OnCancelListener) {
        dialog?.let {
            dialog!!.setOnCancelListener(listener)
        }
    }

    fun dismissDelayed(delayMills: Long = 200) {
        if (dialog != null) {
            try {
                // Bound to the main Looper, so this can be called from any thread.
                val handler = Handler(Looper.getMainLooper())
                val runnable = Runnable { dismiss() }
                // Nothing is posted when no dialog exists at call time, and the later dismiss acts
                // on whatever dialog is current when it runs.
                handler.postDelayed(runnable, delayMills)
            } catch (e: Exception) {
            }

        }
    }

    fun dismiss() {
        if (dialog != null) {
            try {
                loadingImage?.clearAnimation()
                loadingImage = null
                loadingAnim?.cancel()
                loadingAnim = null
                dialog?.dismiss()
                dialog = null
            } catch (e: Exception) {
            }

            // Repeated after the try so a throwing dismiss still drops the references.
            dialog = null
            loadingImage = null
            loadingAnim = null
        }
    }
}
