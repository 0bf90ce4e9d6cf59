/*
 * Binds each HpJgsType2Entity to an item_hp_jgs_type2_list row, putting its name in the title view
 * and its num, with nothing appended, in the num view.
 */
package com.example.module_hp_ji_gong_shi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.module_hp_ji_gong_shi.R;
import com.example.module_hp_ji_gong_shi.entity.HpJgsType2Entity;

public class HpJgsType2Adapter extends BaseQuickAdapter<HpJgsType2Entity, BaseViewHolder> {

    public HpJgsType2Adapter() {
        super(R.layout.item_hp_jgs_type2_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HpJgsType2Entity item) {
        helper.setText(R.id.item_chunk_title,item.getName());
        // num goes straight to setText without the 元/时 suffix that the main-list adapters append.
        helper.setText(R.id.item_chunk_num,item.getNum());
    }
}
