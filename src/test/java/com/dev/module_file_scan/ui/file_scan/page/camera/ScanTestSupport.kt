package com.dev.module_file_scan.ui.file_scan.page.camera

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dev.module_picture_select.utils.QuickClickUtils
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Clears the click debounce, since test taps come faster than a person's. */
fun clearClickDebounce() {
    QuickClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }
        .setLong(null, 0L)
}

/** Taps the node with [text]. */
fun ComposeTestRule.tap(text: String) {
    clearClickDebounce()
    onNodeWithText(text).performClick()
    waitForIdle()
}

/** A JPEG of one colour in the cache, as a file uri string. */
fun Context.photo(name: String, width: Int, height: Int, color: Int): String {
    val file = File(cacheDir, "$name.jpg")
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
    return Uri.fromFile(file).toString()
}

/** Answers the picker that 相册 opened with [uris]; returns the picker's EXTRA_ALLOW_MULTIPLE. */
fun ComposeTestRule.pickFromAlbum(activity: Activity, uris: List<String>): Boolean {
    shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    tap("相册")
    val request = shadowOf(activity).nextStartedActivityForResult
    val data = Intent().apply {
        clipData = ClipData.newRawUri("", Uri.parse(uris.first())).also { clip ->
            uris.drop(1).forEach { clip.addItem(ClipData.Item(Uri.parse(it))) }
        }
    }
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data)
    waitForIdle()
    return request.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
}

/** The latest toast's text; the toast utility puts it in a view of its own. */
fun latestToast(): String? {
    fun find(view: View?): String? = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    return ShadowToast.getTextOfLatestToast() ?: find(ShadowToast.getLatestToast()?.view)
}
