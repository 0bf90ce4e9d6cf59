/*
 * Lists the records of one ledger (zbId) for one month, showing one record type at a time. Three
 * tabs pick type 1, 2 or 3. The list is queried again in onResume with the current type, so
 * changes made in the edit screen appear when the user comes back. Tapping an item's button copies
 * all of that record's fields into a Bundle and opens HpJjbJiZhangEditActivity in edit mode.
 */
package com.example.module_hp_ji_gong_shi.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.module_hp_ji_gong_shi.R;
import com.example.module_hp_ji_gong_shi.adapter.HpJjbJiZhangListAdapter;
import com.example.module_hp_ji_gong_shi.dao.HpJgsZdTjDao;
import com.example.module_hp_ji_gong_shi.databinding.ActivityHpJjbJiZhangListBinding;
import com.example.module_hp_ji_gong_shi.entity.HpJgsZdTjEntity;
import com.example.module_hp_ji_gong_shi.util.BaseUtils;
import com.fwlst.lib_base.activity.BaseMvvmActivity;
import com.fwlst.lib_base.model.BaseViewModel;
import com.fwlst.lib_base.utils.AdUtils;

import java.util.List;

public class HpJjbJiZhangListActivity extends BaseMvvmActivity<ActivityHpJjbJiZhangListBinding, BaseViewModel>  {

    private HpJjbJiZhangListAdapter hpJjbJiZhangListAdapter;
    /**
     * Holds the same list instance that is handed to the adapter, so a click position indexes the
     * row that was tapped.
     */
    private List<HpJgsZdTjEntity> mZdList;
    /**
     * The tab that is currently selected. It starts at 1 and is kept so onResume reloads the same
     * tab.
     */
    private int type = 1;

    private int zbId, year, month;

    @Override
    public int initLayout() {
        return R.layout.activity_hp_jjb_ji_zhang_list;
    }

    @Override
    public int initBR() {
        return 0;
    }

    @Override
    protected void initView() {
        // If there are no extras, the exception is swallowed and zbId, year and month stay 0. The
        // query then matches only rows with those values.
        try {
            Bundle extras = getIntent().getExtras();
            zbId = extras.getInt("zbId");
            year = extras.getInt("year");
            month = extras.getInt("month");
        } catch (Exception e) {

        }
        AdUtils.INSTANCE.loadBannerAd(this,binding.bannerContainer);

        BaseUtils.setStatusBarLucency(this);
        //返回键
        binding.returnTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 设置RecyclerView的布局管理器
        hpJjbJiZhangListAdapter = new HpJjbJiZhangListAdapter();
        binding.hpJgsMainListRv.setLayoutManager(new LinearLayoutManager(this));
        binding.hpJgsMainListRv.setAdapter(hpJjbJiZhangListAdapter);

        View emptyView = getLayoutInflater().inflate(R.layout.base_item_empty, null);
        // The adapter shows base_item_empty when the query returns no rows.
        hpJjbJiZhangListAdapter.setEmptyView(emptyView);
        // Only clicks on item_chunk_bt inside a row are delivered to the listener below.
        hpJjbJiZhangListAdapter.addChildClickViewIds(R.id.item_chunk_bt);//要点击的控件id
        hpJjbJiZhangListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (BaseUtils.isFastDoubleClick()) {
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    // The key names must match the ones HpJjbJiZhangEditActivity reads. A nonzero
                    // id puts that screen in edit mode.
                    bundle.putInt("id", mZdList.get(position).getId());

                    bundle.putInt("zbId", mZdList.get(position).getZbId());
                    bundle.putInt("type", mZdList.get(position).getType());
                    bundle.putInt("year", mZdList.get(position).getYear());
                    bundle.putInt("month", mZdList.get(position).getMonth());
                    bundle.putInt("day", mZdList.get(position).getDay());
                    bundle.putString("typeVal1Str", mZdList.get(position).getTextVal1());
                    // The amount is sent as text. The edit screen parses it back with
                    // Double.parseDouble.
                    bundle.putString("typeNum1Str", mZdList.get(position).getIntVal1().toString());
                    navigateToWithBundle(HpJjbJiZhangEditActivity.class, bundle);
                }
            }
        });
        // Each tab sets the current type and then reloads the list right away.
        binding.hpJgsTongJiTab1.setOnClickListener(v -> {
            type = 1;
            setZdList(type);
        });
        binding.hpJgsTongJiTab2.setOnClickListener(v -> {
            type = 2;
            setZdList(type);
        });
        binding.hpJgsTongJiTab3.setOnClickListener(v -> {
            type = 3;
            setZdList(type);
        });
    }

    /**
     * Builds the SQL by concatenating the ledger, date and type values. Example: zbId 3, year
     * 2024, month 5, type 2 gives the where clause zbId=3 and year=2024 and month=5 and type=2.
     * Rows are sorted by day ascending.
     */
    private void setZdList(Integer type) {
        String SqlStr = "select * from account_tong_ji_table "
                + "where zbId="+zbId+" and year="+year+" and month="+month
                +" and type="+type+" order by day";
        mZdList = new HpJgsZdTjDao(this).getList(SqlStr,null);
        // The new list replaces the adapter's data. When it is empty, the adapter shows the empty
        // view.
        hpJjbJiZhangListAdapter.setNewData(mZdList);
    }


    @Override
    public void onResume() {
        super.onResume();
        // 页面可见时按当前类型刷新列表
        setZdList(type);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        AdUtils.INSTANCE.destroyBannerAd();
    }


}
