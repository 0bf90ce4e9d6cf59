/*
 * Opens each preview template with the sample resume and a generated head photo under a fixed
 * screen size. It waits for Glide to deliver the photo, then checks the title and the texts under
 * layout_resume. Every template's expected lines are checked. For list values, the matching second
 * entry from the resume's two-entry lists is checked as well. Tapping the back view must finish
 * the activity.
 */
package com.example.module_zqc_resume_make.ui.activity

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.module_zqc_resume_make.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileOutputStream

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h760dp")
class ResumePreviewTest {

    @Test
    fun eachTemplateShowsTheResumeWithItsLists() {
        val work = "甲公司"; val school = "某大学"; val project = "简历项目"
        // Every entry of a list shows, the second as well as the first.
        val second = mapOf(work to "乙公司", school to "另一大学", project to "第二项目")
        // Each template shows its own subset of fields, so each has its own expected lines.
        // Yulan1Activity, for example, lists no company.
        val expected = mapOf(
            YulanActivity::class.java to listOf("张三", "25岁", "本科", "3年经验", "职位类型:全职", "沟通好", "英语六级", work, school, project),
            Yulan1Activity::class.java to listOf("姓名：张三", "年龄：25岁", "现居地：杭州", "求职意向：产品经理", "荣誉奖项：一等奖学金", "社团经历：摄影社", "技能特长：Java", school, project),
            Yulan2Activity::class.java to listOf("张三", "性别：男", "生日：1999-05-01", "电话：13800000000", "志愿者", "Java", work, school),
            Yulan3Activity::class.java to listOf("张三", "工作年限：3", "婚姻状态：未婚", "最高学历：本科", "邮箱：zs@example.com", work, "工程师", school),
            Yulan4Activity::class.java to listOf("张三", "男", "25岁", "3年经验", "求职意向：产品经理", "Java", work, school, project),
            Yulan5Activity::class.java to listOf("张三", "年龄：25岁", "生日：1999-05-01", "求职意向：产品经理", "志愿者", work, school, project),
        )
        val photo = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "head.png")
        // A blank 40x50 PNG in the cache dir serves as the head photo that every template must
        // load.
        FileOutputStream(photo).use { Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        for ((template, lines) in expected) {
            val activity = startPreview(template, sampleResume().apply { head = photo.path })
            val image = activity.view<ImageView>(R.id.image)
            // Glide loads the head photo on its own threads and posts it to the main thread.
            for (i in 0 until 100) {
                // At most 100 tries 20 ms apart, about two seconds, before the assertion below
                // reports a missing photo.
                if (image.drawable != null) break
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertNotNull("${template.simpleName} shows the head photo", image.drawable)
            assertEquals("简历预览", activity.view<android.widget.TextView>(R.id.title).text.toString())
            val shown = texts(activity.view<View>(R.id.layout_resume))
            // Adds the second entry for every first-entry value listed. For Yulan3Activity, 甲公司
            // brings in 乙公司, while 工程师 has no counterpart and adds nothing.
            for (line in lines + lines.mapNotNull { second[it] }) assertTrue("${template.simpleName} shows $line in $shown", line in shown)
            // The left view acts as back: tapping it must finish the preview.
            activity.view<android.view.View>(R.id.left).performClick()
            assertTrue(activity.isFinishing)
        }
    }
}
