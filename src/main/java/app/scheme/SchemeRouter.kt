/*
 * Routes URIs to registered patterns and opens app or system settings screens. Callers register
 * SchemePattern entries through addSchemePattern. dispatch compares each entry's params against
 * the URI's scheme, host, path and query parameters, keeps the entries that match, and runs the
 * action of the one with the most params. open and openFromPush hand the URI to
 * SchemeActivity.launch and differ only in the push flag, while the settings helpers fall back
 * from notification settings to the app details page. The pattern list and pendingUri are shared
 * mutable state on this object.
 */
package app.scheme

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.support.framework.scheme.SchemeActivity
import com.valroto.one.support.framework.scheme.SchemePattern

object SchemeRouter {
    const val uriKey = "uri"

    var schemePatterns: MutableList<SchemePattern> = mutableListOf()

    var pendingUri: Uri? = null

    fun open(context: Context, uri: Uri?){
        SchemeActivity.launch(context, false, uri)
    }

    fun openFromPush(context:Context,uri: Uri?,fromPush:Boolean){
        SchemeActivity.launch(context, fromPush, uri)
    }

    fun openNotificationSettings(context: Context) {
        try {
            val intent = Intent()
            // The settings screen is given the package under both the short extra names and the
            // android.provider names.
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)

            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            intent.putExtra("android.provider.extra.CHANNEL_ID", context.applicationInfo.uid)

            context.startActivity(intent)
        } catch (e: Exception) {
            // If no activity handles the intent, startActivity throws and the app details page
            // opens instead.
            openAppDetailsSettings(context)
        }
    }

    fun openAppDetailsSettings(context: Context){
        try {
            var intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            // A package URI names this app, so the details page opens for it.
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dispatch(context: Context, uri: Uri?){
        uri?.let {
            val filter = mutableListOf<SchemePattern>()
            for (entry in schemePatterns) {
                // every param must match; an empty value counts as a match
                var containsScheme: Boolean? = null
                for (param in entry.params) {
                    when (param.key) {
                        "scheme" -> {
                            if (!TextUtils.isEmpty(param.value)) {
                                containsScheme = param.value == it.scheme
                            } else containsScheme = true
                        }
                        "host" -> {
                            if (!TextUtils.isEmpty(param.value)) {
                                containsScheme = param.value == it.host
                            } else containsScheme = true
                        }
                        "path" -> {
                            if (!TextUtils.isEmpty(param.value)) {
                                containsScheme = param.value == it.path
                            } else containsScheme = true
                        }
                        else -> {
                            if (!TextUtils.isEmpty(param.value)) {
                                containsScheme = param.value == it.getQueryParameter(param.key)
                            } else containsScheme = true
                        }
                    }
                    // Stop at the first mismatch so a later empty param cannot reset the result to
                    // true.
                    if (containsScheme == false) break
                }
                // A pattern with none of scheme, host or path is rejected, so query params alone
                // never make a match.
                if (entry.params["scheme"] == null && entry.params["host"] == null && entry.params["path"] == null)
                    containsScheme = false
                if (containsScheme == true)
                    filter.add(entry)
            }
            // the matching pattern with the most params wins
            var target: SchemePattern? = null
            if (filter.isNotEmpty()) {
                var count = 0
                target = filter[0]
                count = target.params.size
                // Ties keep the earlier entry: with matches of 2, 3 and 3 params, the first
                // 3-param pattern wins, since only a strictly larger count replaces it.
                for (i in 1 until filter.size) {
                    val item = filter[i]
                    if (count < item.params.size) {
                        count = item.params.size
                        target = item
                    }
                }
            }
            // When nothing matches, or the winner has no action, nothing happens.
            target?.action?.invoke(context, it)
        }
    }

    fun addSchemePattern(schemePattern: SchemePattern) {
        schemePatterns.add(schemePattern)
    }

    fun restartApp() {
        try {
            val runtime = FoxRuntime
            // Starts the app's launcher activity in a new task from the application context.
            val activity = runtime.application.packageManager
                    .getLaunchIntentForPackage(runtime.application.packageName)
            activity?.apply {
                action = Intent.ACTION_MAIN
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addCategory(Intent.CATEGORY_LAUNCHER)
                runtime.application.startActivity(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
