/*
 * Gates callbacks behind Android runtime permissions: every entry point checks the permissions
 * first and runs allow at once if all are granted. Otherwise it starts a lifecycle coroutine that
 * reads the last denial time stored under a tag. If the cooldown has passed, it shows a request,
 * usually after a preview dialog from PermissionCase. If not, it only offers a dialog leading to
 * settings. Denials go through deniedBlock, which records the time under the same tag and shows a
 * toast, so one tag ties the cooldown together across separate calls.
 */
package com.dev.module_picture_select.utils.permissionUtilXX

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_picture_select.utils.permissionUtilXX.data.PermissionCase
import com.dev.module_picture_select.utils.permissionUtilXX.data.TimeDataSource
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.launch

/**
 * 权限申请相关封装
 */

object AllowPermissionUseCase {

    /**
     * Toast text shown by deniedBlock when the caller passes no message of its own.
     */
    private const val defaultMessage= "请先申请必要权限!"

    /**
     * Default cooldown key. Calls that omit tag all share one timestamp, so a denied camera
     * request also delays a later gallery or location request that uses the default.
     */
    private const val AllowPermissionTag ="AllowPermissionTag"

    /**
     * Requests the whole list through the requestPermission extension with no PermissionCase
     * preview dialog. It must be called while the fragment is attached and has a view, because it
     * reads requireContext() and viewLifecycleOwner. Unlike the last overload it is not an
     * operator, so it has to be called by name.
     */
    @JvmStatic
    fun invoke(
        context: Fragment,
        permissions: List<String>,
        tag: String = AllowPermissionTag,
        message: String= defaultMessage,
        allow: () -> Unit
    ) {
        // An empty list passes this check, so allow runs with no request at all.
        if (checkAllowPermission(context.requireContext(), permissions)) {
            allow.invoke()
        } else {
            // A coroutine is needed because checkIsShowApplyPermission suspends. Tying it to the
            // view lifecycle drops the flow if the view is destroyed before the stored time is
            // read.
            context.viewLifecycleOwner.lifecycleScope.launch {
                if (checkIsShowApplyPermission(context.requireContext(), tag)) {
                    context.requestPermission(permissions, denied = {
                        deniedBlock(context.requireContext(), tag,message)
                    }, allow = allow)
                } else {
                    // Inside the cooldown the system request is skipped entirely, and the user is
                    // only offered the settings page.
                    toPermissionSetting(context.requireContext())
                }
            }
        }
    }

    /**
     * Activity counterpart of the overload above. Here the coroutine is bound to the activity's
     * own lifecycle.
     */
    @JvmStatic
    fun invoke(
        context: FragmentActivity,
        permissions: List<String>,
        tag: String = AllowPermissionTag,
        message: String= defaultMessage,
        allow: () -> Unit
    ) {
        if (checkAllowPermission(context, permissions)) {
            allow.invoke()
        } else {
            context.lifecycleScope.launch {
                if (checkIsShowApplyPermission(context, tag)) {
                    context.requestPermission(permissions, denied = {
                        deniedBlock(context, tag,message)
                    }, allow = allow)
                } else {
                    toPermissionSetting(context)
                }
            }
        }
    }

    /**
     * Operator form, so AllowPermissionUseCase(activity) { ... } works. It covers broad storage
     * access: all-files access on API 30 and above, and WRITE_EXTERNAL_STORAGE below that.
     */
    @JvmStatic
    operator fun invoke(
        context: FragmentActivity,
        tag: String = AllowPermissionTag,
        message: String= defaultMessage,
        allow: () -> Unit
    ) {
        // From API 30 the all-files grant is not a normal runtime permission, so it is read
        // through isExternalStorageManager rather than checkSelfPermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                allow.invoke()
                return
            }
        } else {
            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                allow.invoke()
                return
            }
        }
        context.lifecycleScope.launch {
            if (checkIsShowApplyPermission(context, tag)) {
                allowManageExternalStorage(context,tag,message, allow)
            } else {
                // Only on API 30+ does the settings button rerun allowManageExternalStorage, which
                // goes through PermissionX. Below that, the null lambda makes toPermissionSetting
                // open the app details page.
                val toSetting = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    {
                        allowManageExternalStorage(context,tag,message, allow)
                    }
                } else null
                toPermissionSetting(context, toSetting = toSetting)
            }
        }
    }

    /**
     * Performs the actual storage request once the cooldown check allows it, or when the settings
     * dialog button is pressed on API 30+.
     */
    private fun allowManageExternalStorage(
        context: FragmentActivity,
        tag: String = AllowPermissionTag,
        message: String= defaultMessage,
        allow: () -> Unit
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // If PermissionCase has no dialog content for this permission, the method returns
            // without calling allow or deniedBlock, so no denial time is stored either.
            val content =
                PermissionCase.getPreviewDialogContent(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    ?: return
            // PermissionX calls onExplainRequestReason when it wants to explain the request.
            // Showing the dialog through scope lets the user's choice continue or end that same
            // request.
            PermissionX.init(context)
                .permissions(listOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE))
                .onExplainRequestReason { scope, _ ->
                    val builder = ManageExternalPreviewDialog(context, content)
                    scope.showRequestReasonDialog(builder)
                }.request { allGranted, _, _ ->
                    if (allGranted) {
                        allow()
                    } else {
                        deniedBlock(context, tag,message)
                    }
                }
        } else {
            // Below API 30 the preview dialog comes first. Declining it (ok == false) is treated
            // the same as a system denial and starts the cooldown.
            PermissionCase.showPreviewDialog(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                applySuccess = { ok ->
                    if (ok) {
                        PermissionX.init(context)
                            .permissions(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                            .request { allGranted, _, _ ->
                                if (allGranted) allow() else deniedBlock(context, tag,message)
                            }
                    } else deniedBlock(context, tag,message)
                }
            )
        }
    }

    // ===================== 以下为调用封装 =====================
    @JvmStatic
    fun useGallery(
        context: Fragment,
        tag: String = AllowPermissionTag,
        message: String= defaultMessage,
        allow: () -> Unit
    ) {
        // Delegates to the private helper, which picks the media permissions by API level.
        requestGalleryWidthPreviewDialog(context, tag,message, allow)
    }

    @JvmStatic
    fun useGallery(
        context: FragmentActivity,
        tag: String = AllowPermissionTag,
        message: String= defaultMessage,
        allow: () -> Unit
    ) {
        requestGalleryWidthPreviewDialog(context, tag,message, allow)
    }

    /**
     * One permission selects the preview dialog text, while the list is what is actually
     * requested. On API 33+ this Fragment version asks for images, video and audio; the Activity
     * overload below asks for images and video only.
     */
    private fun requestGalleryWidthPreviewDialog(
        context: Fragment,
        tag: String = AllowPermissionTag,
        message: String= defaultMessage,
        allow: () -> Unit
    ) {
        val permission: String
        val permissions: List<String>
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_IMAGES
            permissions = listOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO,
            )
        } else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
            permissions = listOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        // Every listed permission must be granted. For example, if images are granted but video is
        // not, the whole preview-and-request flow runs again.
        if (checkAllowPermission(context.requireContext(), permissions)) {
            allow.invoke()
        } else {
            // This coroutine uses the fragment's own lifecycleScope, not viewLifecycleOwner as the
            // first invoke does.
            context.lifecycleScope.launch {
                if (checkIsShowApplyPermission(context.requireContext(), tag)) {
                    PermissionCase.showPreviewDialog(context.requireContext(), permission, applySuccess = {
                        if (it) {
                            // allGranted is false on a partial grant, so granting only images
                            // still goes to deniedBlock and restarts the cooldown.
                            PermissionX.init(context).permissions(permissions).request { allGranted, _, _ ->
                                if (allGranted) allow() else deniedBlock(context.requireContext(), tag,message)
                            }
                        } else deniedBlock(context.requireContext(), tag,message)
                    })
                } else toPermissionSetting(context.requireContext())
            }
        }
    }

    private fun requestGalleryWidthPreviewDialog(
        context: FragmentActivity,
        tag: String = AllowPermissionTag,
        message: String= defaultMessage,
        allow: () -> Unit
    ) {
        val permission: String
        val permissions: List<String>
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_IMAGES
            permissions = listOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
            )
        } else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
            permissions = listOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        // Same flow as the Fragment version, but the API 33+ list here omits READ_MEDIA_AUDIO.
        if (checkAllowPermission(context, permissions)) allow()
        else {
            context.lifecycleScope.launch {
                if (checkIsShowApplyPermission(context, tag)) {
                    PermissionCase.showPreviewDialog(context, permission, applySuccess = {
                        if (it) {
                            PermissionX.init(context).permissions(permissions).request { allGranted, _, _ ->
                                if (allGranted) allow() else deniedBlock(context, tag,message)
                            }
                        } else deniedBlock(context, tag,message)
                    })
                } else toPermissionSetting(context)
            }
        }
    }


    @JvmStatic
    fun useCamera(context: Fragment, tag: String = AllowPermissionTag,
                  message: String= defaultMessage, allow: () -> Unit) {
        requestWithPreviewDialog(
            context,
            Manifest.permission.CAMERA,
            tag,
            message,
            allow
        )
    }

    @JvmStatic
    fun useCamera(context: FragmentActivity, tag: String = AllowPermissionTag,
                  message: String= defaultMessage, allow: () -> Unit) {
        requestWithPreviewDialog(
            context,
            Manifest.permission.CAMERA,
            tag,
            message,
            allow
        )
    }

    /**
     * Single-permission flow shared by the camera, location and image helpers and by the Multi
     * chains: check, then cooldown, then preview dialog, then PermissionX request.
     */
    @JvmStatic
    fun requestWithPreviewDialog(
        context: Fragment,
        permission: String,
        tag: String = AllowPermissionTag,
        message: String= defaultMessage,
        allow: () -> Unit
    ) {
        if (checkAllowPermission(context.requireContext(), listOf(permission))) {
            allow()
        } else {
            context.lifecycleScope.launch {
                if (checkIsShowApplyPermission(context.requireContext(), tag)) {
                    // If the preview dialog reports false, the system request is never made and
                    // the call counts as a denial.
                    PermissionCase.showPreviewDialog(context.requireContext(), permission, applySuccess = {
                        if (it) {
                            PermissionX.init(context).permissions(listOf(permission)).request { allGranted, _, _ ->
                                if (allGranted) allow() else deniedBlock(context.requireContext(), tag,message)
                            }
                        } else deniedBlock(context.requireContext(), tag,message)
                    })
                } else toPermissionSetting(context.requireContext())
            }
        }
    }

    @JvmStatic
    fun requestWithPreviewDialog(
        context: FragmentActivity,
        permission: String,
        tag: String = AllowPermissionTag,
        message: String= defaultMessage,
        allow: () -> Unit
    ) {
        if (checkAllowPermission(context, listOf(permission))) allow()
        else {
            context.lifecycleScope.launch {
                if (checkIsShowApplyPermission(context, tag)) {
                    PermissionCase.showPreviewDialog(context, permission, applySuccess = {
                        if (it) PermissionX.init(context).permissions(listOf(permission)).request { granted, _, _ -> if (granted) allow() else deniedBlock(context, tag,message) }
                        else deniedBlock(context, tag,message)
                    })
                } else toPermissionSetting(context)
            }
        }
    }

    @JvmStatic
    fun useGalleryImages(context: FragmentActivity, tag: String = AllowPermissionTag,
                         message: String= defaultMessage, allow: () -> Unit) {
        // Only one permission is needed here: READ_MEDIA_IMAGES on API 33+, otherwise
        // WRITE_EXTERNAL_STORAGE. Unlike useGallery, no video permission is requested.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.WRITE_EXTERNAL_STORAGE
        requestWithPreviewDialog(
            context,
            permission,
            tag,
            message,
            allow
        )
    }

    @JvmStatic
    fun useGalleryImages(context: Fragment, tag: String = AllowPermissionTag,
                         message: String= defaultMessage, allow: () -> Unit) {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.WRITE_EXTERNAL_STORAGE
        requestWithPreviewDialog(
            context,
            permission,
            tag,
            message,
            allow
        )
    }

    @JvmStatic
    fun useLocation(context: Fragment, tag: String = AllowPermissionTag,
                    message: String= defaultMessage, allow: () -> Unit) {
        requestWithPreviewDialog(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION,
            tag,
            message,
            allow
        )
    }

    @JvmStatic
    fun useLocation(context: FragmentActivity, tag: String = AllowPermissionTag,
                    message: String= defaultMessage, allow: () -> Unit) {
        requestWithPreviewDialog(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION,
            tag,
            message,
            allow
        )
    }

    /**
     * Requests the permissions one at a time, each with its own preview dialog, moving on through
     * next, which is passed as the allow callback. Example with [CAMERA, ACCESS_FINE_LOCATION] and
     * camera already granted: the first call sees camera granted and calls next, index becomes 1
     * and the location flow runs; once that is granted, next makes index 2, equal to the size, and
     * allow runs. A denial or an active cooldown at any step ends the chain without calling allow.
     */
    @JvmStatic
    fun requestWithPreviewDialogMulti(
        context: Fragment,
        permissions: List<String>,
        tag: String = AllowPermissionTag,
        message: String= defaultMessage,
        allow: () -> Unit
    ) {
        // An empty list passes this check, so permissions[0] is never read for an empty input.
        if (checkAllowPermission(context.requireContext(), permissions)) {
            allow.invoke()
        } else {
            var index = 0
            // A local function that captures index by closure, so each ::next callback advances
            // the same counter.
            fun next() {
                index++
                if (index < permissions.size) {
                    requestWithPreviewDialog(
                        context,
                        permissions[index],
                        tag,
                        message,
                        ::next
                    )
                } else {
                    allow()
                }
            }
            requestWithPreviewDialog(
                context,
                permissions[index],
                tag,
                message,
                ::next
            )
        }
    }

    /**
     * Activity counterpart. It behaves the same, including ending the chain silently at the first
     * denied or cooled-down permission.
     */
    @JvmStatic
    fun requestWithPreviewDialogMulti(
        context: FragmentActivity,
        permissions: List<String>,
        tag: String = AllowPermissionTag,
        message: String= defaultMessage,
        allow: () -> Unit
    ) {
        if (checkAllowPermission(context, permissions)) {
            allow.invoke()
        } else {
            var index = 0
            fun next() {
                index++
                if (index < permissions.size) {
                    requestWithPreviewDialog(
                        context,
                        permissions[index],
                        tag,
                        message,
                        ::next
                    )
                } else {
                    allow()
                }
            }
            requestWithPreviewDialog(
                context,
                permissions[index],
                tag,
                message,
                ::next
            )
        }
    }



    // ===================== End =====================

    // 授权失败
    private fun deniedBlock(context: Context, tag: String= AllowPermissionTag,
                            message: String= defaultMessage) {
        //保存当前申请时间
        saveCurrentPermissionApplyTime(context, tag)
        // Every shown denial path ends here, so this is the only place the cooldown timestamp is
        // restarted.
        ToastUtils.showLong(message)
    }

    // 跳转授权设置
    private fun toPermissionSetting(context: Context, msg: String = "", toSetting: (()->Unit)? = null) {
        // The dialog cannot be cancelled, so the user must choose a button. The negative button
        // only dismisses it, and allow is not called. msg is inserted into the message text.
        val builder = AlertDialog.Builder(context)
        builder.setTitle("提示")
        builder.setMessage("请在设置-应用-权限管理中打开$msg，否则无法正常使用该功能。")
        builder.setPositiveButton("去设置"
        ) { _, _ ->
            if (toSetting != null) {
                toSetting.invoke()
            } else {
                // Without a custom action, the positive button opens this app's details page in
                // system settings.
                jumpPermissionSetting(context)
            }
        }
        builder.setNegativeButton("知道了") { dialog, _ -> dialog.dismiss() }
        builder.setCancelable(false)
        builder.create().show()
    }

    // 跳转授权页
    private fun jumpPermissionSetting(context: Context) {
        val intent =
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                Uri.fromParts("package", context.packageName, null)
            )
        // NEW_TASK lets startActivity work even when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Stops at the first permission that is not granted. It returns true for an empty list.
     */
    private fun checkAllowPermission(context: Context, permissions: List<String>): Boolean {
        permissions.forEach {
            if (ActivityCompat.checkSelfPermission(
                    context,
                    it
                ) != PackageManager.PERMISSION_GRANTED
            ) return false
        }
        return true
    }


    // 距上次拒绝超过间隔后才再次申请授权
    private suspend fun checkIsShowApplyPermission(context: Context, tag: String) :Boolean{
        // Stored time for this tag, in milliseconds, since it is compared with
        // System.currentTimeMillis below.
        val timeStream = TimeDataSource.getTimeStream(context, tag)
        //是否申请权限
        val currentTimeMillis = System.currentTimeMillis()
        // 设置间隔时间（调试包1分钟，否则1天）
        val time = if(AppUtils.isAppDebug()) 1000*60 else 1000*60*60*24
        // The comparison is strict. Example for a release build whose last denial was 10 hours
        // ago: 36,000,000 is not greater than 86,400,000, so this returns false and callers show
        // the settings dialog instead of requesting. Both interval products fit in Int.
        val isShowApplyPermission = currentTimeMillis - timeStream > time
        LogUtils.d(
            "最后拒绝时间:$timeStream", "当前:$currentTimeMillis",  "当前间隔:$time","是否申请权限："+isShowApplyPermission
        )
        return isShowApplyPermission
    }

    // 保存当前权限申请时间
    private fun saveCurrentPermissionApplyTime(context: Context, tag: String) {
        // Writes the value under tag that checkIsShowApplyPermission later reads back through
        // getTimeStream.
        TimeDataSource.updateTime(context, tag)
    }
}
