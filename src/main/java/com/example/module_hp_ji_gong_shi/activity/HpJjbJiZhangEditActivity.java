/*
 * Edits a single subsidy, deduction or other-expense record (record type 1, 2 or 3) for one day of
 * a ledger, or adds a new one. The list screen opens it with the record's fields as extras. A
 * nonzero id means edit mode, which fills in the stored values and shows the delete button. Saving
 * checks the name and amount, then either inserts or updates through HpJgsZdTjDao. Deleting asks
 * for confirmation first. Any successful save or delete closes the screen so the list reloads when
 * it becomes visible again.
 */
package com.example.module_hp_ji_gong_shi.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.example.module_hp_ji_gong_shi.R;
import com.example.module_hp_ji_gong_shi.dao.HpJgsZdTjDao;
import com.example.module_hp_ji_gong_shi.databinding.ActivityHpJjbJiZhangEditBinding;
import com.example.module_hp_ji_gong_shi.entity.HpJgsZbType1Entity;
import com.example.module_hp_ji_gong_shi.entity.HpJgsZdTjEntity;
import com.example.module_hp_ji_gong_shi.util.BaseCommonDialog;
import com.example.module_hp_ji_gong_shi.util.BaseUtils;
import com.example.module_hp_ji_gong_shi.util.Utils;
import com.fwlst.lib_base.activity.BaseMvvmActivity;
import com.fwlst.lib_base.model.BaseViewModel;
import com.fwlst.lib_base.utils.AdUtils;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

public class HpJjbJiZhangEditActivity extends BaseMvvmActivity<ActivityHpJjbJiZhangEditBinding, BaseViewModel> {

    /**
     * Row id of the record being edited. It stays 0 in add mode and is set to the new row id after
     * a successful insert.
     */
    private int id = 0;
    private int zbId,type,year,month,day;
    private String typeVal1Str,typeNum1Str;
    private List<HpJgsZbType1Entity> mZDList = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_hp_jjb_ji_zhang_edit;
    }

    @Override
    public int initBR() {
        return 0;
    }

    @Override
    protected void initView() {

        AdUtils.INSTANCE.loadBannerAd(this,binding.bannerContainer);

        BaseUtils.setStatusBar(this, 0xff825ff5);
        //返回键
        binding.returnTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If there are no extras, getExtras() returns null and the first getInt throws. The catch
        // swallows this, so every field keeps its default: id 0 (add mode) and type 0.
        try {
            Bundle extras = getIntent().getExtras();
            id = extras.getInt("id");

            zbId = extras.getInt("zbId");
            type = extras.getInt("type");
            year = extras.getInt("year");
            month = extras.getInt("month");
            day = extras.getInt("day");
            typeVal1Str = extras.getString("typeVal1Str");
            typeNum1Str = extras.getString("typeNum1Str");
            // A type outside 1 to 3 leaves the three labels as the layout defines them.
            switch (type){
                case 1:
                    binding.hpJgsJiZhangEditTv1.setText("补贴项目");
                    binding.hpJgsJiZhangEditTv2.setText("补贴名称");
                    binding.hpJgsJiZhangEditTv3.setText("补贴金额");
                    break;
                case 2:
                    binding.hpJgsJiZhangEditTv1.setText("扣款项目");
                    binding.hpJgsJiZhangEditTv2.setText("扣款名称");
                    binding.hpJgsJiZhangEditTv3.setText("扣款金额");
                    break;
                case 3:
                    binding.hpJgsJiZhangEditTv1.setText("其它支出");
                    binding.hpJgsJiZhangEditTv2.setText("支出名称");
                    binding.hpJgsJiZhangEditTv3.setText("支出金额");
                    break;
            }
        } catch (Exception e) {

        }
        if (id == 0) {
            //添加
            binding.zhangBenDel.setVisibility(View.GONE);
        } else {//编辑
            binding.zhangBenDel.setVisibility(View.VISIBLE);
            binding.hpJgsTypeVal1.setText(typeVal1Str);
            // The amount comes in as a string and is parsed back to a double, then reformatted by
            // Utils.formatDouble before it is shown.
            binding.hpJgsTypeNum1.setText(Utils.formatDouble(Double.parseDouble(typeNum1Str)));
        }

        binding.zhangBenSave.setOnClickListener(new View.OnClickListener() {//保存
            @Override
            public void onClick(View v) {
                // Ignores a second tap that comes quickly after the first, so one record is not
                // saved twice.
                if (BaseUtils.isFastDoubleClick()) {
                    return;
                } else {
                    String typeVal1 = binding.hpJgsTypeVal1.getText().toString();
                    String typeNum1 = binding.hpJgsTypeNum1.getText().toString();
                    // The name is checked before the amount. Only the first failing field gets a
                    // toast, and nothing is saved.
                    if (TextUtils.isEmpty(typeVal1)) {
                        Toaster.show("请确认名称是否填写正确");
                        return;
                    } else if (!Utils.isNumber(typeNum1)) {
                        Toaster.show("请确认金额是否填写正确");
                        return;
                    } else{
                        // The entity carries the ledger, type and date this screen was opened
                        // with, so editing only changes the name and the amount.
                        HpJgsZdTjEntity tempData = new HpJgsZdTjEntity(zbId, type, year, month, day, "", Double.valueOf(typeNum1), typeVal1);
                        saveDatabase(tempData);
                    }
                }
            }
        });

        binding.zhangBenDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//删除
                delDataDialog();
            }
        });
    }


    /**
     * When id is 0, the record is inserted, and any row id above 0 counts as success. Otherwise
     * the row whose _id equals id is updated. On failure the screen stays open so the user can try
     * again.
     */
    private void saveDatabase(HpJgsZdTjEntity hpDay) {
        boolean rest = false;
        if (id == 0) {
            int restId = new HpJgsZdTjDao(this).add(hpDay);
            if (restId > 0) {
                // Remembering the new row id means the record now counts as existing in this
                // activity.
                id = restId;
                rest = true;
            }
        } else {
            rest = new HpJgsZdTjDao(this).update("_id = ?", new String[]{id + ""}, hpDay);
        }
        if (rest) {
            Toaster.show("保存成功");
            finish();
        } else {
            Toaster.show("保存失败，未知错误");
        }
    }

    /**
     * Only the positive button runs delData. Either button dismisses the dialog first.
     */
    private void delDataDialog() {
        final BaseCommonDialog dialog = new BaseCommonDialog(this);
        dialog.setTitle("删除记录");
        dialog.setMessage("你确定要删除记录吗？删除后不可恢复")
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
                }).show();

        // 获取Dialog的窗口
        Window window = dialog.getWindow();
        // 宽度为屏幕宽度减200，高度自适应
        int screenWidth = BaseUtils.getScreenWidth(this) - 200;
        // The width is set after show(). Example: on a 1080 px wide screen the dialog is 880 px
        // wide, and its height wraps the content.
        window.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void delData() {
        // Deletes by the id passed in from the list. This is reachable only in edit mode, because
        // the delete button is hidden when id is 0.
        boolean rest = new HpJgsZdTjDao(this).deleteData(id);
        if (rest) {
            Toaster.show("删除成功");
            finish();
        } else {
            Toaster.show("删除失败");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner that was loaded in initView.
        AdUtils.INSTANCE.destroyBannerAd();
    }

}
