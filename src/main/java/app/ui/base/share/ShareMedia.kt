/*
 * Share payloads: each subclass marks a kind of content, while the base class holds the mutable
 * fields they all share, namely title, description, target and image URLs, thumbnail and resource
 * id. The companion exposes integer type codes from 1 to 8 through read-only getters. Only
 * MultiImageMedia adds a field of its own.
 */
package app.ui.base.share

import android.graphics.Bitmap

sealed class ShareMedia {

    /**
     * Every field starts null and is set after construction, since the subclasses take no
     * constructor arguments.
     */
    var title: String? = null
    var description: String? = null
    var targetUrl: String? = null
    var imageUrl: String? = null
    var thumbnail: Bitmap? = null
    var resourceId: Int? = null

    companion object {

        /**
         * Kept private and reachable only through the read-only getters below, so callers cannot
         * change the codes.
         */
        private const val TYPE_TEXT = 1
        private const val TYPE_IMAGE = 2
        private const val TYPE_WEB = 3
        private const val TYPE_MUSIC = 4
        private const val TYPE_VIDEO = 5
        private const val TYPE_EMOJI = 6
        private const val TYPE_FILE = 7
        private const val TYPE_MINI_PROGRAM = 8


        /**
         * 文本分享
         */
        val typeText: Int
            get() = TYPE_TEXT

        /**
         * 图片分享
         */
        val typeImage: Int
            get() = TYPE_IMAGE

        /**
         * 网页分享
         */
        val typeWeb: Int
            get() = TYPE_WEB

        /**
         * 音乐分享
         */
        val typeMusic: Int
            get() = TYPE_MUSIC

        /**
         * 视频分享
         */
        val typeVideo: Int
            get() = TYPE_VIDEO

        /**
         * 表情分享
         */
        val typeEmoji: Int
            get() = TYPE_EMOJI

        /**
         * 文件分享
         */
        val typeFile: Int
            get() = TYPE_FILE

        /**
         * 小程序分享
         */
        val typeMiniProgram: Int
            get() = TYPE_MINI_PROGRAM
    }

    /**
     * These subclasses add no fields, so their class alone marks the kind of content.
     */
    class TextMedia : ShareMedia()
    class ImageMedia : ShareMedia()
    class WebMedia : ShareMedia()
    class MusicMedia : ShareMedia()
    class VideoMedia : ShareMedia()
    class EmojiMedia : ShareMedia()
    class FileMedia : ShareMedia()
    class MiniProgramMedia : ShareMedia()
    class MultiImageMedia() : ShareMedia() {
        /**
         * Starts empty for each instance; the list is mutable and can also be replaced.
         */
        var ids: ArrayList<Int> = arrayListOf()
    }
}
