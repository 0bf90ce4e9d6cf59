package com.example.module_zqc_resume_make.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.example.module_zqc_resume_make.bean.CompanyInfo
import com.example.module_zqc_resume_make.bean.EducationInfo
import com.example.module_zqc_resume_make.bean.ProjectInfo
import com.example.module_zqc_resume_make.bean.ResumeBean
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A resume with every field the templates show and two entries in each list. */
fun sampleResume() = ResumeBean().apply {
    name = "张三"; sex = "男"; age = "25"; birthday = "1999-05-01"; phone = "13800000000"
    email = "zs@example.com"; address = "杭州"; hunyin = "未婚"; xueli = "本科"; work = "3"
    experience = "3"; yixiang = "产品经理"; zhiwei = "职位类型:全职"; youshi = "沟通好"; skill = "Java"
    rongyu = "一等奖学金"; shetuan = "摄影社"; activity = "志愿者"; other = "英语六级"
    for ((company, school, project) in listOf(Triple("甲公司", "某大学", "简历项目"), Triple("乙公司", "另一大学", "第二项目"))) {
        companyInfos.add(CompanyInfo().apply { companyName = company; position = "工程师"; time = "2020-2023"; content = "开发" })
        educationInfos.add(EducationInfo().apply { this.school = school; major = "计算机"; time = "2016-2020" })
        projectInfos.add(ProjectInfo().apply { projectName = project; time = "2022"; content = "设计" })
    }
}

/** Starts a preview as ModelActivity does, with the resume under "data", and lays it out. */
fun startPreview(cls: Class<out Activity>, resume: ResumeBean): Activity {
    val intent = Intent(ApplicationProvider.getApplicationContext(), cls).putExtra("data", resume)
    return Robolectric.buildActivity(cls, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
}

/** The texts of all TextViews under the view. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** findViewById for a view the layout must have. */
fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!
