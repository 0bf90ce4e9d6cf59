/*
 * Drives two Compose activities under Robolectric. The PDF test saves a password first, then
 * answers the file picker with a fake result. It waits on the view model until resultPath or
 * message is set and checks the output with PDFBox. The template test starts the stub backend and
 * waits for the backend's templates to be listed. It downloads the first one and reads the saved
 * docx as a zip archive.
 */
package com.example.module_zqc_docx_tools

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fwlst.lib_base.utils.MmkvUtils
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File
import java.util.zip.ZipFile

@RunWith(AndroidJUnit4::class)
class PdfSelectActivityTest {
    /**
     * An init block runs when JUnit constructs the test, before the rule launches the activity, so
     * the password is stored before the activity exists.
     */
    init {
        MmkvUtils.save("PDF_ENCRYPT_PWD", "abc123")
    }

    @get:Rule
    val compose = createAndroidComposeRule<PDFSelectActivity>()

    /**
     * Taps the pick button and takes the picker intent Robolectric recorded. It feeds that intent
     * a RESULT_OK result carrying the uri, then returns the intent so the caller can check its
     * MIME filter.
     */
    private fun pick(uri: Uri): Intent {
        compose.onNodeWithText("选择PDF文件").performClick()
        val picker = shadowOf(compose.activity).nextStartedActivityForResult
        shadowOf(compose.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        return picker.intent
    }

    @Test
    fun pickedPdfComesOutEncryptedWithThePassword() {
        val plain = File(compose.activity.cacheDir, "plain.pdf")
        PDDocument().use { it.addPage(PDPage()); it.save(plain) }
        val model = compose.activity.pdfSelectViewModel
        // A picked document comes as a provider's content:// uri, as on a device.
        val picker = pick(FileProvider.getUriForFile(compose.activity, "com.dev.module_file_scan.fileprovider", plain))
        assertEquals("application/pdf", picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.single())

        // Idling the main looper inside the wait lets work posted to the main thread run; the wait
        // gives up after 15 seconds.
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); model.resultPath != null }
        val encrypted = File(model.resultPath!!)
        // Opening without a password must throw, while opening with the saved one works and keeps
        // the single page written above.
        assertThrows(InvalidPasswordException::class.java) { Loader.loadPDF(encrypted).close() }
        Loader.loadPDF(encrypted, "abc123").use { assertTrue(it.isEncrypted); assertEquals(1, it.numberOfPages) }

        // A file that isn't a PDF fails, and the earlier result goes with its buttons.
        pick(Uri.fromFile(File(compose.activity.cacheDir, "note.pdf").apply { writeText("not a pdf") }))
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); model.message != null }
        assertTrue(model.message!!.startsWith("加密失败"))
        // The open button that the first, successful result showed must be gone after the failure.
        compose.onNodeWithText("打开").assertDoesNotExist()
    }
}

@RunWith(AndroidJUnit4::class)
class TemplateActivityTest {
    init {
        // Started in init for the same reason as above: the backend must answer before the rule's
        // activity loads its list.
        StubServer.startForApp()
    }

    @get:Rule
    val compose = createAndroidComposeRule<TemplateActivity>()

    @Test
    fun backendTemplatesAreListedAndDownloaded() {
        // Template names are shown with a "（docx）" suffix; the wait ends once the first backend
        // template has rendered.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("简约蓝色简历（docx）").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("经典黑白简历（docx）").assertExists()
        // Index 0 is the first template's download button, so the file expected below carries that
        // template's name.
        compose.onAllNodesWithText("下载")[0].performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("已下载", substring = true).fetchSemanticsNodes().isNotEmpty() }
        val file = File(ApplicationProvider.getApplicationContext<android.app.Application>().getExternalFilesDir("download"), "简约蓝色简历.docx")
        // A docx is a zip archive whose word/document.xml holds the body text, so finding the
        // template name there shows real content arrived.
        val document = ZipFile(file).use { zip -> zip.getInputStream(zip.getEntry("word/document.xml")).reader().readText() }
        assertTrue(document.contains("简约蓝色简历"))
    }
}
