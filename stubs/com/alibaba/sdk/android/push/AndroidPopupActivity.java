// Stand-in for the Alibaba Cloud push SDK (com.aliyun.ams:alicloud-android-push, not served): only the members this app calls.
package com.alibaba.sdk.android.push;

import android.app.Activity;

import java.util.Map;

/**
 * Activity a vendor push channel opens for a tapped system notification. No such channel runs in
 * this build, so onSysNoticeOpened is not called.
 */
public abstract class AndroidPopupActivity extends Activity {

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
