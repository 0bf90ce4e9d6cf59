/*
 * encrypt resets the three state fields. Then, in viewModelScope, it reads the whole picked
 * document into memory, loads it with PDFBox and saves a protected copy. The setters are private,
 * so only encrypt changes what the screen shows. When encrypting returns to false, exactly one of
 * resultPath or message has been set.
 */
package com.example.module_zqc_docx_tools.vm

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.encryption.AccessPermission
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import java.io.File

/**
 * Writes an encrypted copy of a picked PDF into the app's pdf folder.
 */
class PdfSelectViewModel : ViewModel() {
    var encrypting by mutableStateOf(false)
        private set
    var resultPath by mutableStateOf<String?>(null)
        private set
    var message by mutableStateOf<String?>(null)
        private set

    fun encrypt(context: Context, uri: Uri, password: String) {
        encrypting = true
        message = null
        resultPath = null
        viewModelScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    // openInputStream may return null, and !! turns that into an exception that
                    // ends up in message.
                    val bytes = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
                    // The millisecond timestamp in the name keeps each run from overwriting an
                    // earlier copy.
                    val out = File(context.getExternalFilesDir("pdf"), "加密_${System.currentTimeMillis()}.pdf")
                    Loader.loadPDF(bytes).use { document ->
                        document.protect(StandardProtectionPolicy(password, password, AccessPermission()).apply {
                            encryptionKeyLength = 128
                        })
                        document.save(out)
                    }
                    out.absolutePath
                }
            }.onSuccess { resultPath = it }.onFailure { message = "加密失败：${it.message}" }
            encrypting = false
        }
    }
}
