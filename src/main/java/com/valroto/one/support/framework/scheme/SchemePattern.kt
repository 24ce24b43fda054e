package com.valroto.one.support.framework.scheme

import android.content.Context
import android.net.Uri

/**
 * Scheme模式
 *
 * 保存Scheme的各项参数及其对应的动作。
 */
class SchemePattern {
    /**
     * 参数
     */
    var params: MutableMap<String, String> = LinkedHashMap()

    /**
     * 动作
     */
    var action: (Context, Uri) -> Unit = { _, _ -> }

    /**
     * 获取主机
     */
    fun getHost(): String? {
        return params[HOST_KEY]
    }

    /**
     * 获取路径
     */
    fun getPath(): String? {
        return params[PATH_KEY]
    }

    /**
     * 获取Scheme
     */
    fun getScheme(): String? {
        return params[SCHEME_KEY]
    }

    /**
     * 使用动作
     *
     * @param action 动作回调
     */
    fun withAction(action: (Context, Uri) -> Unit): SchemePattern {
        // Replaces the default no-op action. Only the last action set is kept.
        this.action = action
        // Each with* returns this same instance, so chained calls mutate one pattern.
        return this
    }

    /**
     * 获取参数
     *
     * @param key 参数名
     */
    fun getParam(key: String): String? {
        return params[key]
    }

    /**
     * 使用主机
     *
     * @param host 主机名
     */
    fun withHost(host: String): SchemePattern {
        params[HOST_KEY] = host
        return this
    }

    /**
     * 使用路径
     *
     * @param path 路径
     */
    fun withPath(path: String): SchemePattern {
        params[PATH_KEY] = path
        return this
    }

    /**
     * 使用参数
     *
     * @param key 参数名
     * @param value 参数值
     */
    fun withParam(key: String, value: String): SchemePattern {
        // Scheme, host and path share this map under the reserved keys, so withParam("host", x)
        // replaces the host. A repeated key keeps the last value.
        params[key] = value
        return this
    }

    /**
     * 使用Scheme
     *
     * @param scheme Scheme
     */
    fun withScheme(scheme: String): SchemePattern {
        params[SCHEME_KEY] = scheme
        return this
    }

    /**
     * These names are reserved inside params and clash with ordinary parameters of the same name.
     */
    companion object {

        /**
         * Scheme参数Key
         */
        const val SCHEME_KEY = "scheme"

        /**
         * 主机参数Key
         */
        const val HOST_KEY = "host"

        /**
         * 路径参数Key
         */
        const val PATH_KEY = "path"
    }
}
