/*
 * Holds constant build settings for the wallet module's release build, with debug turned off.
 */
package app.wallet2;

public final class WalletBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valroto.one.wallet";
  public static final String BUILD_TYPE = "release";
}
