/*
 * Ids for the share panel's platform buttons, each equal to one ShareMedia type constant and read
 * when the object is first used, so a button id and its share type are the same value.
 */
package app.base.core.share.platform

import app.ui.base.share.ShareMedia

/**
 * Platform ids of the share panel buttons. They reuse the ShareMedia type codes that ShareHelper
 * maps to each platform (typeImage is WeChat, typeWeb Moments, typeText QQ, typeMusic Weibo,
 * typeFile Facebook, typeEmoji Telegram, typeVideo Mixin).
 */
object SharePlatform {
    val WECHAT = ShareMedia.typeImage
    val WECHAT_MOMENTS = ShareMedia.typeWeb
    val QQ = ShareMedia.typeText
    val WEIBO = ShareMedia.typeMusic
    val FACEBOOK = ShareMedia.typeFile
    val TELEGRAM = ShareMedia.typeEmoji
    val MIXIN = ShareMedia.typeVideo
}
