/*
 * Adapts a no-argument Kotlin lambda to RxJava's Action.
 */
package app.util

import io.reactivex.functions.Action

class Function0Action(private val callback: () -> Unit) : Action {
    override fun run() {
        callback()
    }
}
