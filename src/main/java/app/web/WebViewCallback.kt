package app.web

internal interface WebViewCallback {

    fun setActionBarVisible(isShow: Boolean)

    fun setNavBarColors(foregroundColor: Int, backgroundColor: Int)
}
