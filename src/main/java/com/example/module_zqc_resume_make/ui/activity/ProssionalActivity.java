/*
 * Full-screen single-choice screen whose title and option list both follow the launching intent's
 * "type" extra. onCreate loads the matching string array into options and gives that same array to
 * the list's adapter, so a tapped row's position indexes straight into it. A tap sends that string
 * back as the result and closes the screen. The back button closes it without setting a result,
 * which the caller gets as cancelled.
 */
package com.example.module_zqc_resume_make.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.module_zqc_resume_make.R;
import com.example.module_zqc_resume_make.utils.ScreenUtil;

/**
 * Picks one value from the option list of the "type" extra (2 work type, 3 position, 4 industry,
 * 5 city, 6 salary) and returns it under "user_youshi".
 */
public class ProssionalActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private LinearLayout back;
    private TextView tv_title;
    private ListView lv_option;
    private String[] options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.setFullscreen(this);
        setContentView(R.layout.activity_prossional);

        back = findViewById(R.id.left);
        back.setOnClickListener(this);
        tv_title = findViewById(R.id.title);

        int optionsId;
        // A missing extra reads as 2, and any value other than 3 to 6 also lands in the default
        // branch, so type 7 shows the work-type list too.
        switch (getIntent().getIntExtra("type", 2)) {
            case 3:
                tv_title.setText("期望职位");
                optionsId = R.array.resume_position;
                break;
            case 4:
                tv_title.setText("期望行业");
                optionsId = R.array.resume_industry;
                break;
            case 5:
                tv_title.setText("工作城市");
                optionsId = R.array.resume_city;
                break;
            case 6:
                tv_title.setText("期望薪资");
                optionsId = R.array.resume_salary;
                break;
            default:
                tv_title.setText("工作类型");
                optionsId = R.array.resume_work_type;
                break;
        }
        // options must stay the very array handed to the adapter below, because onItemClick reads
        // options[position]; tapping the third row returns options[2].
        options = getResources().getStringArray(optionsId);

        lv_option = findViewById(R.id.lv_option);
        lv_option.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, options));
        lv_option.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("user_youshi", options[position]);
        setResult(RESULT_OK, intent);
        finish();
    }
}
