/*
 * Contract for holders whose cached state can be reset by calling clear.
 */
package d.e.a.cache

interface Clearable {
  fun clear()
}
