/*
 * Callbacks that let web content toggle the action bar and set navigation bar colors.
 */
package app.web

interface WebViewCallback {

    fun setActionBarVisible(isShow: Boolean)

    fun setNavBarColors(foregroundColor: Int, backgroundColor: Int)
}
