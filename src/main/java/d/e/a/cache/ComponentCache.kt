/*
 * Keeps one lazily created instance per Clearable class, built reflectively with its no-argument
 * constructor under a lock, and lets clearAll reset every cached instance at once.
 */
package d.e.a.cache

import java.util.concurrent.ConcurrentHashMap

object ComponentCache {
  private val cache = ConcurrentHashMap<Class<out Clearable>, Clearable>()

  fun clearAll() {
    cache.values.forEach { (it as? Clearable)?.clear() }
  }

  @Synchronized @Suppress("UNCHECKED_CAST", "UNUSED") fun <T : Clearable> getOrCreate(
    clazz: Class<T>): T = synchronized(cache) {
    var instance = cache[clazz]
    if (instance == null) {
      instance = clazz.newInstance()
      cache[clazz] = instance
    }
    return@synchronized instance as T
  }
}
