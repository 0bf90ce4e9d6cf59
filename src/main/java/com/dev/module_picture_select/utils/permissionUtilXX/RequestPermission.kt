/*
 * Thin PermissionX wrappers that reduce the result to one of two callbacks. allow runs only when
 * every requested permission was granted.
 */
package com.dev.module_picture_select.utils.permissionUtilXX

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/** Requests [permissions]; [allow] runs when all are granted, else [denied]. */
fun Fragment.requestPermission(permissions: List<String>, denied: () -> Unit, allow: () -> Unit) {
    PermissionX.init(this).permissions(permissions).request { allGranted, _, _ ->
        if (allGranted) allow() else denied()
    }
}

/**
 * The same request with an activity as the host, for callers outside fragments.
 */
fun FragmentActivity.requestPermission(permissions: List<String>, denied: () -> Unit, allow: () -> Unit) {
    PermissionX.init(this).permissions(permissions).request { allGranted, _, _ ->
        if (allGranted) allow() else denied()
    }
}
