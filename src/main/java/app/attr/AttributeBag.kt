/*
 * Stores untyped values keyed by integer ids and reads them back through typed getters that cast
 * the stored value.
 */
package app.attr

open class AttributeBag {

    private val attrs = mutableMapOf<Int, Any?>()

    /**
     * Missing keys and null values return an empty string, so for them only getString succeeds.
     */
    fun getAttr(attr: Int): Any = attrs[attr] ?: ""

    fun getBoolean(attr: Int): Boolean = getAttr(attr) as Boolean

    fun getFloat(attr: Int): Float = getAttr(attr) as Float

    fun getInt(attr: Int): Int = getAttr(attr) as Int

    fun getLong(attr: Int): Long = getAttr(attr) as Long

    fun getString(attr: Int): String = getAttr(attr) as String

    fun put(attr: Int, value: Any) {
        attrs[attr] = value
    }

}
