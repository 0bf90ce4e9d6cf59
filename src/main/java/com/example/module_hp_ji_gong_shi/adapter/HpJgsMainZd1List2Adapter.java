/*
 * Binds each HpJgsType2Entity to one item_hp_jgs_main_zd1_list2 row. The title shows the entity's
 * name with 倍 appended, and the amount view shows its num with 元/时 appended.
 */
package com.example.module_hp_ji_gong_shi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.module_hp_ji_gong_shi.R;
import com.example.module_hp_ji_gong_shi.entity.HpJgsType2Entity;

public class HpJgsMainZd1List2Adapter extends BaseQuickAdapter<HpJgsType2Entity, BaseViewHolder> {

    public HpJgsMainZd1List2Adapter() {
        super(R.layout.item_hp_jgs_main_zd1_list2);
    }

    @Override
    protected void convert(BaseViewHolder helper, HpJgsType2Entity item) {
        // A null name prints as null倍, because Java string concatenation renders null as the text
        // null.
        helper.setText(R.id.item_chunk_title,item.getName()+"倍");
        helper.setText(R.id.item_chunk_num,item.getNum()+"元/时");
    }
}
