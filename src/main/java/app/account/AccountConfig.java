/*
 * Build-time constants for the account module: release build, debugging off.
 */
package app.account;

public final class AccountConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.account";
    public static final String BUILD_TYPE = "release";
}
