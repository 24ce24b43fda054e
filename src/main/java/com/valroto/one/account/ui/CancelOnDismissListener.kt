/*
 * Cancels the given CancellationSignal when its dialog is dismissed, unless it is already
 * cancelled.
 */
package com.valroto.one.account.ui

import android.content.DialogInterface
import androidx.core.os.CancellationSignal

class CancelOnDismissListener(val cancellationSignal: CancellationSignal) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        if (!cancellationSignal.isCanceled) cancellationSignal.cancel()
    }
}
