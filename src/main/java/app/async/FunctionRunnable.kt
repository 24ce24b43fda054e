/*
 * Adapts a Kotlin lambda to Runnable; run calls it and drops its result.
 */
package app.async

class FunctionRunnable(private val function: () -> Any): Runnable {
    override fun run() {
        function()
    }
}
