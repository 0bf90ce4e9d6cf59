/*
 * A fluent builder over the system content picker. The setters only record options. listener
 * registers a one-shot activity-result launcher under a fresh key and launches it at once. When
 * the picker returns, the uris are filtered, optionally copied, and mapped to SelectMediaEntity.
 * The Activity given to builder must be a ComponentActivity, because listener casts it to reach
 * its registry.
 */
package com.dev.module_picture_select

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract
import com.blankj.utilcode.util.ToastUtils
import com.dev.module_picture_select.config.PhotoConfig
import com.dev.module_picture_select.entity.SelectMediaEntity
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * Picture selector: opens the system picker through the host activity's activity-result registry
 * and answers [listener] with the picked items. `listener` itself opens the picker.
 */
class PhotoSelectorBuilder private constructor(private val activity: Activity) {

    private var mode = PhotoConfig.Mode.PHOTO
    private var copyToPrivate = false
    private var maxCount = 1
    private var minCount = 1

    fun mode(mode: PhotoConfig.Mode) = apply { this.mode = mode }

    fun isCopyToPrivate(copy: Boolean) = apply { copyToPrivate = copy }

    fun maxCount(count: Int) = apply { maxCount = count }

    fun minCount(count: Int) = apply { minCount = count }

    /**
     * Opens the picker. A cancelled pick answers nothing; fewer items than minCount answer nothing
     * but a toast; more than maxCount keep the first maxCount.
     */
    fun listener(listener: (List<SelectMediaEntity>) -> Unit) {
        val host = activity as ComponentActivity
        // Registering by key without a lifecycle owner needs a unique key per call, so each call
        // takes a new one from the shared counter.
        val key = "photo_selector_" + nextKey.incrementAndGet()
        var launcher: androidx.activity.result.ActivityResultLauncher<Unit>? = null
        launcher = host.activityResultRegistry.register(key, PickContract(mode, maxCount)) { uris ->
            launcher?.unregister()
            if (uris == null) return@register
            if (uris.size < minCount) {
                ToastUtils.showShort("至少选择${minCount}张照片")
                return@register
            }
            val picked = uris.take(maxCount).map { uri ->
                SelectMediaEntity((if (copyToPrivate) copyToPrivate(host, uri) else uri).toString())
            }
            listener(picked)
        }
        launcher.launch(Unit)
    }

    private fun copyToPrivate(context: Context, uri: Uri): Uri {
        val dir = File(context.filesDir, "select_media").apply { mkdirs() }
        // The time plus the counter keeps two copies made in the same millisecond from sharing a
        // name.
        val target = File(dir, "IMG_${System.currentTimeMillis()}_${nextKey.incrementAndGet()}.jpg")
        // If the source cannot be opened, the original uri is returned uncopied.
        context.contentResolver.openInputStream(uri)?.use { input ->
            target.outputStream().use { input.copyTo(it) }
        } ?: return uri
        return Uri.fromFile(target)
    }

    /** The system picker for the mode's mime type; several items when maxCount > 1. */
    private class PickContract(
        private val mode: PhotoConfig.Mode,
        private val maxCount: Int
    ) : ActivityResultContract<Unit, List<Uri>?>() {

        override fun createIntent(context: Context, input: Unit): Intent =
            Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(mode.mimeType)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)

        override fun parseResult(resultCode: Int, intent: Intent?): List<Uri>? {
            if (resultCode != Activity.RESULT_OK || intent == null) return null
            val clip = intent.clipData
            // A multi-select result comes back in clipData, and a single pick comes back only in
            // data. The single pick gives a list of one, or an empty list if data is not set.
            if (clip != null) return (0 until clip.itemCount).mapNotNull { clip.getItemAt(it).uri }
            return listOfNotNull(intent.data)
        }
    }

    companion object {
        private val nextKey = AtomicInteger()

        @JvmStatic
        fun builder(activity: Activity) = PhotoSelectorBuilder(activity)
    }
}
