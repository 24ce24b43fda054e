/*
 * Keeps country code entries parsed from a bundled JSON asset and answers lookups on them.
 * loadCountryCodes hands CountryCodeLoader to TaskRunner, and the loader fills the shared infos
 * field. Until that has happened, each lookup returns null and getAll returns an empty list.
 */
package app.countrycodes

import com.valroto.one.countrycodes.CountryCodeInfo
import com.valroto.one.countrycodes.CountryCodeInfos
import com.valroto.one.support.common.utils.JsonUtils
import com.valroto.one.support.framework.FoxRuntime
import app.concurrent.TaskRunner

object CountryCodes {

    private var infos: CountryCodeInfos? = null

    /**
     * Scans the list in order, so when entries share a code, the first one wins.
     */
    fun findByCountryCode(code: Int): CountryCodeInfo? {
        infos?.let {
            for (info in it) {
                if (info.countryCode == code) {
                    return info
                }
            }
        }
        return null
    }

    fun findByIsoCode(isoCode: String): CountryCodeInfo? {
        infos?.let {
            for (info in it) {
                if (info.isoCode == isoCode) {
                    return info
                }
            }
        }
        return null
    }

    /**
     * A null result means the entries are not loaded; an index out of range for a loaded list
     * throws instead.
     */
    fun getByIndex(index: Int): CountryCodeInfo? {
        return infos?.get(index)
    }

    fun getAll(): List<CountryCodeInfo> {
        // Gives a new empty list while nothing is loaded, so callers never get null.
        return infos ?: mutableListOf()
    }

    fun loadCountryCodes() {
        TaskRunner.execute(CountryCodeLoader)
    }

    object CountryCodeLoader : Runnable {
        override fun run() {
            // Replaces infos in one assignment once the whole asset has been parsed.
            FoxRuntime.application.assets.open("country_codes.json")
                .apply {
                    infos = JsonUtils.fromStream(this, CountryCodeInfos::class.java)
                }
        }
    }

}
