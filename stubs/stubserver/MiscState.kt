// Stand-in for the app's own server: the files uploaded to it.
package stubserver

/**
 * Uploaded files by key, each with its owner, name, type and bytes.
 */
class MiscState {
    class Upload(val key: String, val owner: Int, val name: String, val type: String, val bytes: ByteArray)

    val uploads = linkedMapOf<String, Upload>()
}
