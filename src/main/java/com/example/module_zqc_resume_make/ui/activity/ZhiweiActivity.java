/*
 * Collects five job-preference values: work type, expected position, expected industry, work city
 * and expected salary. Tapping a row opens ProssionalActivity with a type code from 2 to 6 and a
 * matching request code from 10010 to 10014. onActivityResult then uses the request code to put
 * the returned "user_youshi" string into the matching TextView. Saving checks that all five values
 * are non-empty, joins them into one labelled multi-line string, and returns it to the caller
 * under "user_youshi" with result code 1.
 */
package com.example.module_zqc_resume_make.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.module_zqc_resume_make.R;
import com.example.module_zqc_resume_make.utils.ScreenUtil;
import com.example.module_zqc_resume_make.view.CommomDialog;
import com.fwlst.lib_base.utils.AdUtils;

public class ZhiweiActivity extends Activity implements View.OnClickListener{

    private LinearLayout back,
                        layout_work_type,//工作类型
                        layout_qiwang_zhiwei,//期望职位
                        layout_qiwang_hangye,//期望行业
                        layout_work_city,//工作城市
                        layout_xinzi;//期望薪资

    private TextView tv_save,
                    tv_work_type,
                    tv_work_city,
                    tv_title,
                    tv_qiwang_zhiwei,
                    tv_qiwang_hangye,
                    tv_xinzi;//期望薪资

    /**
     * type and requestCode always hold the pair for the most recently tapped row. onClick sets
     * both just before enterProssionalActivity reads them, so the defaults matter only if that
     * method is called some other way.
     */
    private int type = 2;//进入的类型：工作类型
    private int requestCode = 10010;//用户返回的requestCode

    private String str_work_type,str_qiwang_zhiwei,str_qiwang_hangye,str_work_city,str_xinzi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.setFullscreen(this);
        setContentView(R.layout.activity_zhiwei);

        AdUtils.INSTANCE.loadBannerAd(this, findViewById(R.id.bannerContainer));

        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdUtils.INSTANCE.destroyBannerAd();
    }

    private void initView(){
        back = findViewById(R.id.left);
        back.setOnClickListener(this);

        tv_title = findViewById(R.id.title);
        tv_title.setText("求职期望");

        layout_work_type = findViewById(R.id.layout_work_type);
        layout_qiwang_zhiwei = findViewById(R.id.layout_qiwang_zhiwei);
        layout_qiwang_hangye = findViewById(R.id.layout_qiwang_hangye);
        layout_work_city = findViewById(R.id.layout_work_city);
        layout_xinzi = findViewById(R.id.layout_xinzi);

        tv_work_type = findViewById(R.id.tv_work_type);
        tv_qiwang_zhiwei = findViewById(R.id.tv_qiwang_zhiwei);
        tv_qiwang_hangye = findViewById(R.id.tv_qiwang_hangye);
        tv_work_city = findViewById(R.id.tv_work_city);
        tv_xinzi = findViewById(R.id.tv_xinzi);

        layout_xinzi.setOnClickListener(this);
        layout_work_city.setOnClickListener(this);
        layout_qiwang_hangye.setOnClickListener(this);
        layout_work_type.setOnClickListener(this);
        layout_qiwang_zhiwei.setOnClickListener(this);

        tv_save = findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left) {
            finish();
        } else if (id == R.id.layout_work_type) {//工作类型
            // Each row maps to a fixed pair: work type 2/10010, position 3/10011, industry
            // 4/10012, city 5/10013 and salary 6/10014. The request codes must match the cases in
            // onActivityResult.
            type = 2;
            requestCode = 10010;
            enterProssionalActivity();
        } else if (id == R.id.layout_qiwang_zhiwei) {//期望职位
            type = 3;
            requestCode = 10011;
            enterProssionalActivity();
        } else if (id == R.id.layout_qiwang_hangye) {//期望行业
            type = 4;
            requestCode = 10012;
            enterProssionalActivity();
        } else if (id == R.id.layout_work_city) {//工作城市
            type = 5;
            requestCode = 10013;
            enterProssionalActivity();
        } else if (id == R.id.layout_xinzi) {//期望薪资
            type = 6;
            requestCode = 10014;
            enterProssionalActivity();
        } else if (id == R.id.tv_save) {
            saveInfo();
        }
    }

    private void saveInfo(){
        str_qiwang_zhiwei = tv_qiwang_zhiwei.getText().toString();
        str_work_type = tv_work_type.getText().toString();
        str_qiwang_hangye = tv_qiwang_hangye.getText().toString();
        str_work_city = tv_work_city.getText().toString();
        str_xinzi = tv_xinzi.getText().toString();

        // Fields are checked in this order, and only the first empty one is reported before
        // returning. getText().toString() gives "" rather than null for an unset TextView, so the
        // isEmpty test is the one that applies.
        if (str_work_type == null || str_work_type.isEmpty()){
            CommomDialog.showAlertDialog(this,"职位类型不能为空！");
            return;
        }

        if (str_qiwang_zhiwei == null || str_qiwang_zhiwei.isEmpty()){
            CommomDialog.showAlertDialog(this,"期望职位不能为空！");
            return;
        }

        if (str_qiwang_hangye == null || str_qiwang_hangye.isEmpty()){
            CommomDialog.showAlertDialog(this,"期望行业不能为空！");
            return;
        }

        if (str_work_city == null || str_work_city.isEmpty()){
            CommomDialog.showAlertDialog(this,"工作城市不能为空！");
            return;
        }

       if (str_xinzi == null || str_xinzi.isEmpty()){
            CommomDialog.showAlertDialog(this,"期望薪资不能为空！");
            return;
        }

        // With values A, B, C, D and E this yields five lines: "职位类型:A", "期望职位：B", "期望行业：C",
        // "工作城市：D" and "期望薪资：E".
        String info = "职位类型:"+str_work_type+"\n期望职位："+str_qiwang_zhiwei
                +"\n期望行业："+str_qiwang_hangye
                +"\n工作城市："+str_work_city
                +"\n期望薪资："+str_xinzi;
        Intent intent = new Intent();
        intent.putExtra("user_youshi",info);
        // Returns result code 1 rather than RESULT_OK (-1), so a caller checking for success must
        // compare against 1.
        setResult(1,intent);
        finish();
    }

    /**进入专业流程界面*/
    public void enterProssionalActivity(){
        Intent intent = new Intent(this, ProssionalActivity.class);
        intent.putExtra("type",type);
        // Passing the row's request code is what lets onActivityResult tell which row the returned
        // option belongs to.
        startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when ProssionalActivity finishes without setting a result, for example on
        // back, and then the fields are left unchanged.
        if (data == null){
            return;
        }
        String option = data.getStringExtra("user_youshi");
        // resultCode is not checked, so any returned Intent updates the field chosen by the
        // request code, and unknown request codes are ignored.
        switch (requestCode){

            case 10010://工作类型
                tv_work_type.setText(option);
                break;

            case 10011://期望职位
                tv_qiwang_zhiwei.setText(option);
                break;

            case 10012://期望行业
                tv_qiwang_hangye.setText(option);
                break;

            case 10013://工作城市
                tv_work_city.setText(option);
                break;

            case 10014://期望薪资
                tv_xinzi.setText(option);
                break;
        }
    }
}
