/*
 * Edits one account book record of kind 4, holding a name, a monthly wage, an overtime hourly wage
 * and monthly working hours. initView reads an optional "id" extra: 0 means a new book, otherwise
 * setDatabase loads that row from account_book_table into the four fields. While the user edits
 * the monthly wage, a watcher recomputes the hourly field. Save checks all four fields, builds an
 * entity and inserts or updates it through HpJgsZbType1Dao, then closes the screen; delete asks
 * for confirmation first and removes the row by id.
 */
package com.example.module_hp_ji_gong_shi.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.example.module_hp_ji_gong_shi.R;
import com.example.module_hp_ji_gong_shi.dao.HpJgsZbType1Dao;
import com.example.module_hp_ji_gong_shi.databinding.ActivityHpJgsType4Binding;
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

public class HpJgsType4Activity extends BaseMvvmActivity<ActivityHpJgsType4Binding, BaseViewModel> {

    @Override
    public int initBR() {
        return 0;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_hp_jgs_type4;
    }

    /**
     * Row id of the book being edited; it stays 0 for a new book, and a successful insert stores
     * the id the DAO returned.
     */
    private int id = 0;
    /**
     * Rows returned by the lookup in setDatabase; only the first one is read.
     */
    private List<HpJgsZbType1Entity> mZDList = new ArrayList<>();

    @Override
    protected void initView() {
        AdUtils.INSTANCE.loadBannerAd(this, binding.bannerContainer);
        BaseUtils.setStatusBar(this, 0xff825ff5);
        binding.returnTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A missing extras bundle throws here and is swallowed, which leaves id at 0 so the screen
        // opens as a new book.
        try {
            id = getIntent().getExtras().getInt("id");
            Log.e("id值", String.valueOf(id));
        } catch (Exception ignored) {
        }
        // Delete is hidden for a new book, so delData only runs with a stored id.
        if (id == 0) {
            binding.zhangBenDel.setVisibility(View.GONE);
        } else {
            binding.zhangBenDel.setVisibility(View.VISIBLE);
            setDatabase();
        }
        // The watcher is attached after setDatabase, so filling the monthly field from the stored
        // row does not overwrite the stored hourly wage with a recomputed one.
        onChange();
        binding.zhangBenSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that BaseUtils reports as a too-quick repeat are ignored, so one tap
                // cannot save twice.
                if (!BaseUtils.isFastDoubleClick()) {
                    String name = binding.hpJgsTypeName.getText().toString();
                    String yueWage = binding.hpJgsTypeYueWage.getText().toString();
                    String shiWage = binding.hpJgsTypeShiWage.getText().toString();
                    String shiChang = binding.hpJgsTypeShiChang.getText().toString();
                    // Fields are checked in screen order, and the first empty one stops the save
                    // with a toast naming it; a number Double.valueOf cannot read, such as a lone
                    // ".", counts as empty.
                    if (TextUtils.isEmpty(name)) {
                        Toaster.show("请确认账本名称是否填写正确");
                        return;
                    }
                    if (!Utils.isNumber(yueWage)) {
                        Toaster.show("请确认基本工资是否填写正确");
                        return;
                    }
                    if (!Utils.isNumber(shiWage)) {
                        Toaster.show("请确认加班小时工资是否填写正确");
                        return;
                    }
                    if (!Utils.isNumber(shiChang)) {
                        Toaster.show("请确认月工作时长是否填写正确");
                        return;
                    }
                    // Kind 4 marks this book type; the other numeric slots stay 0.0 and both text
                    // slots stay empty.
                    HpJgsZbType1Entity saveData = new HpJgsZbType1Entity(
                            4,
                            name,
                            Double.valueOf(yueWage),
                            Double.valueOf(shiWage),
                            Double.valueOf(shiChang),
                            0.0,
                            0.0,
                            0.0,
                            0.0,
                            0.0,
                            "",
                            ""
                    );
                    saveDatabase(saveData);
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

    private void setDatabase() {
        String sql = "select * from account_book_table where _id="+id;
        mZDList = new HpJgsZbType1Dao(this).getList(sql,null);
        if (mZDList.size()>0){
            binding.hpJgsTypeName.setText(mZDList.get(0).getName());
            binding.hpJgsTypeYueWage.setText(Utils.formatDouble(mZDList.get(0).getYueWage()));
            binding.hpJgsTypeShiWage.setText(Utils.formatDouble(mZDList.get(0).getShiWage()));
            binding.hpJgsTypeShiChang.setText(Utils.formatDouble(mZDList.get(0).getTypeNum1()));
        }
    }

    /**
     * Inserts when id is 0 and otherwise updates the row whose _id matches. The screen closes only
     * on success, so after a failure the input stays in place for another try.
     */
    private void saveDatabase(HpJgsZbType1Entity saveData) {
        boolean dataState = false;
        if (id==0){
            int newId = new HpJgsZbType1Dao(this).add(saveData);
            // The DAO returns the new row id; any value not above 0 counts as a failed insert.
            if (newId>0){
                id = newId;
                dataState = true;
            }
        }else {
            dataState = new HpJgsZbType1Dao(this).update(
                    "_id = ?",
                    new String[]{id +""},
                    saveData
            );
        }
        if (dataState){
            Toaster.show("保存成功");
            finish();
        }else {
            Toaster.show("保存失败，未知错误");
        }
    }

    private void delDataDialog() {
        BaseCommonDialog dialog = new BaseCommonDialog(this);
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
                }).show();
        // The size is set after show(), making the dialog the screen width less 200 pixels wide,
        // with its height wrapping the content.
        dialog.getWindow().setLayout(BaseUtils.getScreenWidth(this)-200,LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Runs only after the user confirms in delDataDialog, and closes the screen on success.
     */
    private void delData() {
        boolean wanCheng = new HpJgsZbType1Dao(this).deleteData(id);
        if (wanCheng){
            Toaster.show("删除成功");
            finish();
        }else {
            Toaster.show("删除失败");
        }
    }

    private void onChange(){

        binding.hpJgsTypeYueWage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                setShiData();
            }
        });
    }

    /**
     * Clearing the monthly wage, or a partial entry such as ".", also clears the hourly wage.
     * Otherwise the hourly wage is the monthly wage divided by 8 and then by 21.75. For example,
     * 3480 gives 3480 / 8 = 435, then 435 / 21.75 = 20, and the result is written through
     * Utils.formatDouble. The hourly field can still be typed into, but the next edit of the
     * monthly field replaces it.
     */
    private void setShiData() {
        String yueWage = binding.hpJgsTypeYueWage.getText().toString();
        if (!Utils.isNumber(yueWage)){
            binding.hpJgsTypeShiWage.setText("");
            return;
        }
        Double dataYueWage = Double.valueOf(yueWage);
        Double dataOut = dataYueWage/8/21.75;
        binding.hpJgsTypeShiWage.setText(Utils.formatDouble(dataOut));
    }

    /**
     * Releases the banner loaded in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AdUtils.INSTANCE.destroyBannerAd();
    }


}
