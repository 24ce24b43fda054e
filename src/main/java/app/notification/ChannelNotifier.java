/*
 * Holds process-wide notification settings and a cached NotificationManager in static fields
 * shared by every caller. Getters fill unset group and channel values lazily with defaults, and
 * the ID getters and setters prefix values with the package name. NotificationFactory reads these
 * values on each build to create the channel group and channel. Setters ignore null or empty
 * input, and a build uses whatever value has been set before it.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

public class ChannelNotifier {
    /**
     * Suffix appended to the package name when no group ID has been set.
     */
    private static final String DEFAULT_GROUP_ID = "default_channel_group_id";
    private static final String DEFAULT_GROUP_NAME = "通知分组";
    private static final String CHANNEL_KEY = "download";
    private static final String DEFAULT_CHANNEL_NAME = "下载通知";
    private static final String CHANNEL_DESCRIPTION = "apk及其他资源的下载通知";
    /**
     * Null until first read or set; after that the getters return the cached value, so defaults
     * are chosen once.
     */
    private static String groupId;
    private static String groupName;
    private static String channelDescription;
    private static String channelId;
    private static String channelName;
    /**
     * Cached from the first Context passed to getManager; later contexts are not consulted.
     */
    private static NotificationManager manager;

    public static void cancelAll2(Context context) {
        getManager(context).cancelAll();
    }

    public static void cancel2(Context context, int id) {
        getManager(context).cancel(id);
    }

    public static void cancelWithTag(Context context, String tag, int id) {
        getManager(context).cancel(tag, id);
    }

    public static String getGroupId(Context context) {
        if (TextUtils.isEmpty(ChannelNotifier.groupId)) {
            // Concatenates with no separator: a package name of com.example.app gives
            // com.example.appdefault_channel_group_id.
            ChannelNotifier.groupId = context.getPackageName() + DEFAULT_GROUP_ID;
        }
        return ChannelNotifier.groupId;
    }

    public static String getGroupName() {
        if (TextUtils.isEmpty(ChannelNotifier.groupName)) {
            ChannelNotifier.groupName = DEFAULT_GROUP_NAME;
        }
        return ChannelNotifier.groupName;
    }

    public static String getChannelDescription() {
        if (TextUtils.isEmpty(ChannelNotifier.channelDescription)) {
            ChannelNotifier.channelDescription = CHANNEL_DESCRIPTION;
        }
        return ChannelNotifier.channelDescription;
    }

    /**
     * Same prefixing as the group ID: with package com.example.app the default channel ID is
     * com.example.appdownload.
     */
    public static String getChannelId(Context context) {
        if (TextUtils.isEmpty(ChannelNotifier.channelId)) {
            ChannelNotifier.channelId = context.getPackageName() + CHANNEL_KEY;
        }
        return ChannelNotifier.channelId;
    }

    public static String getChannelName() {
        if (TextUtils.isEmpty(ChannelNotifier.channelName)) {
            ChannelNotifier.channelName = DEFAULT_CHANNEL_NAME;
        }
        return ChannelNotifier.channelName;
    }

    public static NotificationManager getManager(Context context) {
        if (ChannelNotifier.manager == null) {
            ChannelNotifier.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return ChannelNotifier.manager;
    }

    /**
     * A non-empty groupId replaces the cached one, prefixed with the package name; an empty or
     * null one leaves the current value, default included.
     */
    public static void setGroupId(Context context, String groupId) {
        if (!TextUtils.isEmpty(groupId)) {
            ChannelNotifier.groupId = context.getPackageName() + groupId;
        }
    }

    public static void setGroupName(String groupName) {
        if (!TextUtils.isEmpty(groupName)) {
            ChannelNotifier.groupName = groupName;
        }
    }

    public static void setChannelDescription(String channelDescription) {
        if (!TextUtils.isEmpty(channelDescription)) {
            ChannelNotifier.channelDescription = channelDescription;
        }
    }

    public static void setChannelId(Context context, String channelId) {
        if (!TextUtils.isEmpty(channelId)) {
            ChannelNotifier.channelId = context.getPackageName() + channelId;
        }
    }

    public static void setChannelName(String channelName) {
        if (!TextUtils.isEmpty(channelName)) {
            ChannelNotifier.channelName = channelName;
        }
    }

    /**
     * Posts through the cached manager and returns the same id, so callers can later cancel with
     * it.
     */
    public static int notify2(Context context, int id, Notification notification) {
        getManager(context).notify(id, notification);
        return id;
    }

    public static int notifyWithTag(Context context, String tag, int id, Notification notification) {
        getManager(context).notify(tag, id, notification);
        return id;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
