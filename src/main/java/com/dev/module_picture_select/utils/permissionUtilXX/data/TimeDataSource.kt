package com.dev.module_picture_select.utils.permissionUtilXX.data

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The last denial time of each permission request tag. */
object TimeDataSource {

    private const val PREFS = "permission_apply_time"

    /** The saved denial time for [tag] in epoch ms, 0 if none. */
    suspend fun getTimeStream(context: Context, tag: String): Long = withContext(Dispatchers.IO) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(tag, 0L)
    }

    fun updateTime(context: Context, tag: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putLong(tag, System.currentTimeMillis()).apply()
    }
}
