/*
 * Mutable display settings for a web screen: the action bar is shown by default, and the four bar
 * color strings default to null.
 */
package app.web

internal data class WebOptions(
    var isActionBarShow: Boolean = true,
    var navBarForegroundColor: String? = null,
    var navBarBackgroundColor: String? = null,
    var statusBarForegroundColor: String? = null,
    var statusBarBackgroundColor: String? = null,
)
