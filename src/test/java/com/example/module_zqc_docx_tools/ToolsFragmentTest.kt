/*
 * Taps the tool tiles of ToolsActivity and checks which activity each one starts, or which toast
 * it shows instead. Tiles are found by their click action and addressed by index in drawing order.
 * started() pops the next activity intent Robolectric recorded, so each call consumes one start
 * and must follow the tap that caused it. The PDF tile is walked through its password dialogs, and
 * the password is read back from MMKV.
 */
package com.example.module_zqc_docx_tools

import android.Manifest
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_file_scan.tradition.ui.activity.TakePhotoActivity
import com.example.module_zqc_resume_make.ui.activity.ModelActivity
import com.fwlst.lib_base.utils.MmkvUtils
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class ToolsFragmentTest {

    @get:Rule
    val compose = createAndroidComposeRule<ToolsActivity>()

    /** The four tiles in the order drawn: OCR, resume making, PDF encryption, resume templates. */
    private fun tile(index: Int) = compose.onAllNodes(hasClickAction())[index].performClick()

    /**
     * Returns the class name of the next recorded start; it throws if the tap started nothing.
     */
    private fun started(): String = shadowOf(compose.activity).nextStartedActivity.component!!.className

    @Test
    fun tilesOpenTheirPages() {
        // With the OCR count still unset, the OCR tile opens the photo page.
        tile(0)
        assertEquals(TakePhotoActivity::class.java.name, started())

        // Storing 0 under BD_OCR_NUM makes the same tile show the used-up toast and start nothing.
        MmkvUtils.save("BD_OCR_NUM", 0)
        tile(0)
        assertEquals("今日次数已用完，明天再来吧~", ShadowToast.getTextOfLatestToast())

        val app = compose.activity.application
        // An external storage dir and MANAGE_EXTERNAL_STORAGE are granted before the resume tile
        // is tapped, so the tile goes on to ModelActivity.
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        tile(1)
        assertEquals(ModelActivity::class.java.name, started())

        tile(3)
        assertEquals(TemplateActivity::class.java.name, started())
    }

    @Test
    fun pdfTileAsksForThePasswordFirst() {
        // In this test no password is stored yet, so the tile shows the set-password dialog with
        // two text fields.
        tile(2)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("设置PDF加密密码").fetchSemanticsNodes().isNotEmpty() }
        // The two entries differ in their last character, so confirming must show the mismatch
        // toast.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("abc123")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("abc124")
        compose.onNodeWithText("确定").performClick()
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast())

        // Replaces the second field's text so both entries read abc123.
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("abc123")
        compose.onNodeWithText("确定").performClick()
        // Confirming a matching pair saves it under PDF_ENCRYPT_PWD and then opens
        // PDFSelectActivity.
        assertEquals("abc123", MmkvUtils.get("PDF_ENCRYPT_PWD", ""))
        assertEquals(PDFSelectActivity::class.java.name, started())

        // The wait for the dialog to close keeps its fields from being counted with those of the
        // next dialog.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("设置PDF加密密码").fetchSemanticsNodes().isEmpty() }
        tile(2)
        // A password is now stored, so the tile asks for it in a one-field dialog instead.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("输入PDF加密密码").fetchSemanticsNodes().isNotEmpty() }
        // abc12 is one character short of the saved password, so confirming shows the
        // wrong-password toast and starts nothing.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("abc12")
        compose.onNodeWithText("确定").performClick()
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(compose.activity).nextStartedActivity)
        // performTextInput appends, so adding "3" turns the field into the saved abc123.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("3")
        compose.onNodeWithText("确定").performClick()
        assertEquals(PDFSelectActivity::class.java.name, started())
    }
}
