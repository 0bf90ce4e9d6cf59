/*
 * Fills the resume form of ModelActivity and answers the job-expectation page with a fake result.
 * It then opens the classic template and checks that the entered values show in the preview.
 * Fields and buttons are located among the direct children of layout_form by hint or leading text.
 * The preview is built from the exact intent ModelActivity started.
 */
package com.example.module_zqc_resume_make.ui.activity

import android.content.Intent
import android.view.View
import android.os.Looper
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.module_zqc_resume_make.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ModelActivityTest {

    @Test
    fun filledResumeOpensInTheChosenTemplate() {
        val activity = Robolectric.buildActivity(ModelActivity::class.java).setup().get()
        val form = activity.view<LinearLayout>(R.id.layout_form)
        val views = (0 until form.childCount).map { form.getChildAt(it) }
        // field matches an EditText by its hint; tap takes the first non-EditText TextView whose
        // text begins with the label. Both search only direct children of the form.
        fun field(hint: String, value: String) = views.filterIsInstance<EditText>().first { it.hint == hint }.setText(value)
        fun tap(text: String) = views.filterIsInstance<TextView>().first { it !is EditText && it.text.startsWith(text) }.performClick()

        field("姓名", "李四"); field("年龄", "30"); field("最高学历", "硕士"); field("工作年限（年）", "5")
        field("个人优势", "细心"); field("其他", "驾照")
        // Each add button is tapped after its fields are filled, so the typed entry is added to
        // its list.
        field("公司名称", "乙公司"); field("职位", "产品经理"); tap("添加工作经历")
        field("学校", "某学院"); field("专业", "设计"); tap("添加教育经历")
        field("项目名称", "官网改版"); tap("添加项目经历")
        tap("求职期望")
        val zhiwei = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ZhiweiActivity::class.java.name, zhiwei.intent.component!!.className)
        // Result code 1 with the user_youshi extra is what the form takes as the job expectation;
        // it must show in the preview below.
        shadowOf(activity).receiveResult(zhiwei.intent, 1, Intent().putExtra("user_youshi", "职位类型:全职"))

        tap("经典简历模板")
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(YulanActivity::class.java.name, next.component!!.className)
        val preview = Robolectric.buildActivity(YulanActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(preview.view<View>(R.id.layout_resume))
        // Age and years are checked with suffixes, for example 30 shown as 30岁 and 5 as 5年经验,
        // because the preview formats them.
        for (line in listOf("李四", "30岁", "硕士", "5年经验", "职位类型:全职", "细心", "驾照", "乙公司", "产品经理", "某学院", "官网改版")) {
            assertTrue("shows $line in $shown", line in shown)
        }
    }
}
