/*
 * Shows a short toast; call it from the main thread, because Toast needs a Looper.
 */
package com.example.module_zqc_docx_tools.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    fun showShortToast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
