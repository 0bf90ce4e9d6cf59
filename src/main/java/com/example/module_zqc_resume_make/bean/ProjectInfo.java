/*
 * Holds one project entry as three strings, all null until set, and is Serializable so it can
 * travel inside a ResumeBean extra. ModelActivity requires only the project name to be non-empty.
 */
package com.example.module_zqc_resume_make.bean;

import java.io.Serializable;

/**
 * One project entry of a resume.
 */
public class ProjectInfo implements Serializable {

    private String projectName;
    private String time;
    private String content;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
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
