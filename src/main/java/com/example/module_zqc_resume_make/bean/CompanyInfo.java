/*
 * Holds one work entry as four strings, all null until set, and is Serializable so it can travel
 * inside a ResumeBean intent extra. ModelActivity fills it from trimmed form text, where only the
 * company name must be non-empty.
 */
package com.example.module_zqc_resume_make.bean;

import java.io.Serializable;

/**
 * One work experience entry of a resume.
 */
public class CompanyInfo implements Serializable {

    private String companyName;
    private String position;
    /**
     * Free text, not parsed as a date anywhere in this code.
     */
    private String time;
    private String content;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
