// Stand-in for the Alibaba Cloud push SDK (com.aliyun.ams:alicloud-android-push, not served): only the members this app calls.
package com.alibaba.sdk.android.push.notification;

/**
 * A pass-through message from the push channel.
 */
public class CPushMessage {
}
