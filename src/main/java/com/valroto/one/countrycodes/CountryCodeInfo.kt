package com.valroto.one.countrycodes

import java.io.Serializable

/**
 * One entry of the bundled asset country_codes.json; passed between activities as a Serializable
 * extra.
 */
class CountryCodeInfo(
    var name: String? = null,
    var isoCode: String? = null,
    var countryCode: Int = 0
) : Serializable
