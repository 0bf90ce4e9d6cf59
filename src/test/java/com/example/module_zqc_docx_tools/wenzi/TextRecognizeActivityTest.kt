/*
 * Runs TextRecognizeActivity in each of three recognition modes against the stub server. Each test
 * uses a picture generated by RecoPictures. recognize() sets the global mode, opens the page
 * through its start method and taps start, then waits until a result fragment is attached. Each
 * test then checks the result views and the copy, save or share path for its mode. Shares are read
 * through the chooser intent that the activity starts.
 */
package com.example.module_zqc_docx_tools.wenzi

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_file_scan.R
import com.dev.module_file_scan.tradition.RecoPictures
import com.dev.module_file_scan.tradition.waitUntil
import com.dev.module_image_processing.ext.SERVICE_APP_ID
import com.dev.module_image_processing.ext.SERVICE_SECRET_CODE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.awt.Color
import java.io.File
import java.util.zip.ZipFile

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextRecognizeActivityTest {

    /**
     * Runs before each test: the stub server plus the app id and secret that the service code
     * reads from system properties.
     */
    @Before
    fun setUp() {
        StubServer.startForApp()
        System.setProperty(SERVICE_APP_ID, "test-app")
        System.setProperty(SERVICE_SECRET_CODE, "test-secret")
    }

    /** Opens the page the way the app does, then taps 开始识别 once the picture is ready. */
    private fun recognize(what: Int, uri: Uri): TextRecognizeActivity {
        // WhatReco.WHAT is global, so it must be set before the activity is created.
        WhatReco.WHAT = what
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TextRecognizeActivity.start(host, uri)
        // Building from the host's recorded intent gives the activity the same extras that start()
        // puts in, as in the app.
        val activity = Robolectric.buildActivity(TextRecognizeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Modes other than 3 wait until the edited picture is ready before start is tapped.
        if (what != 3) waitUntil { activity.model.ldaEditImageState.value != null }
        activity.requireViewById<View>(R.id.tvStartReco).performClick()
        // Recognition finishes asynchronously; the content frame turns visible and a fragment is
        // attached once results are shown.
        waitUntil { activity.requireViewById<View>(R.id.flContent).visibility == View.VISIBLE && activity.supportFragmentManager.fragments.isNotEmpty() }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * The next started activity is a chooser; its EXTRA_INTENT holds the actual share intent. The
     * call consumes that start.
     */
    private fun Activity.chooserTarget(): Intent =
        shadowOf(this).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!

    @Test
    fun textIsRecognisedCopiedAndSaved() {
        val activity = recognize(1, RecoPictures.save(RecoPictures.text("HELLO 42", "SCAN 7"), "text"))
        val box = activity.requireViewById<EditText>(R.id.etTextRecoResult)
        // Each recognised line ends in a newline, including the last.
        assertEquals("HELLO 42\nSCAN 7\n", box.text.toString())

        // The edited text, not the recognition result, is what copy and save must use.
        box.setText("HELLO 43")
        activity.requireViewById<View>(R.id.tvCopy).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("HELLO 43", clipboard.primaryClip!!.getItemAt(0).text.toString())

        activity.requireViewById<View>(R.id.tvSave).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialogRoot = ShadowDialog.getLatestDialog().window!!.decorView
        // single() fails unless exactly one view in the dialog carries the save-to-local text.
        val save = ArrayList<View>().also { dialogRoot.findViewsWithText(it, "保存到本地", View.FIND_VIEWS_WITH_TEXT) }.single()
        save.performClick()
        // Exactly one file must be in the app's text folder.
        val saved = File(activity.getExternalFilesDir("text"), "").listFiles()!!.single()
        assertEquals("HELLO 43", saved.readText())
    }

    @Test
    fun tableBecomesASharedSpreadsheet() {
        val picture = RecoPictures.table(listOf(listOf("NAME", "AGE"), listOf("TOM", "12")))
        val activity = recognize(2, RecoPictures.save(picture, "table"))
        activity.requireViewById<View>(R.id.ivShareExcel).performClick()
        // Sharing is started asynchronously, so the test waits until a start has been recorded.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val stream = activity.chooserTarget().getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        val file = File(activity.getExternalFilesDir("excel"), stream.lastPathSegment!!)
        val sheet = ZipFile(file).use { zip -> zip.getInputStream(zip.getEntry("xl/worksheets/sheet1.xml")).reader().readText() }
        // Cell texts are read from the inline <t> strings in document order, which gives the rows
        // left to right and top down; "12" therefore has to be stored as text.
        val cells = Regex("<t>([^<]*)</t>").findAll(sheet).map { it.groupValues[1] }.toList()
        assertEquals(listOf("NAME", "AGE", "TOM", "12"), cells)
    }

    @Test
    fun objectsListTheirSimilarityAndShare() {
        // The picture is 70 parts red and 30 parts blue, which should come back as similarities of
        // 70% and 30%.
        val uri = RecoPictures.save(RecoPictures.colours(Color.RED to 70, Color.BLUE to 30), "stuff")
        val activity = recognize(3, uri)
        val list = activity.requireViewById<RecyclerView>(R.id.rvSimilar)
        // Measuring and laying out makes the RecyclerView create view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("红色物体", first.requireViewById<TextView>(R.id.tvStuffName).text)
        assertEquals("相似度：70%", first.requireViewById<TextView>(R.id.tvSimilar).text)

        activity.requireViewById<View>(R.id.tvShare).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val text = activity.chooserTarget().getStringExtra(Intent.EXTRA_TEXT)!!
        // The share text lists one object per line in list order; startsWith lets text follow the
        // two lines.
        assertTrue(text, text.startsWith("红色物体 相似度：70%\n蓝色物体 相似度：30%"))
    }
}
