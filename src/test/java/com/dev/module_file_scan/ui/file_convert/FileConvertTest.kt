/*
 * Drives the conversion screens of MainCopyActivity end to end with Robolectric and Compose
 * testing. The tests cover a PDF becoming a picture, the paid gate before upload, a bad file
 * failing without history, and the history page's open, share, select and delete actions. Setup
 * starts StubServer, points app.services.url at it, grants image reading and sets
 * BillingStandIn.paid, which tearDown clears.
 */
package com.dev.module_file_scan.ui.file_convert

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_file_scan.model.ConvertDatabase
import com.dev.module_file_scan.model.ConvertHistoryEntity
import com.dev.module_file_scan.ui.file_scan.page.camera.latestToast
import com.dev.module_file_scan.ui.main.MainCopyActivity
import com.dev.module_picture_select.utils.QuickClickUtils
import com.dorvevo.common.utils.BillingStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File
import javax.imageio.ImageIO

/**
 * Runs under Robolectric with a fixed 400×1000 dp screen, so the bounds compared in the history
 * test come from one known layout.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1000dp")
class FileConvertTest {

    /**
     * The empty compose rule launches nothing itself; it finds the Compose content of whichever
     * activity the test builds through Robolectric.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var activity: FragmentActivity
    private lateinit var started: ActivityController<MainCopyActivity>

    @Before
    fun setUp() {
        System.setProperty("app.services.url", StubServer.start())
        // FileProvider keeps the roots of the first test's data folder; each test has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Upload sits behind the paid check, so every test starts paid, and the gate test turns it
        // off itself.
        BillingStandIn.paid = true
    }

    /** Starts the conversion shell at [position]'s conversion (0 PDF to Image, 2 PDF to Word). */
    private fun open(position: Int) {
        started = Robolectric.buildActivity(MainCopyActivity::class.java, Intent(app, MainCopyActivity::class.java).putExtra("position", position)).setup()
        activity = started.get()
        compose.waitForIdle()
    }

    @After
    fun tearDown() {
        BillingStandIn.paid = false
    }

    /** Clicks [node]; the click debounce is cleared first, since test taps come fast. */
    private fun click(node: SemanticsNodeInteraction, touch: Boolean = true) {
        // Resetting the static lastClickTime to 0 makes each click look long after the previous
        // one.
        QuickClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // With touch false the node's OnClick semantics action fires directly instead of a
        // synthetic tap at its centre.
        if (touch) node.performClick() else node.performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }

    private fun tap(text: String) = click(compose.onAllNodesWithText(text).onFirst())

    /** Taps 上传文件 and answers the picker that opens with [uri]; returns the picker's request. */
    private fun upload(uri: Uri): Intent {
        tap("上传文件")
        // The picker request is read before replying, and receiveResult delivers the URI to the
        // activity as that request's result.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
        // Clearing started activities means later nextStartedActivity reads see only launches made
        // after the upload.
        shadowOf(app).clearNextStartedActivities()
        return request
    }

    /**
     * Each poll idles the main looper so posted conversion results reach the UI; substring
     * matching finds the text inside longer messages.
     */
    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun history(ori: String, dest: String) =
        runBlocking { ConvertDatabase.getDatabase(app).convertHistoryDao().loadHistoryFlow(ori, dest).first() }

    @Test
    fun aPdfBecomesOnePictureOfItsPages() {
        open(0)
        val pdf = File(app.cacheDir, "two_pages.pdf")
        // Two 120×80 pt pages; the asserts below expect a single PNG 120 px wide and 160 px high,
        // the pages stacked.
        PDDocument().use { document -> repeat(2) { document.addPage(PDPage(PDRectangle(120f, 80f))) }; document.save(pdf) }
        // A picked document comes as a provider's content:// uri, as on a device.
        val pick = upload(FileProvider.getUriForFile(app, "com.dev.module_file_scan.fileprovider", pdf))
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
        waitForText("文档转换完毕")
        // The first PDF-to-Image history row gives the output file whose path the result dialog is
        // expected to show.
        val result = File(history("PDF", "Image").first().destPath)
        compose.onNodeWithText(result.absolutePath, substring = true).assertExists()
        val png = ImageIO.read(result)
        assertEquals(120, png.width)
        assertEquals(160, png.height)

        tap("前往查看文档")
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("content", view.data!!.scheme)

        // The process dies with the result dialog open and comes back with a new view model.
        val saved = Bundle()
        started.pause().saveInstanceState(saved).stop().destroy()
        Robolectric.buildActivity(MainCopyActivity::class.java, started.intent).setup(saved)
        compose.waitForIdle()
        compose.onNodeWithText("上传文件").assertExists()
    }

    @Test
    fun uploadStaysBehindTheVipGate() {
        open(0)
        BillingStandIn.paid = false
        val toasts = ShadowToast.shownToastCount()
        tap("上传文件")
        // Unpaid, the tap starts no picker and exactly one toast appears; once paid, the same tap
        // opens the document picker.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertEquals(toasts + 1, ShadowToast.shownToastCount())

        BillingStandIn.paid = true
        tap("上传文件")
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun aFileThatIsNotWhatThePageAsksForSaysWhyAndLeavesNoHistory() {
        open(0)
        val before = history("PDF", "Image").size
        // The file has a .pdf name but plain-text content, so only a check of the content can
        // reject it.
        upload(Uri.fromFile(File(app.cacheDir, "note.pdf").apply { writeText("not a pdf") }))
        // Failure is detected by the latest toast starting with the failure text, polled while the
        // main looper runs.
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            latestToast()?.startsWith("文档转换失败") == true
        }
        assertEquals(before, history("PDF", "Image").size)
    }

    @Test
    fun historyOpensSharesAndDeletesTheSelectedConversions() {
        open(2)
        val dao = ConvertDatabase.getDatabase(app).convertHistoryDao()
        // nanoTime in the names keeps these files apart from rows left by other runs, and the
        // final check filters out any other rows.
        val files = listOf("keep_${System.nanoTime()}.pdf", "drop_${System.nanoTime()}.pdf")
            .map { File(app.cacheDir, it).apply { writeText("%PDF") } }
        // Rows are inserted straight through the DAO, so the page lists them without running a
        // conversion.
        runBlocking { files.forEach { dao.insert(ConvertHistoryEntity(oriFormat = "PDF", destFormat = "Word", destPath = it.path, time = 0)) } }
        // The history button is the right end of the top bar's row (the back button's).
        val buttons = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        // A button counts as in the top row when its top lies above the smallest bottom of all
        // clickable nodes, and the rightmost of those is taken.
        val history = buttons.filter { it.boundsInRoot.top < buttons.minOf { b -> b.boundsInRoot.bottom } }.maxBy { it.boundsInRoot.right }.id
        click(compose.onNode(SemanticsMatcher("the history button") { it.id == history }))
        waitForText(files[1].name)

        tap(files[0].name)
        // Tapping a row's name opens that file, so the viewed URI's last segment must equal the
        // file's name.
        assertEquals(files[0].name, shadowOf(app).nextStartedActivity.data!!.lastPathSegment)
        // The share button is found in the unmerged tree as a clickable node whose parent also
        // holds the second file's name text.
        click(compose.onNode(hasClickAction() and hasParent(hasAnyChild(hasText(files[1].name))), useUnmergedTree = true))
        val share = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)

        // 选择 enters selection; the top button, now 取消, then marks every row; a row's mark toggles it.
        tap("选择")
        // Of the nodes reading 取消, the one nearest the top of the screen is the top-bar button.
        val top = compose.onAllNodesWithText("取消").fetchSemanticsNodes().minBy { it.boundsInRoot.top }.id
        click(compose.onNode(SemanticsMatcher("取消 in the top bar") { it.id == top }))
        // A mark is a clickable, childless node directly under the scrolling list; the unmerged
        // tree exposes it apart from its row.
        val marks = hasClickAction() and hasParent(hasScrollAction()) and hasAnyChild(SemanticsMatcher("any") { true }).not()
        // After select-all, toggling the mark at index 1 must leave files[0] unselected, as the
        // asserts after 删除 require.
        click(compose.onAllNodes(marks, useUnmergedTree = true)[1], touch = false)
        tap("删除")
        // Deleting removes the file on disk as well as its history row, and only rows for this
        // test's two files are compared.
        compose.waitUntil(10_000) { !files[1].exists() }
        assertTrue(files[0].exists())
        assertEquals(listOf(files[0].path), history("PDF", "Word").map { it.destPath }.filter { it in files.map(File::getPath) })

        // Back leaves selection first, staying on the page.
        compose.runOnIdle { activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("删除").assertDoesNotExist()
        compose.onNodeWithText(files[0].name).assertExists()
    }

    @Test
    fun possibleExtensionsFollowTheSupportedFormats() {
        assertEquals(listOf("pdf"), getPossibleExtensions("PDF"))
        assertEquals(listOf("doc", "docx"), getPossibleExtensions("Word"))
        assertEquals(listOf("xls", "xlsx", "csv"), getPossibleExtensions("Excel"))
        assertEquals(listOf("ppt", "pptx"), getPossibleExtensions("PPT"))
        assertFalse(getPossibleExtensions("Image").contains("pdf"))
    }
}
