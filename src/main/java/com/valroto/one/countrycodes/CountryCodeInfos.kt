package com.valroto.one.countrycodes

/**
 * The whole list read from country_codes.json (a JSON array of CountryCodeInfo).
 */
class CountryCodeInfos : ArrayList<CountryCodeInfo>()
