/*
 * Holds constant build flags for the debug module's release build.
 */
package app.debug;

public final class DebugConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valroto.one.debug";
  public static final String BUILD_TYPE = "release";
}
