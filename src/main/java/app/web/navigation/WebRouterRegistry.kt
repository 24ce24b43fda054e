/*
 * Forwards every WebRouter call to the router given to install, so callers can use this object
 * before an implementation is chosen. Until install runs, or while delegate is null, each call
 * silently does nothing, including requests to open pages.
 */
package app.web.navigation

import android.content.Context
import app.util.base.Installer

object WebRouterRegistry : WebRouter, Installer<WebRouter> {

    /**
     * A public var, so it can be replaced directly as well as through install.
     */
    var delegate: WebRouter? = null

    override fun addInterceptor(interceptor: UrlInterceptor) {
        delegate?.addInterceptor(interceptor)
    }

    override fun removeInterceptor(interceptor: UrlInterceptor) {
        delegate?.removeInterceptor(interceptor)
    }

    override fun openWeb(context: Context, url: String?) {
        delegate?.openWeb(context, url)
    }

    override fun openWebWithShare(context: Context, url: String?, listener: WebRouter.ShareListener?) {
        delegate?.openWebWithShare(context, url, listener)
    }

    override fun openWebApp(context: Context, url: String?) {
        delegate?.openWebApp(context, url)
    }

    override fun openWebAppWithShare(context: Context, url: String?, listener: WebRouter.ShareListener?) {
        delegate?.openWebAppWithShare(context, url, listener)
    }

    override fun install(obj: WebRouter) {
        // Replaces any earlier delegate; interceptors added through the old one are not carried
        // over.
        delegate = obj
    }
}
