/*
 * Wraps a Kotlin lambda as a Runnable and discards its return value.
 */
package app.core.task

class FunctionRunnable(private val function: () -> Any) : Runnable {
  override fun run() {
    function.invoke()
  }

}
