/*
 * Holds one eagerly created instance, exposed to Java as a static field.
 */
package app.holder

class InstanceHolder private constructor(){
    companion object {
        @JvmField
        val instance: InstanceHolder = InstanceHolder()
    }

}
