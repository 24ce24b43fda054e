/*
 * Reports whether Build.BRAND, lower-cased with the root locale, contains either huawei or honor.
 */
package com.valroto.one.common.util;

import android.os.Build;

import java.util.Locale;

public class BrandUtils {

    public static boolean isHuaweiOrHonor() {
        final String brand = Build.BRAND;
        return brand.toLowerCase(Locale.ROOT).contains("huawei") || brand.toLowerCase(Locale.ROOT).contains("honor");
    }
}
