package com.fwlst.lib_base.utils

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

/**
 * Stand-in for the ad service, which can't be had here: it shows no ad. [checkFunction] runs the
 * action straight away, where the ad service would run it after its ad.
 */
object AdUtils {

    fun checkFunction(context: Context, block: () -> Unit) {
        block()
    }

    fun loadBannerAd(activity: Activity, container: ViewGroup?) {
    }

    fun destroyBannerAd() {
    }
}
