package com.dev.module_picture_select.utils

import android.os.SystemClock

object QuickClickUtils {

    private const val MIN_CLICK_INTERVAL = 500L

    private var lastClickTime = 0L

    /**
     * True when this click follows the previous accepted one within [MIN_CLICK_INTERVAL] ms.
     */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < MIN_CLICK_INTERVAL) return true
        lastClickTime = now
        return false
    }
}
