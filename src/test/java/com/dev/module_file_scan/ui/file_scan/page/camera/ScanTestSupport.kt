package com.dev.module_file_scan.ui.file_scan.page.camera

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dev.module_picture_select.utils.QuickClickUtils
import java.io.File
import org.robolectric.Shadows.shadowOf

/** Taps the node with [text]; the click debounce is cleared first, since test taps come fast. */
fun ComposeTestRule.tap(text: String) {
    QuickClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }
        .setLong(null, 0L)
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
