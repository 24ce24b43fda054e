/*
 * WebView subclass that, on API 21 and 22, builds itself with a context created from an empty
 * Configuration. On other API levels it keeps the caller's context.
 */
package com.valroto.one.component.widget

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

/**
 * [android.webkit.WebView] that is created with a fresh configuration context on API 21 and 22.
 */
class LollipopFixedWebView: WebView {

    /**
     * The one- and two-argument constructors pass an already-adjusted context to the
     * three-argument constructor, which calls fixContext on it again.
     */
    constructor(context: Context): this(fixContext(context), null, 0)

    constructor(context: Context, attrs: AttributeSet?): this(fixContext(context), attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(fixContext(context), attrs, defStyle) {
        // These make the view focusable from touch as well as key navigation.
        isFocusable = true
        isFocusableInTouchMode = true
    }

    companion object ContextFixer {
        /**
         * This annotation tells lint that the method targets API 17, where
         * createConfigurationContext was added.
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        fun fixContext(context: Context): Context {
            // The range is inclusive. SDK 21 and 22 match, and SDK 23 falls through to else.
            return when {
                (Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.LOLLIPOP_MR1).contains(
                    Build.VERSION.SDK_INT
                ) -> {
                    context.createConfigurationContext(Configuration())
                }
                else -> context
            }
        }
    }

}
