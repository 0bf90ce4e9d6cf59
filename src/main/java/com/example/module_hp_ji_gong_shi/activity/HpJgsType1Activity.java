/*
 * Creates or edits one account-book record holding a monthly wage, an hourly wage, three overtime
 * multipliers and the overtime pay each one yields. An "id" extra picks the mode: zero starts a
 * new record with default multipliers, and any other value loads the row with that _id through
 * HpJgsZbType1Dao and shows the delete button. Text watchers chain the fields, so editing the
 * monthly wage rewrites the hourly wage, and that change recomputes the three overtime values.
 * Save checks that every field is filled, then inserts or updates through the DAO and closes the
 * screen on success, while delete asks for confirmation in a dialog first.
 */
package com.example.module_hp_ji_gong_shi.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.example.module_hp_ji_gong_shi.R;
import com.example.module_hp_ji_gong_shi.dao.HpJgsZbType1Dao;
import com.example.module_hp_ji_gong_shi.databinding.ActivityHpJgsType1Binding;
import com.example.module_hp_ji_gong_shi.entity.HpJgsZbType1Entity;
import com.example.module_hp_ji_gong_shi.util.BaseCommonDialog;
import com.example.module_hp_ji_gong_shi.util.BaseUtils;
import com.example.module_hp_ji_gong_shi.util.Utils;
import com.fwlst.lib_base.activity.BaseMvvmActivity;
import com.fwlst.lib_base.model.BaseViewModel;
import com.fwlst.lib_base.utils.AdUtils;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

public class HpJgsType1Activity extends BaseMvvmActivity<ActivityHpJgsType1Binding, BaseViewModel> {
    /**
     * Row id of the record on screen, where 0 means a new record; it comes from the intent extras
     * and is replaced by the inserted row id after a successful add.
     */
    private int id=0;
    /**
     * Holds the rows returned by the load query; only the first element is ever read.
     */
    private List<HpJgsZbType1Entity> mZDList=new ArrayList<>();
    @Override
    public int initLayout() {
        return R.layout.activity_hp_jgs_type1;
    }

    @Override
    public int initBR() {
        return 0;
    }

    @Override
    protected void initView() {
        // The banner loaded here is released in onDestroy.
        AdUtils.INSTANCE.loadBannerAd(this, binding.bannerContainer);

        BaseUtils.setStatusBar(this,0xFF825FF5);

        binding.returnTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With no extras the bundle is null and getInt throws; the empty catch absorbs that, so id
        // stays 0 and the screen opens in create mode.
        try{
            Bundle bundle = getIntent().getExtras();
            id = bundle.getInt("id");
            Log.e("id值",String.valueOf(id));
        } catch (Exception e){}

        // A new record starts with multipliers 1.5, 2 and 3, and the delete button stays hidden
        // because no stored row exists yet.
        if (id==0){
            binding.hpJgsTypeNum1.setText("1.5");
            binding.hpJgsTypeNum2.setText("2");
            binding.hpJgsTypeNum3.setText("3");
            binding.zhangBenDel.setVisibility(View.GONE);
        }else {
            binding.zhangBenDel.setVisibility(View.VISIBLE);
            // Fields are filled before onChange attaches the watchers, so the stored hourly wage
            // and overtime values are shown as saved rather than recomputed.
            setDatabase();
        }

        // From here on, every edit to the watched fields cascades into the derived fields.
        onChange();

        binding.zhangBenSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fast-click guard keeps one tap from running the save twice, which in create
                // mode could insert two rows.
                if (!BaseUtils.isFastDoubleClick()){
                    String name=binding.hpJgsTypeName.getText().toString();
                    String hpJgsTypeYueWage=binding.hpJgsTypeYueWage.getText().toString();
                    String hpJgsTypeShiWage=binding.hpJgsTypeShiWage.getText().toString();
                    String hpJgsTypeNum1=binding.hpJgsTypeNum1.getText().toString();
                    String hpJgsTypeNum2=binding.hpJgsTypeNum2.getText().toString();
                    String hpJgsTypeNum3=binding.hpJgsTypeNum3.getText().toString();
                    String hpJgsTypeVal1=binding.hpJgsTypeVal1.getText().toString();
                    String hpJgsTypeVal2=binding.hpJgsTypeVal2.getText().toString();
                    String hpJgsTypeVal3=binding.hpJgsTypeVal3.getText().toString();

                    // Checks run in order and report only the first empty field; a number field
                    // that Double.valueOf cannot read, such as a lone ".", counts as empty.
                    if (TextUtils.isEmpty(name)){
                        Toaster.show("请确认账本名称是否填写正确");
                    }else if (!Utils.isNumber(hpJgsTypeYueWage)){
                        Toaster.show("请确认基本工资是否填写正确");
                    }else if (!Utils.isNumber(hpJgsTypeShiWage)){
                        Toaster.show("请确认小时工资是否填写正确");
                    }else if (!Utils.isNumber(hpJgsTypeNum1)||!Utils.isNumber(hpJgsTypeNum2)||!Utils.isNumber(hpJgsTypeNum3)||!Utils.isNumber(hpJgsTypeVal1)||!Utils.isNumber(hpJgsTypeVal2)||!Utils.isNumber(hpJgsTypeVal3)){
                        Toaster.show("请确认加班工资是否填写正确");
                    }else {
                        // All numeric fields go into the entity as doubles; the leading 1 and the
                        // two trailing empty strings are fixed arguments passed as they stand.
                        HpJgsZbType1Entity dataEntity = new HpJgsZbType1Entity(1, name, Double.valueOf(hpJgsTypeYueWage), Double.valueOf(hpJgsTypeShiWage), Double.valueOf(hpJgsTypeNum1), Double.valueOf(hpJgsTypeNum2),Double.valueOf(hpJgsTypeNum3)
                                ,Double.valueOf(hpJgsTypeVal1),Double.valueOf(hpJgsTypeVal2),Double.valueOf(hpJgsTypeVal3),"","");

                        saveDatabase(dataEntity);
                    }

                }

            }
        });

        binding.zhangBenDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delDataDialog();
            }
        });

    }

    private void setDatabase(){
        // The query selects the row by _id; since id is an int, the concatenated text is always a
        // plain integer.
        String db="select * from account_book_table where _id="+id;
        HpJgsZbType1Dao mDao =new HpJgsZbType1Dao(this);
        mZDList= mDao.getList(db,null);
        // If no row matches, the fields keep their layout contents and the delete button stays
        // visible.
        if (mZDList.size()>0){
            binding.hpJgsTypeName.setText(mZDList.get(0).getName());
            // Every stored double is shown through Utils.formatDouble, the same formatter the
            // calculations use.
            binding.hpJgsTypeYueWage.setText(Utils.formatDouble(mZDList.get(0).getYueWage()));
            binding.hpJgsTypeShiWage.setText(Utils.formatDouble(mZDList.get(0).getShiWage()));
            binding.hpJgsTypeNum1.setText(Utils.formatDouble(mZDList.get(0).getTypeNum1()));
            binding.hpJgsTypeNum2.setText(Utils.formatDouble(mZDList.get(0).getTypeNum2()));
            binding.hpJgsTypeNum3.setText(Utils.formatDouble(mZDList.get(0).getTypeNum3()));
            binding.hpJgsTypeVal1.setText(Utils.formatDouble(mZDList.get(0).getTypeVal1()));
            binding.hpJgsTypeVal2.setText(Utils.formatDouble(mZDList.get(0).getTypeVal2()));
            binding.hpJgsTypeVal3.setText(Utils.formatDouble(mZDList.get(0).getTypeVal3()));
        }

    }

    private void saveDatabase(HpJgsZbType1Entity dataEntity){
        boolean isSave;
        // An id of 0 means insert, and any positive row id returned by add counts as success;
        // otherwise the existing row is updated by _id with a bound argument.
        if (id==0){
            HpJgsZbType1Dao mDao =new HpJgsZbType1Dao(this);
            int idData = mDao.add(dataEntity);
            if(idData>0){
                isSave=true;
                // The new id is recorded even though the screen finishes right after a successful
                // save.
                id=idData;
            }else {
                isSave=false;
            }
        }else {
            HpJgsZbType1Dao mDao =new HpJgsZbType1Dao(this);
            isSave = mDao.update("_id = ?", new String[]{id + ""}, dataEntity);
        }

        // On success the activity closes; on failure it stays open with the entered data, so the
        // user can retry.
        if (isSave){
            Toaster.show("保存成功");
            finish();
        }else {
            Toaster.show("保存失败，未知错误");
        }
    }


    /**
     * delData runs only from the positive button; both buttons dismiss the dialog first.
     */
    private void delDataDialog() {
        final BaseCommonDialog dialog = new BaseCommonDialog(this);
        dialog.setTitle("删除账本");
        dialog.setMessage("你确定要删除账本吗？删除后不可恢复")
                .setOnClickBottomListener(new BaseCommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        delData();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                })
                .show();
        // Sizing is applied after show(): the width is the screen width minus 200 pixels and the
        // height wraps the content.
        dialog.getWindow().setLayout(BaseUtils.getScreenWidth(this)-200,ActionBar.LayoutParams.WRAP_CONTENT);
    }

    private void delData(){
        HpJgsZbType1Dao mDao =new HpJgsZbType1Dao(this);
        // Deletes the row matching the current id; success closes the screen, failure keeps it
        // open.
        if (mDao.deleteData(id)){
            Toaster.show("删除成功");
            finish();
        }else {
            Toaster.show("删除失败");
        }
    }


    /**
     * The monthly wage drives setShiData; the hourly wage and the three multipliers drive
     * setJbData. Because setShiData writes the hourly field, one monthly edit also triggers the
     * overtime recomputation.
     */
    private void onChange(){

        binding.hpJgsTypeYueWage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setShiData();
            }
        });

        binding.hpJgsTypeShiWage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setJbData();
            }
        });

        binding.hpJgsTypeNum1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setJbData();
            }
        });

        binding.hpJgsTypeNum2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setJbData();
            }
        });

        binding.hpJgsTypeNum3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setJbData();
            }
        });

    }

    /**
     * Derives the hourly wage from the monthly one, for example 4350 / 8 = 543.75, then 543.75 /
     * 21.75 = 25.
     */
    private void setShiData(){
        String yueWage=binding.hpJgsTypeYueWage.getText().toString();
        if (!Utils.isNumber(yueWage)){
            // Clearing the monthly wage, or a partial entry such as ".", clears the hourly wage,
            // and through its watcher all three overtime values.
            binding.hpJgsTypeShiWage.setText("");
        }else {
            // Hourly wage: monthly wage / 8 hours / 21.75 working days
            Double shiWage=(Double.valueOf(yueWage)/8)/21.75;
            binding.hpJgsTypeShiWage.setText(Utils.formatDouble(shiWage));
        }
    }

    /**
     * Each overtime value is the hourly wage times its multiplier: with an hourly wage of 25 and
     * multipliers 1.5, 2 and 3, the values are 37.5, 50 and 75. An empty hourly wage clears all
     * three, and an empty multiplier clears only its own value; a partial entry such as "." counts
     * as empty.
     */
    private void setJbData(){
        String shiWage=binding.hpJgsTypeShiWage.getText().toString();
        if (!Utils.isNumber(shiWage)){
            binding.hpJgsTypeVal1.setText("");
            binding.hpJgsTypeVal2.setText("");
            binding.hpJgsTypeVal3.setText("");
        }else {
            Double shiWageVal=Double.valueOf(shiWage);
            String t1=binding.hpJgsTypeNum1.getText().toString();
            String t2=binding.hpJgsTypeNum2.getText().toString();
            String t3=binding.hpJgsTypeNum3.getText().toString();
            if (!Utils.isNumber(t1)){
                binding.hpJgsTypeVal1.setText("");
            }else {
                binding.hpJgsTypeVal1.setText(Utils.formatDouble(shiWageVal*Double.valueOf(t1)));
            }
            if (!Utils.isNumber(t2)){
                binding.hpJgsTypeVal2.setText("");
            }else {
                binding.hpJgsTypeVal2.setText(Utils.formatDouble(shiWageVal*Double.valueOf(t2)));
            }
            if (!Utils.isNumber(t3)){
                binding.hpJgsTypeVal3.setText("");
            }else {
                binding.hpJgsTypeVal3.setText(Utils.formatDouble(shiWageVal*Double.valueOf(t3)));
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the banner loaded in initView.
        AdUtils.INSTANCE.destroyBannerAd();
    }
}
