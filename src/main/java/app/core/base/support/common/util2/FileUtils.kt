/*
 * Creates an empty file on disk, making its parent directories first.
 */
package app.core.base.support.common.util2

import java.io.File
import java.io.IOException

object FileUtils {

    /**
     * Creates the file at [path], with any missing parent directories. Returns true when the file
     * exists afterwards; an IOException is printed and gives false.
     */
    fun createFile(path: String): Boolean {
        val file = File(path)
        if (file.exists()) {
            return true
        }
        // The mkdirs result is not checked; a parent that could not be made shows up as an
        // IOException from createNewFile, which gives false.
        file.parentFile?.mkdirs()
        return try {
            // createNewFile returns false when the file appeared after the exists check; exists()
            // turns that case into true.
            file.createNewFile() || file.exists()
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
}
