/*
 * Carries a whole resume as plain strings plus three entry lists. ModelActivity.openTemplate sets
 * the strings from trimmed form text, except head and zhiwei, which come from activity results;
 * work and experience receive the same value. The lists start empty and grow as the user adds
 * entries. Because the bean and its entry types are Serializable, the whole object, lists
 * included, can be put into an Intent.
 */
package com.example.module_zqc_resume_make.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The resume filled in by ModelActivity and passed to the preview screens as the "data" extra.
 */
public class ResumeBean implements Serializable {

    /**
     * Strings stay null until set: head and zhiwei until their picker returns, the rest until a
     * template is opened, after which blank fields hold empty strings.
     */
    private String name;
    private String sex;
    private String age;
    private String birthday;
    private String phone;
    private String email;
    private String address;
    private String hunyin;
    private String xueli;
    /**
     * Holds the same years-of-work text as experience; both are set from one form field.
     */
    private String work;
    private String experience;
    private String yixiang;
    /**
     * Text returned by ZhiweiActivity under "user_youshi".
     */
    private String zhiwei;
    private String youshi;
    private String skill;
    private String rongyu;
    private String shetuan;
    private String activity;
    private String other;
    /**
     * The chosen image as a URI string from the content picker, not a file path or image data.
     */
    private String head;
    /**
     * Created empty so callers can add through the getter without a prior setter call.
     */
    private ArrayList<CompanyInfo> companyInfos = new ArrayList<>();
    private ArrayList<EducationInfo> educationInfos = new ArrayList<>();
    private ArrayList<ProjectInfo> projectInfos = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHunyin() {
        return hunyin;
    }

    public void setHunyin(String hunyin) {
        this.hunyin = hunyin;
    }

    public String getXueli() {
        return xueli;
    }

    public void setXueli(String xueli) {
        this.xueli = xueli;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getYixiang() {
        return yixiang;
    }

    public void setYixiang(String yixiang) {
        this.yixiang = yixiang;
    }

    public String getZhiwei() {
        return zhiwei;
    }

    public void setZhiwei(String zhiwei) {
        this.zhiwei = zhiwei;
    }

    public String getYoushi() {
        return youshi;
    }

    public void setYoushi(String youshi) {
        this.youshi = youshi;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getRongyu() {
        return rongyu;
    }

    public void setRongyu(String rongyu) {
        this.rongyu = rongyu;
    }

    public String getShetuan() {
        return shetuan;
    }

    public void setShetuan(String shetuan) {
        this.shetuan = shetuan;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    /**
     * Returns the live list, not a copy; ModelActivity adds entries through it.
     */
    public ArrayList<CompanyInfo> getCompanyInfos() {
        return companyInfos;
    }

    /**
     * Replaces the list that the getter hands out from then on.
     */
    public void setCompanyInfos(ArrayList<CompanyInfo> companyInfos) {
        this.companyInfos = companyInfos;
    }

    /**
     * Returns the live list, not a copy; ModelActivity adds entries through it.
     */
    public ArrayList<EducationInfo> getEducationInfos() {
        return educationInfos;
    }

    public void setEducationInfos(ArrayList<EducationInfo> educationInfos) {
        this.educationInfos = educationInfos;
    }

    /**
     * Returns the live list, not a copy; ModelActivity adds entries through it.
     */
    public ArrayList<ProjectInfo> getProjectInfos() {
        return projectInfos;
    }

    public void setProjectInfos(ArrayList<ProjectInfo> projectInfos) {
        this.projectInfos = projectInfos;
    }
}
