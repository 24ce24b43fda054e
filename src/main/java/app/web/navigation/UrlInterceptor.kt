/*
 * Hook that examines a URL and returns a Boolean decision about it.
 */
package app.web.navigation

interface UrlInterceptor {

    fun intercept(url: String): Boolean
}
