/*
 * Edits one book stored as a single account_book_table row: a book name plus a list of entries,
 * each a name and a num string, shown in a RecyclerView. initView reads the row id from the
 * intent, loads that row through setDatabase when id is nonzero, and wires the buttons. A bottom
 * dialog adds, edits or removes entries in mDataList, and selectPosition tells it which entry it
 * is working on. Save turns mDataList into JSON and then either inserts a row or updates the row
 * matching id. Delete asks for confirmation and then removes the row by id.
 */
package com.example.module_hp_ji_gong_shi.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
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
import com.example.module_hp_ji_gong_shi.adapter.HpJgsType2Adapter;
import com.example.module_hp_ji_gong_shi.dao.HpJgsZbType1Dao;
import com.example.module_hp_ji_gong_shi.databinding.ActivityHpJgsType2Binding;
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

public class HpJgsType2Activity extends BaseMvvmActivity<ActivityHpJgsType2Binding, BaseViewModel> {

    @Override
    public int initLayout() {
        return R.layout.activity_hp_jgs_type2;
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

        // A missing "id" extra leaves id at 0, which the rest of the screen treats as a new,
        // unsaved book. A nonzero id loads that row now and updates it on save.
        try {
            // getInt returns 0 when the extras lack the key; when there are no extras, getExtras()
            // yields null, the call throws, and the empty catch leaves id at 0.
            id = getIntent().getExtras().getInt("id");
            Log.e("id值",String.valueOf(id));
        }catch (Exception e){

        }

        // The adapter has to exist before setDatabase runs below, because setDatabase hands the
        // loaded list to it.
        hpJgsType2Adapter = new HpJgsType2Adapter();
        binding.hpJgsType2Rv.setLayoutManager(new LinearLayoutManager(this));
        binding.hpJgsType2Rv.setAdapter(hpJgsType2Adapter);

        hpJgsType2Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                if (BaseUtils.isFastDoubleClick()) {
                    return;
                }
                // The adapter is given mDataList itself, so position indexes mDataList directly.
                // The dialog reads selectPosition both when it opens and when its buttons are
                // pressed.
                selectPosition = position;
                showShiXinEditDialog();
            }
        });

        // INVISIBLE rather than GONE, so the hidden delete button still keeps its place in the
        // layout for an unsaved book.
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
                // -1 puts the dialog into add mode: its fields start empty, its delete button is
                // hidden, and its save appends.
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
                // Save needs a non-empty book name and at least one entry; if either check fails,
                // a toast is shown and nothing is written.
                String name = binding.hpJgsTypeName.getText().toString();
                if(TextUtils.isEmpty(name)){
                    Toaster.show("请确认账本名称是否填写正确");
                    return;
                }
                if(mDataList.size()<1){
                    Toaster.show("请点击”+“号添加时薪记录");
                    return;
                }
                // The entry list is stored as one JSON array string. setDatabase parses it back as
                // List<HpJgsType2Entity>, so both sides must use the same element type.
                String dataJson = new Gson().toJson(mDataList);
                // Only the leading 2, the name and the JSON come from this screen; the eight
                // numeric arguments are all 0.0 and the last string is empty. The Type3 screen
                // builds the same shape with a leading 3.
                HpJgsZbType1Entity zdEntity = new HpJgsZbType1Entity(2,name,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0, dataJson,"");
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
     * A new dialog is built on each open. The listeners dismiss whatever dialog this field holds,
     * which is the one just created.
     */
    private Dialog shiXinEditDialog;
    private void showShiXinEditDialog() {
        shiXinEditDialog = new Dialog(this, R.style.TargetDialogStyle);
        View shiXinEditDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_hp_jgs_type2_add, null);
        TextView quXiaoTv = shiXinEditDialogView.findViewById(R.id.zhang_ben_qx_bt);
        TextView delTv = shiXinEditDialogView.findViewById(R.id.zhang_ben_gl_bt);
        EditText nameEt = shiXinEditDialogView.findViewById(R.id.hp_jgs_type2_name);
        EditText numEt = shiXinEditDialogView.findViewById(R.id.hp_jgs_type2_num);
        TextView saveTv = shiXinEditDialogView.findViewById(R.id.hp_jgs_type2_save);

        // For an existing entry, both fields are prefilled from mDataList, so save edits that
        // entry in place.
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
                // selectPosition is an int, so this is List.remove(int) and it removes by index.
                // In add mode this button is hidden, so the index comes from an item click.
                mDataList.remove(selectPosition);
                hpJgsType2Adapter.setList(mDataList);
                shiXinEditDialog.dismiss();
            }
        });
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // num is kept as the typed text and is not parsed here, so any non-empty string
                // passes.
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
                // An index of 0 or more edits the entry in place; -1 appends a new entry at the
                // end.
                if(selectPosition > -1){
                    mDataList.get(selectPosition).setName(name);
                    mDataList.get(selectPosition).setNum(num);
                }else{
                    mDataList.add(new HpJgsType2Entity(name,num));
                }
                hpJgsType2Adapter.setList(mDataList);
                shiXinEditDialog.dismiss();
            }
        });
        shiXinEditDialog.setContentView(shiXinEditDialogView);
        Window window = shiXinEditDialog.getWindow();
        // The dialog is anchored to the bottom with full screen width and no vertical offset.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = BaseUtils.getScreenWidth(this); // 设置控件宽度
        lp.y = 0; // 设置纵向偏移
        window.setAttributes(lp);
        shiXinEditDialog.show();
    }

    /**
     * Holds the entries being edited. setDatabase replaces this reference with the parsed list,
     * and save serializes whatever it holds at that moment.
     */
    private List<HpJgsType2Entity> mDataList = new ArrayList<>();
    private HpJgsType2Adapter hpJgsType2Adapter;
    /**
     * Index into mDataList of the entry being edited, or -1 when adding.
     */
    private int selectPosition = -1;
    /**
     * The book's row _id. 0 means the book is not yet saved, which makes save insert and keeps
     * delete hidden.
     */
    private int id = 0;

    /**
     * Loads the book row whose _id is id. If found, fills in the name and replaces mDataList
     * with the records parsed from its JSON. If not found, the screen stays an empty new book.
     */
    private void setDatabase(){
        // id is an int, so for id 5 the query reads: select * from account_book_table where _id=5.
        String sql = "select * from account_book_table where _id=" + id;
        mZDList = new HpJgsZbType1Dao(this).getList(sql, null);
        if(mZDList.size()>0){
            binding.hpJgsTypeName.setText(mZDList.get(0).getName());
            Type type = new TypeToken<List<HpJgsType2Entity>>(){}.getType();
            // This assigns a new list object. Later add, edit and remove calls work on that
            // object, because the adapter is handed the same list.
            mDataList = new Gson().fromJson(mZDList.get(0).getTextVal1(), type);
            hpJgsType2Adapter.setNewData(mDataList);
        }
    }

    private List<HpJgsZbType1Entity> mZDList = new ArrayList<>();
    /**
     * Inserts when id is 0, otherwise updates the row matching id. An insert counts as done
     * only when the returned id is above 0. On success the screen closes; on failure it stays open
     * with the input kept.
     */
    private void saveDatabase(HpJgsZbType1Entity zdEntity){
        boolean saveState = false;
        if(id == 0){
            int kId = new HpJgsZbType1Dao(this).add(zdEntity);
            if(kId > 0){
                // The new key is kept in id, although on success the screen finishes right after.
                id = kId;
                saveState = true;
            }
        }else{
            HpJgsZbType1Dao dao=new HpJgsZbType1Dao(this);
            // The update binds _id as a parameter, and the DAO's boolean result decides success.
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
                        baseCommonDialog.dismiss();
                        delData();
                    }
                    @Override
                    public void onNegtiveClick() {
                        baseCommonDialog.dismiss();
                    }
                });
        dialog.show();
        // Once the dialog is shown, its window width is set to the screen width less 200 pixels,
        // with a wrapping height.
        dialog.getWindow().setLayout(BaseUtils.getScreenWidth(this)-200, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Deletes the row whose _id is id and closes the screen only if the delete reports success.
     */
    private void delData(){
        HpJgsZbType1Dao dao=new HpJgsZbType1Dao(this);
        // This runs only from the confirmation dialog, whose button is visible only when id is
        // nonzero; on failure the screen stays open.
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

        // Releases the banner loaded at the start of initView.
        AdUtils.INSTANCE.destroyBannerAd();
    }
}
