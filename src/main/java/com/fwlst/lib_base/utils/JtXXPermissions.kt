/*
 * Asks for runtime permissions through PermissionX and runs the callback only when all of them are
 * granted; otherwise a short toast shows the description.
 */
package com.fwlst.lib_base.utils

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.permissionx.guolindev.PermissionX

/** Runtime permission requests: the action runs once every permission asked for is granted. */
object JtXXPermissions {

    fun requestGallery(activity: FragmentActivity, onGranted: () -> Unit) {
        // From Android 13 the gallery needs READ_MEDIA_IMAGES; older versions ask for both
        // external-storage permissions.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        requestPermission(activity, "需要相册权限以选择图片", permissions, onGranted)
    }

    fun requestPermission(activity: FragmentActivity, desc: String, permissions: List<String>, onGranted: () -> Unit) {
        // An empty description falls back to the generic 权限被拒绝 text.
        PermissionX.init(activity).permissions(permissions).request { allGranted, _, _ ->
            if (allGranted) onGranted() else ToastUtils.showShort(desc.ifEmpty { "权限被拒绝" })
        }
    }
}
