/*
 * Build-time constants for the notification module: release build with debugging switched off.
 */
package app.notification;

public final class NotificationConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.notification";
    public static final String BUILD_TYPE = "release";
}
