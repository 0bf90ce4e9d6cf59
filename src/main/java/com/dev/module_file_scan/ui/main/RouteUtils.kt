/*
 * Builds a route string from a destination name plus an optional argument and passes it to a
 * NavHostController with back-stack options.
 */
package com.dev.module_file_scan.ui.main

import android.net.Uri
import android.os.Parcelable
import androidx.navigation.NavHostController
import com.google.gson.Gson

object RouteUtils {
    fun navTo(navCtrl: NavHostController,
                    destinationName: String,
                    args: Any? = null,
                    backStackRouteName: String? = null,
                    isLaunchSingleTop: Boolean = true,
                    needToRestoreState: Boolean = true) {
        // With no args the route is the bare name; with name "detail" and args 5 it becomes
        // "detail/5".
        var route = StringBuilder(destinationName)
        args?.let {
            route = route.append("/")
            // Parcelables and lists travel as URI-encoded JSON, everything else as its string form
            when(it) {
                is Parcelable, is List<*> -> {
                    route = route.append(Uri.encode(Gson().toJson(it)))
                }
                else -> {
                    route = route.append(it.toString())
                }
            }
        }
        navCtrl.navigate(route.toString()) {
            backStackRouteName?.let {
                // When a back-stack route is given, destinations above it are popped and their
                // state saved, so a later restoreState can bring them back.
                popUpTo(backStackRouteName) {
                    saveState = true
                }
            }
            launchSingleTop = isLaunchSingleTop
            restoreState = needToRestoreState
        }
    }
}
