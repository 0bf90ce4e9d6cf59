/*
 * Shows each String item in an item_hp_jgs_main_zd4_list1 row with h appended, so the item 8
 * appears as 8h.
 */
package com.example.module_hp_ji_gong_shi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.module_hp_ji_gong_shi.R;

public class HpJgsMainZd4List1Adapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HpJgsMainZd4List1Adapter() {
        super(R.layout.item_hp_jgs_main_zd4_list1);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_chunk_title,item+"h");
    }
}
