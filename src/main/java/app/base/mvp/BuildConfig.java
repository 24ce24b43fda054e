package app.base.mvp;

/**
 * 应用编译配置信息
 *
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.valroto.one.delegate";
    public static final String BUILD_TYPE = "release";
}
