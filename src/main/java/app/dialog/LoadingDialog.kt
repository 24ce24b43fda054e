/*
 * Keeps one process-wide LoadingDialog that shows a translucent, full-window dialog with an
 * animated image while work runs. show builds a fresh Dialog on every call, first dismissing one
 * that is still showing. dismissLoading stops the animation, dismisses the dialog and clears all
 * three references, and dismissDelayed schedules that teardown on the main thread.
 * setCancelListener and showCancelable act only on the dialog created by the latest show.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.valroto.one.component.R

/**
 * Application loading view.
 */
class LoadingDialog private constructor() {

    companion object {

        private var instance: LoadingDialog? = null

        /**
         * The instance is created lazily; the second null check inside the lock stops two threads
         * that both saw null from each creating one.
         */
        fun getInstance(): LoadingDialog {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = LoadingDialog()
                    }
                }
            }
            return instance!!
        }
    }

    private var dialog: Dialog? = null

    private var loadingImage: ImageView? = null

    private var loadingAnimation: Animation? = null


    fun dismissLoading() {
        if (dialog != null) {
            try {
                dialog?.let {
                    loadingImage?.clearAnimation()
                    loadingImage = null
                    loadingAnimation?.cancel()
                    loadingAnimation = null
                    it.dismiss()
                    dialog = null
                }

            } catch (e: Exception) {
            }
            // Clearing again after the try means a dismiss that threw still leaves no stale
            // dialog, so the next show starts fresh.
            dialog = null
            loadingImage = null
            loadingAnimation = null
        }
    }

    /**
     * The Handler is bound to the main Looper, so this can be called from any thread.
     * The dialog is checked again when the delay ends.
     */
    fun dismissDelayed(delayMills: Long = 200L) {
        if (dialog != null) {
            try {
                Handler(Looper.getMainLooper()).postDelayed({
                    dismissLoading()
                }, delayMills)
            } catch (e: Exception) {
            }
        }
    }


    /**
     * Does nothing before show, and each later show creates a new Dialog that does not carry this
     * listener, so call it after every show.
     */
    fun setCancelListener(listener: DialogInterface.OnCancelListener) {
        dialog?.let {
            it.setOnCancelListener(listener)
        }
    }

    fun show(context: Context?) {
        if (context is Context) {
            try {
                dialog?.let {
                    // A dialog that exists but is not showing is simply replaced; a showing one is
                    // torn down first so two loading dialogs never stack.
                    if (!it.isShowing) {
                        return@let
                    }
                    dismissLoading()
                }
                // The translucent, title-less theme fills the window with a see-through background
                // around the loading image.
                dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar)
                dialog?.let {
                    it.setContentView(R.layout.dialog_loading)
                    loadingImage = it.findViewById(R.id.loading_image)
                    loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_anim)
                    // LinearInterpolator keeps the animation's rate constant, so repeated loops
                    // join without easing in or out.
                    loadingAnimation?.interpolator = LinearInterpolator()
                    loadingImage?.animation = loadingAnimation
                }
                dialog?.show()
            } catch (throwable: Exception) {
                throwable.printStackTrace()
            }
        }
    }

    fun showCancelable(context: Context?, cancelable: Boolean) {
        show(context)
        val loadingDialog = dialog
        // Applied after show, so it reaches the newly created dialog rather than the previous one.
        loadingDialog?.setCancelable(cancelable)
    }

}
