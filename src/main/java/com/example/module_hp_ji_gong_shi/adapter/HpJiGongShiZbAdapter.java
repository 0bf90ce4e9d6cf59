package com.example.module_hp_ji_gong_shi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.module_hp_ji_gong_shi.R;
import com.example.module_hp_ji_gong_shi.entity.HpJgsZbType1Entity;

public class HpJiGongShiZbAdapter extends BaseQuickAdapter<HpJgsZbType1Entity, BaseViewHolder> {

    public HpJiGongShiZbAdapter() {
        super(R.layout.item_hp_ji_gong_shi_zb_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HpJgsZbType1Entity item) {
        helper.setText(R.id.item_chunk_title,item.getName());
        // Only the entry with id 0 gets a blue title; other rows get the plain title colour, since
        // their view may be reused from the id-0 entry.
        if(item.getId() == 0){
            helper.setTextColor(R.id.item_chunk_title,0xFF0497FE);
        }else{
            helper.setTextColor(R.id.item_chunk_title,0xFF333333);
        }
    }
}
