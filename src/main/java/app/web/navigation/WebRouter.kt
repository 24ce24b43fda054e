/*
 * Contract for opening URLs in two kinds of web screen, either with default sharing or with a
 * caller-supplied share listener, plus registration of URL interceptors.
 */
package app.web.navigation

import android.app.Activity
import android.content.Context
import app.util.base.Model

interface WebRouter : Model {

    fun addInterceptor(interceptor: UrlInterceptor)

    fun removeInterceptor(interceptor: UrlInterceptor)

    fun openWeb(context: Context, url: String?)

    fun openWebWithShare(context: Context, url: String?, listener: ShareListener?)

    fun openWebApp(context: Context, url: String?)

    fun openWebAppWithShare(context: Context, url: String?, listener: ShareListener?)

    interface ShareListener {

        // Receives the activity to share from and the page details, any of which may be null.
        fun onShare(activity: Activity, title: String?, description: String?, url: String?)
    }
}
