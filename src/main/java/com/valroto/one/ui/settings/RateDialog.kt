/*
 * Bottom dialog offering two currency modes, 1 and 2, which it writes to
 * ConfigManager.currencyMode. Choosing a mode saves it, shows a toast and then calls
 * onChangeSuccess. Tapping the mode already active does nothing, and the callback does not run.
 */
package com.valroto.one.ui.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.util2.ToastUtils
import com.valroto.one.R
import com.valroto.one.component.dialog.CommonBottomDialog
import com.valroto.one.config.ConfigManager

class RateDialog(context: Context) : CommonBottomDialog(context) {
    /**
     * The default is a no-op, so the dialog works even if the owner never sets a callback.
     */
    var onChangeSuccess: () -> Unit = {}

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_rate, null)
        addBody(view)

        view.findViewById<View>(R.id.cny).setOnClickListener {
            // Re-selecting the current mode skips the save, the toast and the callback.
            if (ConfigManager.currencyMode != 1) {
                ConfigManager.currencyMode = 1
                ConfigManager.saveCurrencyMode(context)
                ToastUtils.showText(context, context.getString(R.string
                        .settings_account_info_pswchanged))

                // The callback runs last, after the mode has been set and saved.
                onChangeSuccess()
            }
        }

        view.findViewById<View>(R.id.usd).setOnClickListener {
            if (ConfigManager.currencyMode != 2) {
                ConfigManager.currencyMode = 2
                ConfigManager.saveCurrencyMode(context)
                ToastUtils.showText(context, context.getString(R.string
                        .settings_account_info_pswchanged))

                onChangeSuccess()
            }
        }
    }
}
