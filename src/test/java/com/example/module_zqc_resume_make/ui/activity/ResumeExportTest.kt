/*
 * Exports each resume preview template to PDF and checks the result and the failure paths.
 * AsyncTasks are made to run inline, so the export happens while the main looper is idled.
 * export() taps save, types a name and confirms, then returns whatever dialog is latest. That
 * dialog is the loading prompt when a name was given. The PDF is checked with OpenPDF for page
 * count, A4 width and an image sized like the laid-out resume view.
 */
package com.example.module_zqc_resume_make.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.module_zqc_resume_make.R
import com.example.module_zqc_resume_make.data.Constants
import com.lowagie.text.PageSize
import com.lowagie.text.pdf.PdfDictionary
import com.lowagie.text.pdf.PdfName
import com.lowagie.text.pdf.PdfReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class ResumeExportTest {

    /**
     * The six preview templates; the two looping tests run each one.
     */
    private val templates = listOf<Class<out Activity>>(YulanActivity::class.java, Yulan1Activity::class.java, Yulan2Activity::class.java,
        Yulan3Activity::class.java, Yulan4Activity::class.java, Yulan5Activity::class.java)

    @Before
    fun runPdfTaskInline() {
        // Replaces the AsyncTask executor so background work runs on the calling thread when it is
        // posted.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
    }

    /**
     * Depth-first search that returns the first EditText under the view, or null when none exists.
     */
    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    /** Taps save, types the file name and confirms; returns the loading prompt once it shows. */
    private fun export(activity: Activity, name: String): Dialog {
        activity.view<View>(R.id.tv_save).performClick()
        // The name prompt is the latest dialog after tapping save, and it is cast to AlertDialog
        // to reach its positive button.
        val nameDialog = ShadowDialog.getLatestDialog() as AlertDialog
        editText(nameDialog.window!!.decorView)!!.setText(name)
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After confirming, the latest dialog is the loading prompt; with an empty name no new
        // dialog appears, so this returns the name prompt itself.
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun eachTemplateExportsItsPageAsOnePagePdf() {
        for ((i, template) in templates.withIndex()) {
            val activity = startPreview(template, sampleResume())
            val page = activity.view<View>(R.id.layout_resume)
            val loading = export(activity, "简历$i")
            assertTrue("导出中..." in texts(loading.window!!.decorView))
            // Advances the paused main looper by one second so posted and delayed work up to that
            // time runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))

            assertFalse(loading.isShowing)
            assertEquals("简历已经保存在手机中！", ShadowToast.getTextOfLatestToast())
            val reader = PdfReader(Constants.getPdfpath("简历$i"))
            assertEquals(1, reader.numberOfPages)
            // The page must be A4 wide, allowing half a point of difference.
            assertEquals(PageSize.A4.width, reader.getPageSize(1).width, 0.5f)
            val xObjects = reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT)
            // The page's first XObject is taken as the image. Its pixel width and height must
            // equal the laid-out view, so the page is that view drawn as one bitmap.
            val image = PdfReader.getPdfObject(xObjects.get(xObjects.keys.first())) as PdfDictionary
            assertEquals(page.width, image.getAsNumber(PdfName.WIDTH).intValue())
            assertEquals(page.height, image.getAsNumber(PdfName.HEIGHT).intValue())
            reader.close()
            // The export is recorded beside the PDF.
            val records = File(File(Constants.getPdfpath("简历$i")).parentFile, "records.txt").readLines()
            // A record line starts with the PDF path, a tab, then the title made from the name
            // plus 的求职简历 and another tab.
            assertTrue(records.any { it.startsWith(Constants.getPdfpath("简历$i") + "\t简历${i}的求职简历\t") })
        }
    }

    @Test
    fun pictureFolderThatCannotBeMadeReportsFailure() {
        // A file named DCIM stands where the picture folder would go.
        File(Environment.getExternalStorageDirectory(), "DCIM").apply { parentFile!!.mkdirs() }.writeText("")
        for ((i, template) in templates.withIndex()) {
            val loading = export(startPreview(template, sampleResume()), "无图$i")
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(loading.isShowing)
            assertEquals("导出文件失败！", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun emptyNameOrUnwritablePathExportsNothing() {
        val activity = startPreview(Yulan3Activity::class.java, sampleResume())
        // Counts the dialogs shown so far. With an empty name only the name prompt is added and no
        // loading prompt follows.
        val before = ShadowDialog.getShownDialogs().size
        export(activity, "")
        assertEquals("请输入文件名称！", ShadowToast.getTextOfLatestToast())
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size)

        // A folder where the PDF should go cannot be written: the prompt closes with the failure toast.
        File(Constants.getPdfpath("坏名")).mkdirs()
        val loading = export(activity, "坏名")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(loading.isShowing)
        assertEquals("导出文件失败！", ShadowToast.getTextOfLatestToast())
    }
}
