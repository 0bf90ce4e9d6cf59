/*
 * Checks that a picture chosen from the album on the camera screen is passed on to text
 * recognition, and that each start helper leaves its own mode number in WhatReco.WHAT.
 */
package com.dev.module_file_scan.tradition.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_file_scan.R
import com.example.module_zqc_docx_tools.wenzi.TextRecognizeActivity
import com.example.module_zqc_docx_tools.wenzi.WhatReco
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class TakePhotoActivityTest {

    /**
     * Starts the camera screen from the intent that a plain host activity launched, taps the album
     * button, and answers the content picker with a fixed file URI. It returns whatever activity
     * is started next.
     */
    private fun pickFromAlbum(start: (Activity) -> Unit): Intent {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(host)
        val camera = Robolectric.buildActivity(TakePhotoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        camera.requireViewById<View>(R.id.ivAlbum).performClick()
        // Idling the main looper lets posted work run before the picker request and the follow-on
        // launch are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val picker = shadowOf(camera).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(camera).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("file:///sdcard/page.png")))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return shadowOf(camera).nextStartedActivity
    }

    @Test
    fun albumPictureGoesToRecognitionInTheChosenMode() {
        val text = pickFromAlbum { TakePhotoActivity.startRecoPicText(it) }
        assertEquals(TextRecognizeActivity::class.java.name, text.component!!.className)
        assertEquals(Uri.parse("file:///sdcard/page.png"), text.getParcelableExtra("key_uri", Uri::class.java))
        // All three runs share one test, so each assertion sees the mode set by the helper called
        // just before it.
        assertEquals(1, WhatReco.WHAT)

        pickFromAlbum { TakePhotoActivity.startRecoPicTable(it) }
        assertEquals(2, WhatReco.WHAT)
        pickFromAlbum { TakePhotoActivity.startRecoStuff(it) }
        assertEquals(3, WhatReco.WHAT)
    }
}
