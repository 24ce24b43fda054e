/*
 * Fixed build settings: release build type, a share application id, debugging off.
 */
package app.build.config;

final public class AppConfig {
	public static final String BUILD_TYPE = "release";
	public static final String SHARE_APPLICATION_ID = "com.valroto.one.share";
	public static final boolean DEBUG_ENABLED = false;
}
