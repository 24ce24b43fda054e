/*
 * Declares an empty singleton object visible only inside its module.
 */
package app.singleton

internal object InstanceHolder
