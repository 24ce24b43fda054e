/*
 * Holds constant build flags: debugging off, release build type.
 */
package app.web;

public final class WebConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.valroto.one.web";

  public static final String BUILD_TYPE = "release";

}
