package app.util.base

/**
 * Model installer
 */
interface Installer<T : Model> {
    /**
     * Hands over the implementation; in ImageLoaderHolder a later call replaces an earlier one.
     */
    fun install(model: T)
}
