/*
 * Binds each HpJgsType2Entity to an item_hp_jgs_type5_list row, showing its name, its num, and a
 * separate unit view built from the hint.
 */
package com.example.module_hp_ji_gong_shi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.module_hp_ji_gong_shi.R;
import com.example.module_hp_ji_gong_shi.entity.HpJgsType2Entity;

public class HpJgsType5Adapter extends BaseQuickAdapter<HpJgsType2Entity, BaseViewHolder> {

    public HpJgsType5Adapter() {
        super(R.layout.item_hp_jgs_type5_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HpJgsType2Entity item) {
        helper.setText(R.id.item_chunk_title,item.getName());
        helper.setText(R.id.item_chunk_num,item.getNum());
        // The unit view is always written. A null hint reads 元/null, because string concatenation
        // prints null as text.
        helper.setText(R.id.item_chunk_hint,"元/"+item.getHint());
    }
}
