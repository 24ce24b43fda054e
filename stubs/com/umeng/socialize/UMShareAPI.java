// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-*, not served): only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * No platform handlers are built in: doShare reports to the listener that sharing is unavailable.
 */
public class UMShareAPI {
    private static UMShareAPI singleton;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (singleton == null) {
            singleton = new UMShareAPI();
        }
        return singleton;
    }

    /** No platform handler is waiting for an activity result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** True when the platform's own app is installed on the device. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String packageName;
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                packageName = "com.tencent.mm";
                break;
            case QQ:
                packageName = "com.tencent.mobileqq";
                break;
            case SINA:
                packageName = "com.sina.weibo";
                break;
            case FACEBOOK:
                packageName = "com.facebook.katana";
                break;
            case TWITTER:
                packageName = "com.twitter.android";
                break;
            default:
                return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Unlike the Umeng SDK, which hands the share to the platform's handler, this stub never
     * shares: it calls only onError with an UnsupportedOperationException, and with a null
     * listener it does nothing at all.
     */
    public void doShare(Activity activity, ShareAction action, UMShareListener listener) {
        if (listener != null) {
            listener.onError(action.getPlatform(),
                    new UnsupportedOperationException("Umeng share SDK is not available in this build"));
        }
    }

    /** Nothing is held per activity. */
    public void release() {
    }
}
