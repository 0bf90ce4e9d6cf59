/*
 * Runs the whole edit flow from MainActivity. Three generated photos of known sizes and colours
 * are picked in multi mode, then the test deletes a page, applies 黑白, visits the sort screen,
 * saves as PDF and as JPEGs and shares as PDF. Saved output is checked twice, as files in the
 * public Documents and Pictures FileScan folders and as ScanDatabase records, and the two sets
 * must match. All steps share one activity and its edit state, so they must run in this order.
 */
package com.dev.module_file_scan.ui.file_scan.page.edit

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.espresso.Espresso
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_file_scan.room.ScanDatabase
import com.dev.module_file_scan.ui.file_scan.page.camera.photo
import com.dev.module_file_scan.ui.file_scan.page.camera.pickFromAlbum
import com.dev.module_file_scan.ui.file_scan.page.camera.tap
import com.dev.module_file_scan.ui.main.MainActivity
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h914dp")
class EditScreenTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Files the app saves land in a FileScan folder inside the public directory of type.
     */
    private fun folder(type: String) = File(Environment.getExternalStoragePublicDirectory(type), "FileScan")

    /**
     * Takes the first emission of the records flow and keeps only uris containing /FileScan/,
     * which are the ones the save steps wrote.
     */
    private fun savedRecords() = runBlocking {
        ScanDatabase.getDatabase(rule.activity).scanDao().loadAllRecordsFlow().first()
            .map { it.uri }.filter { "/FileScan/" in it }
    }

    /** Waits until the save has stored its records, then lists the saved files. */
    private fun waitForFiles(dir: File, suffix: String, records: Int): List<File> {
        rule.waitUntil(30_000) { savedRecords().size == records }
        // Sorting by name gives a fixed order, and the checks below read that order as page order.
        return dir.listFiles()!!.filter { it.name.endsWith(suffix) }.sortedBy { it.name }
    }

    @Test
    fun pickedPagesAreEditedSortedSavedAndShared() {
        val activity = rule.activity
        rule.tap("多张模式")
        rule.pickFromAlbum(activity, listOf(
            activity.photo("a", 40, 60, Color.RED),
            activity.photo("b", 80, 40, Color.rgb(200, 120, 40)),
            activity.photo("c", 30, 30, Color.BLUE)
        ))
        rule.tap("完成（3）")
        // waitUntil needs a Boolean, so runCatching turns a failed assertExists into false while
        // the three pages load.
        rule.waitUntil(10_000) { runCatching { rule.onNodeWithText("已选择3张图片").assertExists() }.isSuccess }

        // Back with unsaved pages asks first; 保存 opens the share sheet, and back closes it again.
        Espresso.pressBack()
        rule.onNodeWithText("还未保存，退出会丢失结果，您确定要退出吗？").assertExists()
        rule.tap("保存")
        Espresso.pressBack()
        assertFalse(activity.isFinishing)

        // 删除 drops page a: the saved images below start with page b.
        rule.tap("删除")
        rule.onNodeWithText("已选择2张图片").assertExists()
        // 黑白 goes onto the page now shown, page b.
        rule.tap("滤镜")
        rule.tap("黑白")
        rule.tap("完成")

        // Sort and back return to the same Edit entry: the deleted page does not come back.
        rule.tap("排序")
        rule.tap("完成")
        rule.onNodeWithText("文件扫描").assertExists()
        rule.onNodeWithText("已选择2张图片").assertExists()

        rule.tap("保存文件")
        rule.tap("保存到本地")
        val pdf = waitForFiles(folder(Environment.DIRECTORY_DOCUMENTS), ".pdf", 1).single()
        val pdfText = pdf.readBytes().toString(Charsets.ISO_8859_1)
        // ISO-8859-1 maps each byte to one char, so the regex can scan the raw PDF; the \b keeps
        // /Pages from matching, which leaves one hit per page, here 2.
        assertEquals(2, Regex("/Type\\s*/Page\\b").findAll(pdfText).count())

        rule.tap("以图片格式分享")
        rule.tap("保存到本地")
        // records counts every save so far: the earlier PDF plus two images gives 3.
        val jpegs = waitForFiles(folder(Environment.DIRECTORY_PICTURES), ".jpg", 3)
        assertEquals(2, jpegs.size)
        val first = BitmapFactory.decodeFile(jpegs[0].path)
        // Page b in black and white, then page c untouched.
        assertEquals(80 to 40, first.width to first.height)
        val pixel = first.getPixel(40, 20)
        // Page b started as rgb(200, 120, 40), and after 黑白 its centre pixel is near white in all
        // three channels.
        assertTrue(listOf(Color.red(pixel), Color.green(pixel), Color.blue(pixel)).all { it > 240 })
        val second = BitmapFactory.decodeFile(jpegs[1].path)
        assertEquals(30 to 30, second.width to second.height)
        // Page c had no filter, so it is still blue.
        assertTrue(Color.blue(second.getPixel(15, 15)) > 200)

        // Each saved file has exactly one record and each record one file.
        assertEquals((listOf(pdf) + jpegs).map { android.net.Uri.fromFile(it).toString() }.toSet(), savedRecords().toSet())

        rule.tap("以PDF格式分享")
        rule.tap("微信")
        var sent: Intent? = null
        rule.waitUntil(10_000) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // Drains started activities until the ACTION_SEND one; generateSequence ends when
            // nextStartedActivity returns null.
            sent = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_SEND }
            sent != null
        }
        val send = sent!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The package is the one the 微信 entry targets.
        assertEquals("com.tencent.mm", send.`package`)
        assertEquals("application/pdf", send.type)
        val stream = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        // The stream is served through the app's FileProvider authority and names the only file in
        // cacheDir/share.
        assertEquals("com.dev.module_file_scan.fileprovider", stream.authority)
        val shared = File(activity.cacheDir, "share").listFiles()!!.single()
        assertEquals(shared.name, stream.lastPathSegment)
        assertTrue(shared.readBytes().toString(Charsets.ISO_8859_1).startsWith("%PDF"))
    }
}
