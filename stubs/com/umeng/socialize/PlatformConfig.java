// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-*, not served): only the members this app calls.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/**
 * Per-platform app keys. Every platform has an entry; its app id stays null until a setter fills
 * it (this app calls none).
 */
public class PlatformConfig {

    public static Map<SHARE_MEDIA, Platform> configs = new EnumMap<>(SHARE_MEDIA.class);

    static {
        for (SHARE_MEDIA media : SHARE_MEDIA.values()) {
            configs.put(media, new APPIDPlatform(media));
        }
    }

    public static Platform getPlatform(SHARE_MEDIA name) {
        return configs.get(name);
    }

    public interface Platform {
        SHARE_MEDIA getName();

        String getAppid();
    }

    public static class APPIDPlatform implements Platform {
        private final SHARE_MEDIA media;
        public String appId = null;

        public APPIDPlatform(SHARE_MEDIA media) {
            this.media = media;
        }

        @Override
        public SHARE_MEDIA getName() {
            return media;
        }

        @Override
        public String getAppid() {
            return appId;
        }
    }
}
