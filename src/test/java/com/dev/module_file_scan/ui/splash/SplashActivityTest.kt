package com.dev.module_file_scan.ui.splash

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_file_scan.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class SplashActivityTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun fourNextTapsOpenMainActivityOnTheCameraScreen() {
        val splash = ActivityScenario.launch(SplashActivity::class.java)
        repeat(4) {
            composeRule.onNodeWithText("下一步").performClick()
            composeRule.waitForIdle()
        }
        lateinit var next: android.content.Intent
        splash.onActivity { activity ->
            assertTrue(activity.isFinishing)
            next = shadowOf(activity).nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, next.component?.className)

        ActivityScenario.launch<MainActivity>(next)
        composeRule.onNodeWithText("单张模式").assertExists()
        composeRule.onNodeWithText("多张模式").assertExists()
        composeRule.onNodeWithText("相册").assertExists()
    }
}
