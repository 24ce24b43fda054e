// Stand-in for the Alibaba Cloud feedback SDK (com.aliyun.ams:alicloud-android-feedback, not served): only the members this app calls.
package com.alibaba.sdk.android.feedback.impl;

import org.json.JSONObject;

/**
 * Holds the extra info and nickname for the feedback page. The feedback service is not in this
 * build, so openFeedbackActivity opens nothing.
 */
public class FeedbackAPI {
    private static JSONObject appExtInfo;
    private static String userNick;

    public static void setAppExtInfo(JSONObject extInfo) {
        appExtInfo = extInfo;
    }

    public static void setUserNick(String nick) {
        userNick = nick;
    }

    public static void openFeedbackActivity() {
    }
}
