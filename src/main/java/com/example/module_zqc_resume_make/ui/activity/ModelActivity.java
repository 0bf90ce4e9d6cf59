/*
 * Builds the resume form in code and collects it into one ResumeBean. onCreate appends sections,
 * fields and buttons to layout_form in display order. Every button shares onClick, which tells
 * them apart by identity or, for template buttons, by an Integer tag. Work, education and project
 * entries are added to the bean's lists one at a time as their fields are filled in. The head
 * image and job expectations come back through onActivityResult. Opening a template copies the
 * remaining fields into the bean and starts the chosen preview with the bean as the "data" extra.
 */
package com.example.module_zqc_resume_make.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.module_zqc_resume_make.R;
import com.example.module_zqc_resume_make.bean.CompanyInfo;
import com.example.module_zqc_resume_make.bean.EducationInfo;
import com.example.module_zqc_resume_make.bean.ProjectInfo;
import com.example.module_zqc_resume_make.bean.ResumeBean;
import com.example.module_zqc_resume_make.utils.ScreenUtil;
import com.example.module_zqc_resume_make.utils.ToastUtil;

/**
 * Resume making: the user fills in a resume, adds work, education and project entries, sets the
 * job expectations through ZhiweiActivity, then opens one of the six templates with the resume as
 * the "data" extra.
 */
public class ModelActivity extends Activity implements View.OnClickListener {

    /**
     * Request codes that let onActivityResult tell the image picker's result from
     * ZhiweiActivity's.
     */
    private static final int REQUEST_HEAD = 10020;
    private static final int REQUEST_ZHIWEI = 10021;

    /** The template previews, in the order of TEMPLATE_NAMES. */
    private static final Class<?>[] TEMPLATES = {YulanActivity.class, Yulan1Activity.class,
            Yulan2Activity.class, Yulan3Activity.class, Yulan4Activity.class, Yulan5Activity.class};
    /**
     * Indexed in parallel with TEMPLATES; the loop in onCreate runs over TEMPLATES.length, so this
     * array needs at least as many names.
     */
    private static final String[] TEMPLATE_NAMES = {"经典简历模板", "实习生模板", "应届生模板",
            "互联网市场运营模板", "产品经理模板", "秋招简历模板"};

    private LinearLayout back;
    private TextView tv_title;
    /**
     * The container that every generated section, field and button is appended to.
     */
    private LinearLayout layout_form;

    private TextView tv_head, tv_zhiwei, tv_add_company, tv_add_education, tv_add_project;
    private EditText et_name, et_sex, et_age, et_birthday, et_phone, et_email, et_address, et_hunyin,
            et_xueli, et_work, et_yixiang, et_youshi, et_skill, et_rongyu, et_shetuan, et_activity, et_other;
    private EditText et_company_name, et_position, et_company_time, et_company_content;
    private EditText et_school, et_major, et_education_time;
    private EditText et_project_name, et_project_time, et_project_content;

    /**
     * The one resume built up over the activity's life: the entry lists only grow, and
     * openTemplate overwrites the plain fields on each call.
     */
    private final ResumeBean resumeBean = new ResumeBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.setFullscreen(this);
        setContentView(R.layout.activity_model);

        back = findViewById(R.id.left);
        back.setOnClickListener(this);
        tv_title = findViewById(R.id.title);
        tv_title.setText("简历制作");
        layout_form = findViewById(R.id.layout_form);

        // Each add call appends to layout_form, so the order of these calls is the order on
        // screen.
        addSection("基本信息");
        tv_head = addButton("选择头像");
        // The returned fields are kept so that the add methods and openTemplate can read them
        // later.
        et_name = addField("姓名", InputType.TYPE_CLASS_TEXT);
        et_sex = addField("性别", InputType.TYPE_CLASS_TEXT);
        et_age = addField("年龄", InputType.TYPE_CLASS_NUMBER);
        et_birthday = addField("生日", InputType.TYPE_CLASS_TEXT);
        et_phone = addField("电话", InputType.TYPE_CLASS_PHONE);
        et_email = addField("邮箱", InputType.TYPE_CLASS_TEXT);
        et_address = addField("现居地", InputType.TYPE_CLASS_TEXT);
        et_hunyin = addField("婚姻状态", InputType.TYPE_CLASS_TEXT);
        et_xueli = addField("最高学历", InputType.TYPE_CLASS_TEXT);
        et_work = addField("工作年限（年）", InputType.TYPE_CLASS_NUMBER);
        et_yixiang = addField("求职意向", InputType.TYPE_CLASS_TEXT);
        // This button sits among the fields but opens ZhiweiActivity instead of taking text.
        tv_zhiwei = addButton("求职期望");
        et_youshi = addField("个人优势", InputType.TYPE_CLASS_TEXT);
        et_skill = addField("技能特长", InputType.TYPE_CLASS_TEXT);
        et_rongyu = addField("荣誉奖项", InputType.TYPE_CLASS_TEXT);
        et_shetuan = addField("社团经历", InputType.TYPE_CLASS_TEXT);
        et_activity = addField("校园活动", InputType.TYPE_CLASS_TEXT);
        et_other = addField("其他", InputType.TYPE_CLASS_TEXT);

        addSection("工作经历");
        // These entry fields are not copied by openTemplate; they reach the bean only through the
        // add button below.
        et_company_name = addField("公司名称", InputType.TYPE_CLASS_TEXT);
        et_position = addField("职位", InputType.TYPE_CLASS_TEXT);
        et_company_time = addField("在职时间", InputType.TYPE_CLASS_TEXT);
        et_company_content = addField("工作内容", InputType.TYPE_CLASS_TEXT);
        tv_add_company = addButton("添加工作经历");

        addSection("教育经历");
        et_school = addField("学校", InputType.TYPE_CLASS_TEXT);
        et_major = addField("专业", InputType.TYPE_CLASS_TEXT);
        et_education_time = addField("在校时间", InputType.TYPE_CLASS_TEXT);
        tv_add_education = addButton("添加教育经历");

        addSection("项目经历");
        et_project_name = addField("项目名称", InputType.TYPE_CLASS_TEXT);
        et_project_time = addField("项目时间", InputType.TYPE_CLASS_TEXT);
        et_project_content = addField("项目内容", InputType.TYPE_CLASS_TEXT);
        tv_add_project = addButton("添加项目经历");

        addSection("选择模板预览");
        for (int i = 0; i < TEMPLATES.length; i++) {
            // The tag carries the template index, which onClick reads when the view matches none
            // of the named buttons.
            addButton(TEMPLATE_NAMES[i]).setTag(i);
        }
    }

    private void addSection(String text) {
        TextView section = new TextView(this);
        section.setText(text);
        // setTextSize takes sp, while setPadding and topMargin take pixels.
        section.setTextSize(16);
        section.setTextColor(0xFF3F7CF6);
        section.setPadding(0, 24, 0, 8);
        layout_form.addView(section);
    }

    private EditText addField(String hint, int inputType) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(inputType);
        layout_form.addView(field);
        return field;
    }

    private TextView addButton(String text) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextSize(15);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0xFF3F7CF6);
        button.setPadding(24, 24, 24, 24);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = 12;
        layout_form.addView(button, params);
        // Every generated button, template ones included, reports to this activity's onClick.
        button.setOnClickListener(this);
        return button;
    }

    private static String text(EditText field) {
        // Trimmed, so a field holding only spaces counts as empty in the add checks.
        return field.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // Checks each named view by reference in turn; only template buttons carry an Integer tag,
        // so the last branch catches them and nothing else.
        if (v == back) {
            finish();
        } else if (v == tv_head) {
            // Lets the user pick an image from any content provider; the chosen URI comes back in
            // onActivityResult under REQUEST_HEAD.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_HEAD);
        } else if (v == tv_zhiwei) {
            startActivityForResult(new Intent(this, ZhiweiActivity.class), REQUEST_ZHIWEI);
        } else if (v == tv_add_company) {
            addCompany();
        } else if (v == tv_add_education) {
            addEducation();
        } else if (v == tv_add_project) {
            addProject();
        } else if (v.getTag() instanceof Integer) {
            openTemplate((Integer) v.getTag());
        }
    }

    private void addCompany() {
        // Only the company name is required; position, time and content may be empty.
        if (text(et_company_name).isEmpty()) {
            ToastUtil.showToast(this, "请输入公司名称！");
            return;
        }
        CompanyInfo info = new CompanyInfo();
        info.setCompanyName(text(et_company_name));
        info.setPosition(text(et_position));
        info.setTime(text(et_company_time));
        info.setContent(text(et_company_content));
        // Appended to the bean's live list, so it is part of every template opened from now on.
        resumeBean.getCompanyInfos().add(info);
        // Cleared so the next entry starts blank.
        clear(et_company_name, et_position, et_company_time, et_company_content);
        // Shows the running count, e.g. after the second entry the label reads "添加工作经历（已添加2条）".
        tv_add_company.setText("添加工作经历（已添加" + resumeBean.getCompanyInfos().size() + "条）");
    }

    private void addEducation() {
        // Only the school is required; major and time may be empty.
        if (text(et_school).isEmpty()) {
            ToastUtil.showToast(this, "请输入学校！");
            return;
        }
        EducationInfo info = new EducationInfo();
        info.setSchool(text(et_school));
        info.setMajor(text(et_major));
        info.setTime(text(et_education_time));
        resumeBean.getEducationInfos().add(info);
        clear(et_school, et_major, et_education_time);
        tv_add_education.setText("添加教育经历（已添加" + resumeBean.getEducationInfos().size() + "条）");
    }

    private void addProject() {
        // Only the project name is required; time and content may be empty.
        if (text(et_project_name).isEmpty()) {
            ToastUtil.showToast(this, "请输入项目名称！");
            return;
        }
        ProjectInfo info = new ProjectInfo();
        info.setProjectName(text(et_project_name));
        info.setTime(text(et_project_time));
        info.setContent(text(et_project_content));
        resumeBean.getProjectInfos().add(info);
        clear(et_project_name, et_project_time, et_project_content);
        tv_add_project.setText("添加项目经历（已添加" + resumeBean.getProjectInfos().size() + "条）");
    }

    private static void clear(EditText... fields) {
        for (EditText field : fields) {
            field.setText("");
        }
    }

    /**
     * Copies the form into the resume and opens the template preview at the given index.
     */
    private void openTemplate(int index) {
        // Read when a template is opened, so later edits reach the next preview; blank fields
        // become empty strings, not null.
        resumeBean.setName(text(et_name));
        resumeBean.setSex(text(et_sex));
        resumeBean.setAge(text(et_age));
        resumeBean.setBirthday(text(et_birthday));
        resumeBean.setPhone(text(et_phone));
        resumeBean.setEmail(text(et_email));
        resumeBean.setAddress(text(et_address));
        resumeBean.setHunyin(text(et_hunyin));
        resumeBean.setXueli(text(et_xueli));
        // The templates read the years of work as "experience" or as "work".
        resumeBean.setWork(text(et_work));
        resumeBean.setExperience(text(et_work));
        resumeBean.setYixiang(text(et_yixiang));
        resumeBean.setYoushi(text(et_youshi));
        resumeBean.setSkill(text(et_skill));
        resumeBean.setRongyu(text(et_rongyu));
        resumeBean.setShetuan(text(et_shetuan));
        resumeBean.setActivity(text(et_activity));
        resumeBean.setOther(text(et_other));

        // The index comes from a button tag set in onCreate, so it is always within TEMPLATES.
        Intent intent = new Intent(this, TEMPLATES[index]);
        // The bean, entry lists included, goes into the Intent as a Serializable extra.
        intent.putExtra("data", resumeBean);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent, such as a cancelled pick, leave the bean unchanged; this also
        // keeps data.getData below from running on null.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_HEAD && resultCode == RESULT_OK && data.getData() != null) {
            // Stored as a string, because Uri is Parcelable rather than Serializable.
            resumeBean.setHead(data.getData().toString());
            tv_head.setText("选择头像（已选择）");
        } else if (requestCode == REQUEST_ZHIWEI && resultCode == 1) {
            // ZhiweiActivity returns the job expectations under "user_youshi" with result code 1.
            resumeBean.setZhiwei(data.getStringExtra("user_youshi"));
            // Shows the returned expectations on a second line under the button label.
            tv_zhiwei.setText("求职期望\n" + resumeBean.getZhiwei());
        }
    }
}
