/*
 * A PermissionX rationale dialog for all-files access, built in code. It holds a title, a message
 * and two buttons, and its text comes from a PermissionPreviewContent.
 */
package com.dev.module_picture_select.utils.permissionUtilXX

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dev.module_picture_select.utils.permissionUtilXX.data.PermissionPreviewContent
import com.permissionx.guolindev.dialog.RationaleDialog

/** Explains all-files access before PermissionX opens its settings page. */
class ManageExternalPreviewDialog(
    context: FragmentActivity,
    private val content: PermissionPreviewContent
) : RationaleDialog(context) {

    private val positive = Button(context).apply { text = "去开启" }
    private val negative = Button(context).apply { text = "取消" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Converts 16dp to pixels: at a density of 2.0 the padding is 32px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = content.title; textSize = 18f })
            addView(TextView(context).apply { text = content.message; textSize = 14f })
            addView(LinearLayout(context).apply {
                addView(negative)
                addView(positive)
            })
        })
    }

    /**
     * PermissionX takes these two views from the dialog and attaches its own handlers, so they
     * must be the same buttons that onCreate adds to the layout.
     */
    override fun getPositiveButton(): View = positive

    override fun getNegativeButton(): View = negative

    /**
     * The single permission this rationale stands for.
     */
    override fun getPermissionsToRequest(): List<String> =
        listOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
}
