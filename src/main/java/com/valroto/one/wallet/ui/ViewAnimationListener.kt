/*
 * An animation listener that disables the view while its animation runs, then re-enables it and
 * runs the supplied callback.
 */
package com.valroto.one.wallet.ui

import android.view.View
import android.view.animation.Animation

class ViewAnimationListener(private val view: View, private val onAnimEnd: () -> Unit): Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        view.isEnabled = false
    }

    override fun onAnimationEnd(animation: Animation?) {
        view.isEnabled = true
        onAnimEnd()
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
