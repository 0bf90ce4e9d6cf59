/*
 * Robolectric tests of ZhiweiActivity that tap its five rows and its save button. Each row is
 * expected to open ProssionalActivity for a choice. A full save should return the five choices as
 * labelled lines with result code 1, and a save with an empty field should show an alert and keep
 * the screen open.
 */
package com.example.module_zqc_resume_make.ui.activity

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.module_zqc_resume_make.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(AndroidJUnit4::class)
class ZhiweiActivityTest {

    @Test
    fun eachRowPicksItsOptionAndSaveReturnsTheFiveLines() {
        val activity = Robolectric.buildActivity(ZhiweiActivity::class.java).setup().get()
        // Each row is paired with the list position to pick. The asserted texts show what these
        // picks give: 兼职, UI设计师, 医疗健康, 杭州 and 20K以上.
        val rows = listOf(R.id.layout_work_type to 1, R.id.layout_qiwang_zhiwei to 2, R.id.layout_qiwang_hangye to 3,
            R.id.layout_work_city to 4, R.id.layout_xinzi to 5)
        for ((row, pick) in rows) {
            activity.view<View>(row).performClick()
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(ProssionalActivity::class.java.name, request.intent.component!!.className)
            // ZhiweiActivity asks for types 2..6, one per row.
            assertEquals(rows.indexOfFirst { it.first == row } + 2, request.intent.getIntExtra("type", 0))

            val picker = Robolectric.buildActivity(ProssionalActivity::class.java, request.intent).setup().get()
            // A click with a null view still fires the list's item-click listener for that
            // position, and the picker is expected to finish with its choice at once.
            picker.view<ListView>(R.id.lv_option).performItemClick(null, pick, pick.toLong())
            assertTrue(picker.isFinishing)
            // Hands the picker's own result code and intent back to the first screen, as the
            // system does when a finished activity returns to its caller.
            shadowOf(activity).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        }
        assertEquals("兼职", activity.view<TextView>(R.id.tv_work_type).text.toString())

        activity.view<View>(R.id.tv_save).performClick()
        // Save is expected to set result code 1 and to put the five lines, joined by newlines,
        // under "user_youshi".
        assertEquals(1, shadowOf(activity).resultCode)
        assertEquals("职位类型:兼职\n期望职位：UI设计师\n期望行业：医疗健康\n工作城市：杭州\n期望薪资：20K以上",
            shadowOf(activity).resultIntent.getStringExtra("user_youshi"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun saveRefusesTheFirstEmptyField() {
        val activity = Robolectric.buildActivity(ZhiweiActivity::class.java).setup().get()
        activity.view<View>(R.id.tv_save).performClick()
        assertEquals("职位类型不能为空！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())

        // Setting the first two rows' texts directly shows that the check reads the TextViews row
        // by row, so the alert now names the third row, 期望行业.
        activity.view<TextView>(R.id.tv_work_type).text = "全职"
        activity.view<TextView>(R.id.tv_qiwang_zhiwei).text = "产品经理"
        activity.view<View>(R.id.tv_save).performClick()
        assertEquals("期望行业不能为空！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // A refused save leaves the screen open.
        assertFalse(activity.isFinishing)
    }
}
