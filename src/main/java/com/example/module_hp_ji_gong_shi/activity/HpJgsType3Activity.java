/*
 * Edits a book of named entries and keeps it in one row of the same account_book_table used by the
 * Type2 screen. The entries are HpJgsType2Entity objects, shown through HpJgsType3Adapter and
 * edited in a bottom dialog with its own layout. initView takes the row id from the intent, and
 * when id is nonzero it loads the name and the JSON entry list. The dialog changes mDataList at
 * selectPosition, or appends when selectPosition is -1. Save writes the list as JSON, inserting
 * when id is 0 and updating otherwise, while delete removes the row after confirmation.
 */
package com.example.module_hp_ji_gong_shi.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.module_hp_ji_gong_shi.R;
import com.example.module_hp_ji_gong_shi.adapter.HpJgsType3Adapter;
import com.example.module_hp_ji_gong_shi.dao.HpJgsZbType1Dao;
import com.example.module_hp_ji_gong_shi.databinding.ActivityHpJgsType3Binding;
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

public class HpJgsType3Activity extends BaseMvvmActivity<ActivityHpJgsType3Binding, BaseViewModel> {

    @Override
    public int initLayout() {
        return R.layout.activity_hp_jgs_type3;
    }

    @Override
    protected void initView() {
        AdUtils.INSTANCE.loadBannerAd(this, binding.bannerContainer);

        BaseUtils.setStatusBar(this,0xFF825FF5);

        binding.returnTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Without an "id" extra, id stays 0 and the screen works as a new book. A nonzero id
        // loads that row and later updates it.
        try {
            // With extras present but no key, getInt gives 0. With no extras, getExtras() returns
            // null, the call throws, and the catch leaves id at 0.
            id = getIntent().getExtras().getInt("id");
        }catch (Exception e){

        }

        // The adapter is created before setDatabase, because setDatabase passes the loaded list to
        // it.
        hpJgsType3Adapter = new HpJgsType3Adapter();
        binding.hpJgsType2Rv.setLayoutManager(new LinearLayoutManager(this));
        binding.hpJgsType2Rv.setAdapter(hpJgsType3Adapter);

        hpJgsType3Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                if (BaseUtils.isFastDoubleClick()) {
                    return;
                }
                // position is also an index into mDataList, since the adapter shows that same list
                // object.
                selectPosition = position;
                showShiXinEditDialog();
            }
        });

        // A new book hides the delete button; INVISIBLE keeps the space it takes in the layout.
        if(id == 0){
            binding.zhangBenDel.setVisibility(View.INVISIBLE);
        }else {
            binding.zhangBenDel.setVisibility(View.VISIBLE);
            setDatabase();
        }

        binding.hpJgsType2Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseUtils.isFastDoubleClick()) {
                    return;
                }
                // Marks add mode, so the dialog opens empty, hides its delete button and appends
                // on save.
                selectPosition = -1;
                showShiXinEditDialog();
            }
        });

        binding.zhangBenSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseUtils.isFastDoubleClick()) {
                    return;
                }
                // The book needs a non-empty name and at least one entry before anything is
                // stored; otherwise a toast explains what is missing.
                String name = binding.hpJgsTypeName.getText().toString();
                if(TextUtils.isEmpty(name)){
                    Toaster.show("请确认账本名称是否填写正确");
                    return;
                }
                if(mDataList.size()<1){
                    Toaster.show("请点击”+“号添加通用日薪记录");
                    return;
                }
                // The entries become one JSON string. setDatabase reads it back with a TypeToken
                // for List<HpJgsType2Entity>, so the element type must stay the same on both
                // sides.
                String dataJson = new Gson().toJson(mDataList);
                // Only the leading 3, the name and the JSON carry this screen's input; every
                // numeric argument is 0.0 and the final string is empty. The Type2 screen passes 2
                // in the leading position.
                HpJgsZbType1Entity zdEntity = new HpJgsZbType1Entity(3,name,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0, dataJson,"");
                saveDatabase(zdEntity);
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
     * Replaced on every open, and the dialog's listeners dismiss whatever this field holds at that
     * time.
     */
    private Dialog shiXinEditDialog;
    private void showShiXinEditDialog() {
        shiXinEditDialog = new Dialog(this, R.style.TargetDialogStyle);
        View shiXinEditDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_hp_jgs_type3_add, null);
        TextView quXiaoTv = shiXinEditDialogView.findViewById(R.id.zhang_ben_qx_bt);
        TextView delTv = shiXinEditDialogView.findViewById(R.id.zhang_ben_gl_bt);
        EditText nameEt = shiXinEditDialogView.findViewById(R.id.hp_jgs_type2_name);
        EditText numEt = shiXinEditDialogView.findViewById(R.id.hp_jgs_type2_num);
        TextView saveTv = shiXinEditDialogView.findViewById(R.id.hp_jgs_type2_save);

        // In add mode the fields stay empty. Otherwise they show the chosen entry, so save
        // overwrites that entry.
        if(selectPosition == -1){
            delTv.setVisibility(View.INVISIBLE);
        }else{
            nameEt.setText(mDataList.get(selectPosition).getName());
            numEt.setText(mDataList.get(selectPosition).getNum());
        }
        quXiaoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shiXinEditDialog.dismiss();
            }
        });
        delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the List.remove(int) overload, so the entry at index selectPosition goes
                // away. The button is hidden in add mode, so the index comes from an item click.
                mDataList.remove(selectPosition);
                hpJgsType3Adapter.setList(mDataList);
                shiXinEditDialog.dismiss();
            }
        });
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty. num is stored as typed text without being parsed.
                String name = nameEt.getText().toString();
                String num = numEt.getText().toString();
                if(TextUtils.isEmpty(name)){
                    Toaster.show("请确认名称是否填写正确");
                    return;
                }
                if(TextUtils.isEmpty(num)){
                    Toaster.show("请确认每小时工资是否填写正确");
                    return;
                }
                // A valid index edits the entry in place, while -1 adds a new entry to the end of
                // the list.
                if(selectPosition > -1){
                    mDataList.get(selectPosition).setName(name);
                    mDataList.get(selectPosition).setNum(num);
                }else{
                    mDataList.add(new HpJgsType2Entity(name,num));
                }
                hpJgsType3Adapter.setList(mDataList);
                shiXinEditDialog.dismiss();
            }
        });
        shiXinEditDialog.setContentView(shiXinEditDialogView);
        Window window = shiXinEditDialog.getWindow();
        // The dialog sits at the bottom of the screen with full width and a vertical offset of 0.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = BaseUtils.getScreenWidth(this); // 设置控件宽度
        lp.y = 0; // 设置纵向偏移
        window.setAttributes(lp);
        shiXinEditDialog.show();
    }

    /**
     * The working entry list: setDatabase swaps in a parsed list, and save serializes its current
     * contents.
     */
    private List<HpJgsType2Entity> mDataList = new ArrayList<>();
    private HpJgsType3Adapter hpJgsType3Adapter;
    /**
     * The entry index under edit, with -1 meaning a new entry.
     */
    private int selectPosition = -1;
    /**
     * The row _id being edited, where 0 means not yet saved; it picks insert or update and hides
     * or shows delete.
     */
    private int id = 0;

    /**
     * Reads the row whose _id is id. When present, sets the name and rebuilds mDataList from the
     * stored JSON; when absent, nothing changes.
     */
    private void setDatabase(){
        // With id 12 the query becomes: select * from account_book_table where _id=12. Only the
        // first row of the result is read.
        String sql = "select * from account_book_table where _id=" + id;
        mZDList = new HpJgsZbType1Dao(this).getList(sql, null);
        if(mZDList.size()>0){
            binding.hpJgsTypeName.setText(mZDList.get(0).getName());
            Type type = new TypeToken<List<HpJgsType2Entity>>(){}.getType();
            // mDataList now refers to a new list object, and the adapter gets that same object, so
            // later edits appear in it.
            mDataList = new Gson().fromJson(mZDList.get(0).getTextVal1(), type);
            hpJgsType3Adapter.setNewData(mDataList);
        }
    }

    private List<HpJgsZbType1Entity> mZDList = new ArrayList<>();
    /**
     * An id of 0 means insert, and a returned id above 0 counts as success and is kept. Otherwise
     * the row with that _id is updated. The screen finishes only on success.
     */
    private void saveDatabase(HpJgsZbType1Entity zdEntity){
        boolean saveState = false;
        if(id == 0){
            int kId = new HpJgsZbType1Dao(this).add(zdEntity);
            if(kId > 0){
                // On success the key is stored in id, even though finish follows immediately.
                id = kId;
                saveState = true;
            }
        }else{
            HpJgsZbType1Dao dao=new HpJgsZbType1Dao(this);
            // Updates pass _id as a bound argument, and the DAO's boolean return is used as the
            // outcome.
            saveState =dao.update("_id = ?", new String[]{id+""}, zdEntity);
        }
        if(saveState){
            Toaster.show("保存成功");
            finish();
        }else{
            Toaster.show("保存失败，未知错误");
        }
    }

    private void delDataDialog(){
        BaseCommonDialog baseCommonDialog = new BaseCommonDialog(this);
        BaseCommonDialog dialog = baseCommonDialog.setTitle("删除账本")
                .setMessage("你确定要删除账本吗？删除后不可恢复")
                .setOnClickBottomListener(new BaseCommonDialog .OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // The prompt is dismissed before the delete runs, so it is not left open
                        // if the screen then finishes.
                        baseCommonDialog.dismiss();
                        delData();
                    }
                    @Override
                    public void onNegtiveClick() {
                        baseCommonDialog.dismiss();
                    }
                });
        dialog.show();
        // Sized once shown: the screen width minus 200 pixels wide, and tall enough for its
        // content.
        dialog.getWindow().setLayout(BaseUtils.getScreenWidth(this)-200, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Removes the row whose _id is id and closes the screen only if the delete reports success.
     */
    private void delData(){
        HpJgsZbType1Dao dao=new HpJgsZbType1Dao(this);
        // Reachable only when id is nonzero, because the delete button stays hidden otherwise; on
        // failure the screen stays open.
        if(dao.deleteData(id)){
            Toaster.show("删除成功");
            finish();
        }else{
            Toaster.show("删除失败");
        }
    }

    @Override
    public int initBR() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Frees the banner that initView loaded into bannerContainer.
        AdUtils.INSTANCE.destroyBannerAd();
    }
}
