/*
 * Exercises the four image processing screens, one at a time, in a plain FragmentActivity. They
 * talk to StubServer, whose url goes into the app.services.url system property next to
 * SERVICE_APP_ID and SERVICE_SECRET_CODE. Each test shows a screen, answers its ACTION_GET_CONTENT
 * picker with a generated PNG, and starts processing. It then polls until the result shows and
 * checks saving, the detection verdict, back handling or the error toast. The onBack callbacks add
 * to backed, which tells the test when a screen has asked to leave.
 */
package com.dev.module_image_processing.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_file_scan.ui.file_scan.page.camera.latestToast
import com.dev.module_image_processing.ext.SERVICE_APP_ID
import com.dev.module_image_processing.ext.SERVICE_SECRET_CODE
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
import stubserver.StubServer
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(AndroidJUnit4::class)
class ImageProcessScreensTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var controller: ActivityController<FragmentActivity>
    private lateinit var activity: FragmentActivity
    /**
     * Counts onBack calls; JUnit makes a new instance per test, so it starts at 0 in each test.
     */
    private var backed = 0

    @Before
    fun setUp() {
        // StubServer.start returns the base url the screens read from this property.
        System.setProperty("app.services.url", StubServer.start())
        System.setProperty(SERVICE_APP_ID, "test-app")
        System.setProperty(SERVICE_SECRET_CODE, "test-secret")
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        activity = controller.get()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        // app.services.url stays set; the next setUp writes it again.
        System.clearProperty(SERVICE_APP_ID)
        System.clearProperty(SERVICE_SECRET_CODE)
    }

    private fun show(content: @Composable () -> Unit) {
        // A fresh key gives each shown screen fresh remembered state.
        val screenKey = System.nanoTime()
        activity.setContent { key(screenKey) { content() } }
        compose.waitForIdle()
    }

    /** A picture: a smooth grey gradient with, if [patch], a noisy square pasted in. */
    private fun picture(patch: Boolean): File {
        // Every pixel has the same value in red, green and blue, so the picture is grey.
        val image = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
        // A fixed seed makes the noisy patch the same on every run.
        val random = java.util.Random(7)
        for (y in 0 until 96) for (x in 0 until 96) {
            // The patch covers x and y from 32 to 63, the middle quarter of the picture.
            val inPatch = patch && x in 32 until 64 && y in 32 until 64
            // Outside the patch the value rises from 120 to 131 across the width, one step every 8
            // pixels.
            val v = if (inPatch) random.nextInt(256) else 120 + x / 8
            image.setRGB(x, y, (v shl 16) or (v shl 8) or v)
        }
        // A nanoTime name gives each pick its own file.
        return File(activity.cacheDir, "pick_${System.nanoTime()}.png").also { ImageIO.write(image, "png", it) }
    }

    /** Taps "选择照片" and answers the system picker with [file]. */
    private fun pick(file: File) {
        compose.onNodeWithText("选择照片").performClick()
        compose.waitForIdle()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        // The file uri comes back as the result's data, as ACTION_GET_CONTENT would return it.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        compose.waitForIdle()
    }

    /** Lets the service thread and the main looper run until [condition] holds (15 s at most). */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            // The test fails once 15 seconds have passed without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun waitForText(text: String) =
        waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun savedPictures() =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles()?.size ?: 0

    @Test
    fun erasersTurnAPickedPhotoIntoASavedResult() {
        val screens = listOf<@Composable () -> Unit>(
            { HandwrittenEraseScreen(onBack = { backed++ }) },
            { WatermarkRemoveScreen(onBack = { backed++ }) },
            { MoireRemoveScreen(onBack = { backed++ }) },
        )
        // backed must grow by one per screen, because saving also leaves the screen.
        screens.forEachIndexed { index, screen ->
            show(screen)
            pick(picture(patch = false))
            compose.onNodeWithText("一键处理").performClick()
            waitForText("保存到相册")
            val before = savedPictures()
            compose.onNodeWithText("保存到相册").performClick()
            waitFor { backed == index + 1 }
            assertEquals(before + 1, savedPictures())
        }
    }

    @Test
    fun manipulationDetectionShowsTheVerdictOfThePicture() {
        show { ManipulationDetectionScreen(onBack = { backed++ }) }
        pick(picture(patch = true))
        compose.onNodeWithText("一键识别").performClick()
        // The noisy patch gives 有篡改; the smooth picture below gives 无篡改.
        waitForText("有篡改")

        // Showing again under a new key starts from fresh state.
        show { ManipulationDetectionScreen(onBack = { backed++ }) }
        pick(picture(patch = false))
        compose.onNodeWithText("一键识别").performClick()
        waitForText("无篡改")
    }

    @Test
    fun backWithAnUnsavedResultAsksFirst() {
        show { HandwrittenEraseScreen(onBack = { backed++ }) }
        // Nothing processed yet: back leaves at once.
        compose.runOnIdle { activity.onBackPressedDispatcher.onBackPressed() }
        // Back before any result calls onBack straight away.
        assertEquals(1, backed)

        pick(picture(patch = false))
        compose.onNodeWithText("一键处理").performClick()
        waitForText("保存到相册")
        compose.runOnIdle { activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("还未保存，退出会丢失结果，您确定要退出吗？").assertExists()
        // The dialog is showing and onBack has not run.
        assertEquals(1, backed)

        val before = savedPictures()
        // 保存 in the dialog saves the result and then leaves.
        compose.onNodeWithText("保存").performClick()
        waitFor { backed == 2 }
        assertEquals(before + 1, savedPictures())
    }

    @Test
    fun unreachableOrRefusingServiceShowsTheError() {
        // Nothing is expected to listen on port 1, so the request fails to connect.
        System.setProperty("app.services.url", "http://127.0.0.1:1/")
        show { WatermarkRemoveScreen(onBack = { backed++ }) }
        pick(picture(patch = false))
        compose.onNodeWithText("一键处理").performClick()
        waitFor { latestToast()?.startsWith("图片处理失败") == true }
        // After the failure, 一键处理 is still there to try again.
        compose.onNodeWithText("一键处理").assertExists()

        System.setProperty("app.services.url", StubServer.start())
        System.clearProperty(SERVICE_APP_ID)
        compose.onNodeWithText("一键处理").performClick()
        // With the app id cleared, the stub answers 401, and the toast shows that code; no result
        // appears.
        waitFor { latestToast() == "图片处理失败：错误码401" }
        assertTrue(compose.onAllNodesWithText("保存到相册").fetchSemanticsNodes().isEmpty())
    }
}
