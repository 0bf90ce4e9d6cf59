/*
 * Formats the current moment in the device's default time zone as year-month-day and 24-hour clock
 * time, to the second.
 */
package com.example.module_zqc_resume_make.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getNowtime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(new Date());
    }
}
