/*
 * Adapts a Kotlin lambda to Runnable so the fragment can post it to the main-thread handler.
 */
package app.base.mvp

class UiActionRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        action()
    }

}
