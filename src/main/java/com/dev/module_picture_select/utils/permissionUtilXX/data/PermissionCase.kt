package com.dev.module_picture_select.utils.permissionUtilXX.data

import android.Manifest
import android.app.AlertDialog
import android.content.Context

/** Why a permission is asked for, shown before the system prompt. */
data class PermissionPreviewContent(val title: String, val message: String)

object PermissionCase {

    private val contents = mapOf(
        Manifest.permission.READ_MEDIA_IMAGES to
                PermissionPreviewContent("相册权限使用说明", "用于从相册选择图片进行处理"),
        Manifest.permission.READ_MEDIA_VIDEO to
                PermissionPreviewContent("相册权限使用说明", "用于从相册选择视频进行处理"),
        Manifest.permission.READ_MEDIA_AUDIO to
                PermissionPreviewContent("音频权限使用说明", "用于读取本地音频文件"),
        Manifest.permission.READ_EXTERNAL_STORAGE to
                PermissionPreviewContent("存储权限使用说明", "用于读取相册图片和本地文件"),
        Manifest.permission.WRITE_EXTERNAL_STORAGE to
                PermissionPreviewContent("存储权限使用说明", "用于读取相册图片并保存处理结果"),
        Manifest.permission.MANAGE_EXTERNAL_STORAGE to
                PermissionPreviewContent("所有文件访问权限使用说明", "用于读取和保存本地文档文件"),
        Manifest.permission.CAMERA to
                PermissionPreviewContent("相机权限使用说明", "用于拍摄照片进行扫描和识别"),
        Manifest.permission.ACCESS_FINE_LOCATION to
                PermissionPreviewContent("定位权限使用说明", "用于获取当前位置信息"),
    )

    /** The explanation for [permission], or null when it has none. */
    fun getPreviewDialogContent(permission: String): PermissionPreviewContent? = contents[permission]

    /**
     * Explains [permission] in a dialog; [applySuccess] gets true on agree, false on refuse. A
     * permission without an explanation goes straight on with true.
     */
    fun showPreviewDialog(context: Context, permission: String, applySuccess: (Boolean) -> Unit) {
        val content = getPreviewDialogContent(permission) ?: return applySuccess(true)
        AlertDialog.Builder(context)
            .setTitle(content.title)
            .setMessage(content.message)
            .setPositiveButton("同意") { _, _ -> applySuccess(true) }
            .setNegativeButton("拒绝") { _, _ -> applySuccess(false) }
            .setCancelable(false)
            .show()
    }
}
