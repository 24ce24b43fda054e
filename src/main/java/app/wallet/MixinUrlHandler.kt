package app.wallet

import android.content.Intent
import android.net.Uri
import app.prefs.AppLifecycleManager
import app.util2.ToastUtils
import app.web.navigation.UrlInterceptor
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.wallet.R

/**
 * 处理 mixin:// 开头的链接
 */
class MixinUrlHandler : UrlInterceptor {
    override fun intercept(url: String): Boolean {
        // The Mixin OAuth redirect (walletapp://auth) goes on unchanged to the pattern App registers.
        if (url.startsWith("mixin://pay") || url.startsWith("mixin://transfer") || url.startsWith("walletapp://auth")) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(
                    url.replace("mixin://", "prinofen://")
            )
            // NEW_TASK is needed because startActivity is called on the application, not on an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            FoxRuntime.application.startActivity(intent)
            return true
        }

        if (url.startsWith("mixin://codes")) {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // With no top activity the link is dropped without any message but is still reported
            // as handled.
            AppLifecycleManager.getTopActivity()?.let {
                try {
                    it.startActivity(intent)
                } catch (e: Exception) {
                    // Mixin 未安装时提示
                    AppLifecycleManager.getTopActivity()?.run {
                        val text = getString(R.string.mixin_not_found)
                        ToastUtils.showText(
                            this,
                            text
                        )
                    }
                }
            }
            return true
        }
        return false
    }
}
