/*
 * Binds each HpJgsType2Entity to an item_hp_jgs_main_zd2_list2 row, showing its name as the title
 * and its num as a price in 元 per unit.
 */
package com.example.module_hp_ji_gong_shi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.module_hp_ji_gong_shi.R;
import com.example.module_hp_ji_gong_shi.entity.HpJgsType2Entity;

public class HpJgsMainZd2List2Adapter extends BaseQuickAdapter<HpJgsType2Entity, BaseViewHolder> {

    public HpJgsMainZd2List2Adapter() {
        super(R.layout.item_hp_jgs_main_zd2_list2);
    }

    @Override
    protected void convert(BaseViewHolder helper, HpJgsType2Entity item) {
        helper.setText(R.id.item_chunk_title,item.getName());
        helper.setText(R.id.item_chunk_num,item.getNum()+"元/时");
        // A non-null hint replaces the default per-hour suffix. For example, num 20 with hint 天
        // shows 20元/天, while a null hint leaves 20元/时.
        if(item.getHint()!= null){
            helper.setText(R.id.item_chunk_num,item.getNum()+"元/"+item.getHint());
        }
    }
}
