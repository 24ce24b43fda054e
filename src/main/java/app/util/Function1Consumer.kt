/*
 * Adapts a one-argument Kotlin lambda to RxJava's Consumer.
 */
package app.util

import io.reactivex.functions.Consumer

class Function1Consumer<T>(private val callback: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        callback(t)
    }

}
