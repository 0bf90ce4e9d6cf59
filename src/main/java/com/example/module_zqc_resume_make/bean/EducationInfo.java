/*
 * Holds one education entry as three strings, all null until set, and is Serializable so it can
 * travel inside a ResumeBean extra. ModelActivity requires only the school to be non-empty.
 */
package com.example.module_zqc_resume_make.bean;

import java.io.Serializable;

/**
 * One education entry of a resume.
 */
public class EducationInfo implements Serializable {

    private String school;
    private String major;
    private String time;

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
