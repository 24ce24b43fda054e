/*
 * Sends users to the app's official community channels. copyOfficialAccount puts a fixed account
 * name on the clipboard and confirms with a toast. The Facebook, Telegram and Twitter helpers
 * build app deep links and pass them to openScheme, which opens them as browsable VIEW intents and
 * calls an optional fallback on failure. Facebook and Twitter fall back to
 * WebRouterRegistry.openWeb with the caller's action; Telegram and WeChat only print failures.
 * gotoWeChat names the app's launcher activity by component instead of using a link.
 */
package com.valroto.one.ui.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.prefs.AppLanguage
import app.util2.ToastUtils
import app.web.navigation.WebRouterRegistry
import com.valroto.one.R
import com.valroto.one.support.framework.FoxRuntime

object FeedbackUtils {

    fun copyOfficialAccount(context: Context) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
            ClipData.newPlainText("Acme", "acmeforum")
        )
        ToastUtils.showText(
            context,
            context.getString(R.string.toast_offical_account)
        )
    }

    fun openScheme(context: Context, scheme: String, onError: (() -> Unit)?) {
        try {
            val intent = Intent().apply {
                data = Uri.parse(scheme)
                addCategory(Intent.CATEGORY_DEFAULT)
                addCategory(Intent.CATEGORY_BROWSABLE)
                action = Intent.ACTION_VIEW
                // NEW_TASK lets this start from a non-Activity context such as the application.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            onError?.invoke()
        }
    }

    fun gotoFacebook(context: Context, action: String) {
        // Stays empty if the package lookup below fails; the empty link is still passed to
        // openScheme, so the web fallback runs only if opening it throws.
        var url = ""
        try {
            val packageInfo =
                FoxRuntime.application.packageManager.getPackageInfo("com.facebook.katana", 0)
            url = if (packageInfo.versionCode >= 3002850) {
                "fb://facewebmodal/f?href=https://www.facebook.com/acmehq"
            } else {
                "fb://profile/acmehq"
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        openScheme(
            context,
            url,
            onError = {
                WebRouterRegistry.openWeb(context, action)
            }
        )
    }


    fun gotoTelegram(context: Context) {
        val lang = AppLanguage.currentLocale().language
        var url = "tg://resolve?domain="
        // Compares only the language part of the locale, so any zh region picks the first domain
        // and every other language gets the second.
        if (lang == "zh") {
            url += "acmecn"
        } else {
            url += "acmehq"
        }
        openScheme(
            context,
            url,
            null
        )
    }

    fun gotoTwitter(context: Context, action: String) {
        // The screen name is appended at the call, giving a fixed profile link; on failure the web
        // route for action opens instead.
        val url = "twitter://user?screen_name="
        openScheme(
            context,
            url + "acmehq",
            onError = {
                WebRouterRegistry.openWeb(context, action)
            }
        )
    }

    fun gotoWeChat(context: Context) {
        try {
            val intent = Intent().apply {
                // The activity is named explicitly by package and class, so the start fails if
                // that activity is absent; the exception is only printed and there is no fallback.
                component = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                addCategory(Intent.CATEGORY_DEFAULT)
                addCategory(Intent.CATEGORY_BROWSABLE)
                action = Intent.ACTION_VIEW
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
