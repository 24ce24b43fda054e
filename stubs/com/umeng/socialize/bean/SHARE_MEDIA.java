// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-*, not served): only the members this app calls.
package com.umeng.socialize.bean;

/**
 * The share platforms this app names.
 */
public enum SHARE_MEDIA {
    /**
     * Seven values only; the Umeng SDK's enum names many more platforms.
     */
    QQ,
    SINA,
    WEIXIN,
    WEIXIN_CIRCLE,
    FACEBOOK,
    TWITTER,
    MORE
}
