package com.example.module_zqc_resume_make.adapter;

import android.content.Context;

import com.example.module_zqc_resume_make.R;
import com.example.module_zqc_resume_make.bean.CompanyInfo;

import java.util.ArrayList;

/**
 * Work experience entries of the marketing template: time first, then company and position, then content.
 */
public class Company3Adapter extends CompanyAdapter {

    public Company3Adapter(Context context, ArrayList<CompanyInfo> list) {
        super(context, list, R.layout.item_company3);
    }
}
