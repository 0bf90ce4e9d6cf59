package com.dorvevo.common.utils

import android.app.Activity
import android.graphics.Color

object MyStatusBarUtils {

    /** Colours the status bar with a "#AARRGGBB" or "#RRGGBB" value. */
    fun setStatusBar(activity: Activity, color: String) {
        activity.window.statusBarColor = Color.parseColor(color)
    }
}
