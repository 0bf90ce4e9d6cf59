/*
 * Renders a list of Integer indices as selectable chips. Each index picks its label from
 * Utils.zd1_bc, and the row whose layout position equals the public position field gets the
 * highlighted colours and background.
 */
package com.example.module_hp_ji_gong_shi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.module_hp_ji_gong_shi.R;
import com.example.module_hp_ji_gong_shi.util.Utils;

public class HpJgsMainZd1List3Adapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * Layout position of the highlighted row, 0 by default. convert reads it only when a row is
     * bound, so rows already on screen keep their old styling until they are rebound.
     */
    public int position = 0;

    public HpJgsMainZd1List3Adapter() {
        super(R.layout.item_hp_jgs_main_zd1_list3);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // Each item must be a valid index into the Utils.zd1_bc array, or an
        // ArrayIndexOutOfBoundsException is thrown. A null Integer fails when it is unboxed.
        helper.setText(R.id.item_chunk_title, Utils.zd1_bc[item]);
        // Both branches set text colour and background, so a recycled view does not keep the
        // highlight of the row it showed before.
        if (position == helper.getLayoutPosition()) {
            helper.setTextColor(R.id.item_chunk_title, 0xFFFFFFFF);
            helper.setBackgroundResource(R.id.item_diff_ll, R.drawable.hp_ji_gong_shi_yuanjiao_6);
        } else {
            helper.setTextColor(R.id.item_chunk_title, 0xFF333333);
            helper.setBackgroundResource(R.id.item_diff_ll, R.drawable.hp_ji_gong_shi_yuanjiao_5);
        }
    }
}
