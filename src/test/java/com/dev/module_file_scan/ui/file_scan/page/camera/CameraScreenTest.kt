package com.dev.module_file_scan.ui.file_scan.page.camera

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.espresso.Espresso
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_file_scan.ui.main.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class CameraScreenTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun uris(count: Int, from: Int = 0) = (from until from + count).map { "file:///sdcard/p$it.jpg" }

    @Test
    fun modeSwitchDropsPhotosAndBackFinishes() {
        rule.tap("多张模式")
        assertTrue(rule.pickFromAlbum(rule.activity, uris(2)))
        rule.onNodeWithText("完成（2）").assertExists()

        rule.tap("单张模式")
        rule.tap("多张模式")
        rule.onAllNodesWithText("完成", substring = true).assertCountEquals(0)

        Espresso.pressBackUnconditionally()
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun multiModeStopsAtThirtyPhotos() {
        rule.tap("多张模式")
        rule.pickFromAlbum(rule.activity, uris(28))
        // Only two more fit, so the picker's extra items are left out.
        rule.pickFromAlbum(rule.activity, uris(5, from = 28))
        rule.onNodeWithText("完成（30）").assertExists()

        rule.tap("相册")
        assertNull(shadowOf(rule.activity).nextStartedActivityForResult)
        assertFalse(rule.activity.isFinishing)
    }
}
