/*
 * Binds HpJgsZdEntity records to item_hp_jgs_tong_ji_list rows. Each row gets the same
 * type-by-type texts as HpJgsRlType1Adapter, plus a CustomProgressBar sized by that row's hours
 * times rate. Defaults for hours, rate and earnings are written first, and each type branch then
 * overrides what differs. Unlike HpJgsRlType1Adapter, nothing here sets tv5.
 */
package com.example.module_hp_ji_gong_shi.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.module_hp_ji_gong_shi.R;
import com.example.module_hp_ji_gong_shi.entity.HpJgsZdEntity;
import com.example.module_hp_ji_gong_shi.util.CustomProgressBar;
import com.example.module_hp_ji_gong_shi.util.Utils;

public class HpJgsTongJiAdapter extends BaseQuickAdapter<HpJgsZdEntity, BaseViewHolder> {

    public HpJgsTongJiAdapter() {
        super(R.layout.item_hp_jgs_tong_ji_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HpJgsZdEntity item) {
        // The bar is fully restyled on every bind, so a recycled bar gets the same colours, corner
        // radius and height as a new one.
        CustomProgressBar cpb = helper.getView(R.id.cuspb);
        cpb.setBackgroundColor(Color.parseColor("#D8D8D8"));
        cpb.setProgressColor(Color.parseColor("#FF7070"));
        cpb.setMaxProgress(1000f);
        // Progress is intVal1 times intVal2 on a fixed scale of 1000, for every type. Types 3 and
        // 4 show a different sum in tv3 below, but the bar does not follow it. For example, 8
        // hours at 25 fills 200 of 1000.
        cpb.setCurrentProgress(Utils.formatDouble2(item.getIntVal1() * item.getIntVal2()));
        cpb.setCornerRadius(10);
        cpb.setProgressHeight(5);

        // Types 1 and 2 keep these values: tv4 the hours, tv2 the hourly rate, tv3 their product.
        helper.setText(R.id.item_chunk_tv4, Utils.formatDouble(item.getIntVal1()) + "h");
        helper.setText(R.id.item_chunk_tv2, "时薪" + Utils.formatDouble(item.getIntVal2()) + "元");
        helper.setText(R.id.item_chunk_tv3, "+" + Utils.formatDouble(item.getIntVal1() * item.getIntVal2()) + "元");
        // A reused row may come from a type 4 row that hid tv2.
        helper.setGone(R.id.item_chunk_tv2, false);

        if (item.getType() == 1) {
            helper.setImageResource(R.id.item_chunk_icon, R.mipmap.module_hp_ji_gong_shi_img17);
            helper.setText(R.id.item_chunk_tv1, "合同工");
        } else if (item.getType() == 2) {
            helper.setImageResource(R.id.item_chunk_icon, R.mipmap.module_hp_ji_gong_shi_img18);
            helper.setText(R.id.item_chunk_tv1, "小时工");
        } else if (item.getType() == 3) {
            helper.setImageResource(R.id.item_chunk_icon, R.mipmap.module_hp_ji_gong_shi_img19);
            helper.setText(R.id.item_chunk_tv1, "日结工");
            // Day-rate rows show no hours. tv2 takes the textVal3 text, and tv3 shows intVal2
            // alone as the earnings.
            helper.setText(R.id.item_chunk_tv4, "");
            helper.setText(R.id.item_chunk_tv2, item.getTextVal3());
            helper.setText(R.id.item_chunk_tv3, "+" + Utils.formatDouble(item.getIntVal2()) + "元");
        } else if (item.getType() == 4) {
            helper.setImageResource(R.id.item_chunk_icon, R.mipmap.module_hp_ji_gong_shi_img20);
            helper.setText(R.id.item_chunk_tv1, "综合工");
            // Here intVal2 is read as the overtime rate, and intVal3 as the overtime hours.
            helper.setText(R.id.item_chunk_tv2, "加班:" + Utils.formatDouble(item.getIntVal2()) + "元/h");

            // Hide the overtime rate when there are no overtime hours
            if(item.getIntVal3() > 0){

            }else{
                TextView rateTv =  helper.getView(R.id.item_chunk_tv2);
                rateTv.setVisibility(View.GONE);
            }

            // Overtime hours times rate; for example, 3 times 30 gives 90. With intVal3 at 0 this
            // shows 0, and the rate line stays hidden.
            helper.setText(R.id.item_chunk_tv3, "+" + Utils.formatDouble(item.getIntVal3() * item.getIntVal2()) + "元");
        } else if (item.getType() == 5) {
            helper.setImageResource(R.id.item_chunk_icon, R.mipmap.module_hp_ji_gong_shi_img21);
            helper.setText(R.id.item_chunk_tv1, "计件");
            // textVal4 is the piece unit. tv2 shows textVal3 with the price per unit, tv4 the
            // count with its unit, and tv3 count times price.
            helper.setText(R.id.item_chunk_tv2, item.getTextVal3() + " " + Utils.formatDouble(item.getIntVal2()) + "元/" + item.getTextVal4());
            helper.setText(R.id.item_chunk_tv4, Utils.formatDouble(item.getIntVal1()) + item.getTextVal4());
            helper.setText(R.id.item_chunk_tv3, "+" + Utils.formatDouble(item.getIntVal1() * item.getIntVal2()) + "元");
        }
    }
}
