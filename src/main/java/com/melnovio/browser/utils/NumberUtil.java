/*
 * Formats numbers for display. The pattern "0" rounds half-even, so 2.5 shows as 2 and 3.5 shows
 * as 4.
 */
package com.melnovio.browser.utils;

import java.text.DecimalFormat;

public class NumberUtil {

    /**
     * 取整显示，不带小数
     */
    public static String formatDouble0(double value) {
        return new DecimalFormat("0").format(value);
    }
}
