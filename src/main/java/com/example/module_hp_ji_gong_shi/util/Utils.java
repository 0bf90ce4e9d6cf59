package com.example.module_hp_ji_gong_shi.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Utils {

    /**
     * Shift names (班次) the day-record picker shows; its items index this array.
     */
    public static String[] zd1_bc = {"白班", "中班", "夜班"};

    /**
     * Rounds to two decimals and writes a plain number without trailing zeros, e.g. 25, 37.5 or
     * 543.75, so the text can be parsed back with Double.valueOf.
     */
    public static String formatDouble(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * The same two-decimal rounding as a float, for the progress bars.
     */
    public static float formatDouble2(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Whether Double.valueOf reads the text; an empty field or a partial entry such as "." is not.
     */
    public static boolean isNumber(String text) {
        try {
            Double.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
