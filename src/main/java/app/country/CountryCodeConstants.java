/*
 * Two distinct int event codes, 100 and 101, for country-code loading outcomes.
 */
package app.country;

public class CountryCodeConstants {

    public static final int EVENT_COUNTRY_CODES_LOADED = 100;
    public static final int EVENT_COUNTRY_CODES_FAILED = 101;

}
