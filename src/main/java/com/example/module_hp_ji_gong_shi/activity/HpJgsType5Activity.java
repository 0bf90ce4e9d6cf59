/*
 * Edits one account book record of kind 5, which holds a name and a list of piece-rate items, each
 * with a name, a price per piece and a unit. The items live in mDataList and are shown by
 * HpJgsType5Adapter. Tapping a row or the add button opens a bottom dialog that edits, removes or
 * appends an item, and selectPosition tells the dialog which case applies. Save turns the whole
 * list into JSON with Gson and stores it in HpJgsZbType1Entity. When an existing id is passed in,
 * setDatabase parses that JSON back. Insert, update and delete all go through HpJgsZbType1Dao.
 */
package com.example.module_hp_ji_gong_shi.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.module_hp_ji_gong_shi.R;
import com.example.module_hp_ji_gong_shi.adapter.HpJgsType5Adapter;
import com.example.module_hp_ji_gong_shi.dao.HpJgsZbType1Dao;
import com.example.module_hp_ji_gong_shi.databinding.ActivityHpJgsType5Binding;
import com.example.module_hp_ji_gong_shi.entity.HpJgsType2Entity;
import com.example.module_hp_ji_gong_shi.entity.HpJgsZbType1Entity;
import com.example.module_hp_ji_gong_shi.util.BaseCommonDialog;
import com.example.module_hp_ji_gong_shi.util.BaseUtils;
import com.fwlst.lib_base.activity.BaseMvvmActivity;
import com.fwlst.lib_base.model.BaseViewModel;
import com.fwlst.lib_base.utils.AdUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HpJgsType5Activity extends BaseMvvmActivity<ActivityHpJgsType5Binding, BaseViewModel> {

    @Override
    public int initBR() {
        return 0;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_hp_jgs_type5;
    }

    /**
     * The working list of items. The adapter is handed this same list after every change, and
     * setDatabase replaces it with the parsed list.
     */
    private List<HpJgsType2Entity> mDataList = new ArrayList<>();
    private HpJgsType5Adapter hpJgsType5Adapter;
    private Dialog shiXinEditDialog;
    /**
     * -1 means the dialog adds a new item; any other value is the index of the tapped row being
     * edited or removed. Both the row click and the add button set it right before opening the
     * dialog.
     */
    private int selectPosition = -1;
    /**
     * Row id of the book; 0 means a new book, and a successful insert stores the DAO's new id
     * here.
     */
    private int id = 0;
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

        // A missing extras bundle throws and is swallowed, leaving id at 0 so the screen starts
        // as a new book.
        try {
            id = getIntent().getExtras().getInt("id");
        } catch (Exception ignored) {
        }
        hpJgsType5Adapter = new HpJgsType5Adapter();
        binding.hpJgsType2Rv.setLayoutManager(new LinearLayoutManager(this));
        binding.hpJgsType2Rv.setAdapter(hpJgsType5Adapter);
        // A row tap edits the item at that position; quick repeat taps are ignored so that two
        // dialogs are not stacked.
        hpJgsType5Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                if (BaseUtils.isFastDoubleClick()){
                    return;
                }
                selectPosition = position;
                showShiXinEditDialog();
            }
        });

        // INVISIBLE hides delete for a new book but keeps its space in the layout. setDatabase
        // runs here, after the adapter exists, because it hands the parsed list to that adapter.
        if (id == 0) {
            binding.zhangBenDel.setVisibility(View.INVISIBLE);
        } else {
            binding.zhangBenDel.setVisibility(View.VISIBLE);
            setDatabase();
        }

        binding.hpJgsType2Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseUtils.isFastDoubleClick()){
                    return;
                }
                selectPosition = -1;
                showShiXinEditDialog();
            }
        });
        binding.zhangBenSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BaseUtils.isFastDoubleClick()) {
                    String name = binding.hpJgsTypeName.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        Toaster.show("请确认账本名称是否填写正确");
                        return;
                    }
                    // A book needs at least one item before it can be saved.
                    if (mDataList.size()<1){
                        Toaster.show("请点击”+“号添加计件单价");
                        return;
                    }
                    // Gson writes each item's fields into one JSON array string, and setDatabase
                    // relies on the same mapping to read it back.
                    Gson gson = new Gson();
                    String data1 = gson.toJson(mDataList);
                    // Kind 5 marks this book type; every numeric slot stays 0.0 and the item JSON
                    // is the first of the two text arguments.
                    HpJgsZbType1Entity saveData = new HpJgsZbType1Entity(
                            5,
                            name,
                            0.0,
                            0.0,
                            0.0,
                            0.0,
                            0.0,
                            0.0,
                            0.0,
                            0.0,
                            data1,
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
    /**
     * A new Dialog is built on each call and kept in shiXinEditDialog so its button listeners can
     * dismiss it. When selectPosition is -1 the fields start empty and the remove button is
     * hidden; otherwise they are filled from that item.
     */
    private void showShiXinEditDialog() {
        shiXinEditDialog = new Dialog(this, R.style.TargetDialogStyle);
        //填充对话框的布局
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_hp_jgs_type5_add, null);
        //初始化控件
        TextView qxBt = dialogView.findViewById(R.id.zhang_ben_qx_bt);
        TextView delBt = dialogView.findViewById(R.id.zhang_ben_gl_bt);
        EditText name_et = dialogView.findViewById(R.id.hp_jgs_type2_name);
        EditText num_et = dialogView.findViewById(R.id.hp_jgs_type2_num);
        EditText hint_et = dialogView.findViewById(R.id.hp_jgs_type2_hint);
        TextView saveBt = dialogView.findViewById(R.id.hp_jgs_type2_save);
        if (selectPosition == -1) {
            delBt.setVisibility(View.INVISIBLE);
        } else {
            name_et.setText(mDataList.get(selectPosition).getName());
            num_et.setText(mDataList.get(selectPosition).getNum());
            hint_et.setText(mDataList.get(selectPosition).getHint());
        }
        qxBt.setOnClickListener(new View.OnClickListener() {//按钮的点击事件
            @Override
            public void onClick(View v) {
                shiXinEditDialog.dismiss();//退出Dialog
            }
        });
        delBt.setOnClickListener(new View.OnClickListener() {//按钮的点击事件
            @Override
            public void onClick(View v) {
                // Removing shifts later items down by one. selectPosition is not reset here,
                // because the next row tap or add click sets it again before the dialog reopens.
                mDataList.remove(selectPosition);
                hpJgsType5Adapter.setList(mDataList);
                shiXinEditDialog.dismiss();//退出Dialog
            }
        });
        saveBt.setOnClickListener(new View.OnClickListener() {//按钮的点击事件
            @Override
            public void onClick(View v) {
                String name = name_et.getText().toString();
                String num = num_et.getText().toString();
                String hint = hint_et.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    Toaster.show("请确认名称是否填写正确");
                    return;
                }
                if (TextUtils.isEmpty(num)) {
                    Toaster.show("请确认每件单价是否填写正确");
                    return;
                }
                if (TextUtils.isEmpty(hint)) {
                    Toaster.show("请确认单位是否填写正确");
                    return;
                }
                // An edit changes the existing item in place, so its position is kept; a new item
                // is appended at the end.
                if (selectPosition > -1) {
                    mDataList.get(selectPosition).setName(name);
                    mDataList.get(selectPosition).setNum(num);
                    mDataList.get(selectPosition).setHint(hint);
                }else {
                    mDataList.add(new HpJgsType2Entity(name, num, hint));
                }
                hpJgsType5Adapter.setList(mDataList);
                shiXinEditDialog.dismiss();//退出Dialog
            }
        });
        //关联布局
        shiXinEditDialog.setContentView(dialogView);
        //对话框的窗体
        Window dialogWindow = shiXinEditDialog.getWindow();
        //窗体的摆放位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置窗体内的布局参数
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog sits at the bottom edge, as wide as the screen, with no vertical offset.
        lp.width = BaseUtils.getScreenWidth(this);
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        shiXinEditDialog.show();
    }

    /**
     * Loads the row with _id equal to id and fills in the name. It then turns the stored JSON
     * back into the item list through a TypeToken, which keeps the element type so Gson builds
     * HpJgsType2Entity objects rather than generic maps.
     */
    private void setDatabase() {
        String sql = "select * from account_book_table where _id=" + id;
        mZDList = new HpJgsZbType1Dao(this).getList(sql, null);
        if (mZDList.size() > 0) {
            binding.hpJgsTypeName.setText(mZDList.get(0).getName());
            Type type = new TypeToken<List<HpJgsType2Entity>>() {
            }.getType();
            mDataList = new Gson().fromJson(mZDList.get(0).getTextVal1(), type);
            hpJgsType5Adapter.setNewData(mDataList);
        }
    }

    /**
     * Inserts for a new book or updates the row by _id. A successful save shows a toast and closes
     * the screen; a failed one keeps everything on screen.
     */
    private void saveDatabase(HpJgsZbType1Entity saveData) {
        boolean dataState = false;
        if (id == 0) {
            int newId = new HpJgsZbType1Dao(this).add(saveData);
            // A returned id not above 0 counts as a failed insert.
            if (newId > 0) {
                id = newId;
                dataState = true;
            }
        } else {
            dataState = new HpJgsZbType1Dao(this).update(
                    "_id = ?",
                    new String[]{id + ""},
                    saveData
            );
        }
        if (dataState) {
            Toaster.show("保存成功");
            finish();
        } else {
            Toaster.show("保存失败，未知错误");
        }
    }


    /**
     * Asks for confirmation before calling delData. The window is sized after show() to the screen
     * width less 200 pixels.
     */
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
        dialog.getWindow().setLayout(BaseUtils.getScreenWidth(this) - 200, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Deletes the row by id and closes the screen on success.
     */
    private void delData() {
        boolean wanCheng = new HpJgsZbType1Dao(this).deleteData(id);
        if (wanCheng) {
            Toaster.show("删除成功");
            finish();
        } else {
            Toaster.show("删除失败");
        }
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
