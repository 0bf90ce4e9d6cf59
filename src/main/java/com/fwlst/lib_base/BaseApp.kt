package com.fwlst.lib_base

import android.app.Application

/** The app's Application: keeps itself where the modules reach the application context. */
open class BaseApp : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
    }

    companion object {
        @JvmStatic
        var application: Application? = null
    }
}
