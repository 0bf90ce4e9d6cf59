/*
 * Checks the home, tools, convert, banner and type screens by starting activities with
 * Robolectric's ActivityController. Screens no activity shows are hosted in a FragmentActivity
 * whose NavHost also holds the app's fileScan, imageProcess and fileConvert graphs. The empty
 * compose rule attaches to whichever activity start created, and start closes the previous one so
 * only one stays live. Routes are read from controller, started activities from the application
 * shadow, and toasts from ShadowToast. BillingStandIn.paid opens gated tiles and is set back to
 * false after each test.
 */
package com.dev.module_file_scan.ui.home

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasClickAction
import androidx.core.content.FileProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_file_scan.R
import com.dev.module_file_scan.base.feature3
import com.dev.module_file_scan.room.ScanDatabase
import com.dev.module_file_scan.room.entity.ScanRecord
import com.dev.module_file_scan.tradition.ui.activity.TakePhotoActivity
import com.dev.module_file_scan.ui.file_convert.fileConvertNavigation
import com.dev.module_file_scan.ui.file_scan.fileScanGraph
import com.dev.module_file_scan.ui.file_scan.imageProcessGraph
import com.dev.module_file_scan.ui.main.MainCopyActivity
import com.dev.module_file_scan.ui.main.NavMenuItem
import com.dev.module_file_scan.ui.tool.ToolsScreenBannerAd
import com.dev.module_file_scan.utils.BannerScreen
import com.dev.module_image_processing.Screen
import com.dev.module_picture_select.utils.QuickClickUtils
import com.dorvevo.common.utils.BillingStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.threeten.bp.LocalDate
import java.io.File

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1200dp")
class HomeAndToolsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Holds the activity from the last start, so the next start can take it down first.
     */
    private var started: ActivityController<FragmentActivity>? = null
    /**
     * Set only when showInAppGraphs composes its NavHost; route() reads it, so it works only after
     * that.
     */
    private lateinit var controller: NavHostController

    @Before
    fun setUp() {
        // Granted up front, so screens that check this permission find it already granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // FileProvider keeps the roots of the first test's data folder; each test has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @After
    fun tearDown() {
        // Without this reset, a test that turns paid on would leave it on for the next test.
        BillingStandIn.paid = false
    }

    /** Starts [intent]'s activity as the system would, closing the one started before. */
    private fun start(intent: Intent) {
        // Pause, stop, destroy follows the lifecycle order the system uses to close an activity.
        started?.pause()?.stop()?.destroy()
        @Suppress("UNCHECKED_CAST")
        started = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup()
        compose.waitForIdle()
    }

    /** Screens that no page of the app shows, in a NavHost of the app's graphs starting at [startRoute]. */
    private fun showInAppGraphs(startRoute: String, screens: androidx.navigation.NavGraphBuilder.(NavHostController) -> Unit) {
        start(Intent(app, FragmentActivity::class.java))
        // The test screens are added before the app graphs, so startRoute can name one of them.
        started!!.get().setContent {
            controller = rememberNavController()
            NavHost(controller, startRoute) {
                screens(controller)
                fileScanGraph(controller)
                imageProcessGraph(controller)
                fileConvertNavigation(controller)
            }
        }
        compose.waitForIdle()
    }

    private fun tap(text: String) {
        // Resets QuickClickUtils.lastClickTime so rapid test taps are not swallowed by the click
        // debounce.
        QuickClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // onFirst taps the first of what may be several nodes with the same text.
        compose.onAllNodesWithText(text).onFirst().performClick()
        compose.waitForIdle()
    }

    /**
     * Null until the NavHost has a destination.
     */
    private fun route() = controller.currentDestination?.route

    @Test
    fun toolsPageTilesRunTheirActionsAndGatedOnesAnswerUnpaid() {
        // The startDestination extra opens MainCopyActivity on the Documents page, where the tool
        // tiles are.
        start(Intent(app, MainCopyActivity::class.java).putExtra("startDestination", NavMenuItem.Documents.route))
        listOf("扫描识别", "图片处理", "翻译工具", "文档扫描", "除屏幕纹").forEach { compose.onNodeWithText(it).assertExists() }

        val toasts = ShadowToast.shownToastCount()
        tap("拍照翻译")
        // While unpaid, 拍照翻译 shows exactly one toast and the tools page stays.
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        compose.onNodeWithText("扫描识别").assertExists()

        BillingStandIn.paid = true
        tap("表格扫描")
        // Once paid, 表格扫描 starts TakePhotoActivity; the test builds it from that intent to read
        // its title.
        val camera = Robolectric.buildActivity(TakePhotoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("表格识别", camera.requireViewById<TextView>(R.id.tvTitle).text.toString())

        tap("去除水印")
        compose.onNodeWithText("水印自动擦除", substring = true).assertExists()
    }

    @Test
    fun homePageShowsHotToolsAndTodaysRecords() {
        // nanoTime makes the name unique, and the content starts with the PDF header.
        val file = File(app.cacheDir, "SCAN_${System.nanoTime()}.pdf").apply { writeText("%PDF") }
        runBlocking {
            // Dated today, so the record counts as one of today's records.
            ScanDatabase.getDatabase(app).scanDao().insert(ScanRecord(uri = Uri.fromFile(file).toString(), date = LocalDate.now()))
        }
        start(Intent(app, HomeActivity::class.java))
        // Each poll idles the main looper, so database results posted to it can reach the screen.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText(file.name).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("最新记录").assertExists()

        tap(file.name)
        // Tapping a record opens its file with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)

        tap("PDF转Excel")
        compose.onNodeWithText("功能介绍").assertExists()
        compose.onNodeWithText("PDF转Excel").assertExists()
    }

    @Test
    fun convertCopyBannerAndTypeScreensWorkInTheAppsNavHost() {
        // Positions 0 to 3 open the convert tabs in this title order; each start closes the
        // previous shell.
        listOf("PDF转图片", "PDF转Excel", "PDF转Word", "PDF转PPT").forEachIndexed { position, title ->
            start(Intent(app, MainCopyActivity::class.java).putExtra("position", position))
            compose.onNodeWithText(title).assertExists()
        }
        // Back on the convert screen leaves the shell instead of coming back to it.
        compose.runOnIdle { started!!.get().onBackPressedDispatcher.onBackPressed() }
        assertTrue(started!!.get().isFinishing)

        BillingStandIn.paid = true
        // With auto advance off, the carousel moves only when advanceTimeBy is called.
        compose.mainClock.autoAdvance = false
        showInAppGraphs("banner") { c ->
            composable("banner") {
                Column {
                    BannerScreen(Modifier, c)
                    ToolsScreenBannerAd.content()
                }
            }
            // orEmpty passes an empty type when the argument is missing.
            composable("type/{type}") { TypeScreen(c, it.arguments?.getString("type").orEmpty()) }
        }
        // The carousel moves on after three seconds: the second banner starts the text recognition.
        compose.mainClock.advanceTimeBy(4_000)
        compose.onAllNodes(hasClickAction()).onFirst().performClick()
        assertEquals(TakePhotoActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // Navigation runs on the UI thread, and the clock runs freely again for the later waits.
        compose.runOnUiThread { controller.navigate("type/擦除手写") }
        compose.mainClock.autoAdvance = true
        compose.waitForIdle()
        compose.onNodeWithText("图片大小不超过10M", substring = true).assertExists()
        // The scan graph opens at its camera; each entry of the third list opens the tool it names.
        compose.runOnUiThread { controller.navigate("fileScan") }
        compose.waitForIdle()
        assertTrue(route()!!.startsWith("module_file_scan/CAMERA"))
        // Maps each feature3 title to the Screen whose route its action should reach.
        val tools = mapOf("擦除手写" to Screen.HandwrittenErase, "去除水印" to Screen.WatermarkRemove,
            "PS检测" to Screen.ManipulationDetection, "除屏幕纹" to Screen.MoireRemove)
        for (feature in feature3) {
            // Each action is called directly with the live activity and controller instead of
            // through a tap.
            compose.runOnUiThread { feature.action(started!!.get(), controller) }
            compose.waitForIdle()
            assertEquals(tools[feature.title]?.route, route())
        }
        // The 文档扫描 type also leads to the scan camera.
        compose.runOnUiThread { controller.navigate("type/文档扫描") }
        compose.waitForIdle()
        assertTrue(route()!!.startsWith("module_file_scan/CAMERA"))
    }
}
