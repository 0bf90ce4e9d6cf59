/*
 * Binds HpJgsZdEntity records to item_hp_jgs_rl_type1_list rows, picking the icon, label and text
 * layout from the entity's type, 1 to 5. convert first writes a default hours, rate and earnings
 * layout from intVal1 and intVal2, then the matching type branch overrides the parts that differ.
 * A type outside 1 to 5 keeps those defaults, and its icon and tv1 are left as the recycled view
 * had them.
 */
package com.example.module_hp_ji_gong_shi.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.module_hp_ji_gong_shi.R;
import com.example.module_hp_ji_gong_shi.entity.HpJgsZdEntity;
import com.example.module_hp_ji_gong_shi.util.Utils;

public class HpJgsRlType1Adapter extends BaseQuickAdapter<HpJgsZdEntity, BaseViewHolder> {

    public HpJgsRlType1Adapter() {
        super(R.layout.item_hp_jgs_rl_type1_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HpJgsZdEntity item) {

        // These defaults serve types 1 and 2 unchanged: tv4 holds the hours (intVal1), tv2 the
        // hourly rate (intVal2), and tv3 their product. For example, 8 hours at 25 gives 200
        // before Utils.formatDouble formats it.
        helper.setText(R.id.item_chunk_tv4, Utils.formatDouble(item.getIntVal1()) + "h");
        helper.setText(R.id.item_chunk_tv2, "时薪" + Utils.formatDouble(item.getIntVal2()) + "元");
        helper.setText(R.id.item_chunk_tv3, "+" + Utils.formatDouble(item.getIntVal1() * item.getIntVal2()) + "元");
        // A reused row may come from a type 4 row, which shows tv5 and may hide tv2.
        helper.setGone(R.id.item_chunk_tv2, false);
        helper.setGone(R.id.item_chunk_tv5, true);

        if (item.getType() == 1) {
            helper.setImageResource(R.id.item_chunk_icon, R.mipmap.module_hp_ji_gong_shi_img17);
            helper.setText(R.id.item_chunk_tv1, "合同工");
        } else if (item.getType() == 2) {
            helper.setImageResource(R.id.item_chunk_icon, R.mipmap.module_hp_ji_gong_shi_img18);
            helper.setText(R.id.item_chunk_tv1, "小时工");
        } else if (item.getType() == 3) {
            helper.setImageResource(R.id.item_chunk_icon, R.mipmap.module_hp_ji_gong_shi_img19);
            helper.setText(R.id.item_chunk_tv1, "日结工");
            // Day-rate rows have no hours. tv4 is blanked, tv2 shows the textVal3 text, and tv3
            // shows intVal2 alone as the earnings rather than a product.
            helper.setText(R.id.item_chunk_tv4, "");
            helper.setText(R.id.item_chunk_tv2, item.getTextVal3());
            helper.setText(R.id.item_chunk_tv3, "+" + Utils.formatDouble(item.getIntVal2()) + "元");
        } else if (item.getType() == 4) {
            helper.setImageResource(R.id.item_chunk_icon, R.mipmap.module_hp_ji_gong_shi_img20);
            helper.setText(R.id.item_chunk_tv1, "综合工");
            // In this branch intVal2 is the overtime rate and intVal3 the overtime hours. intVal1
            // still feeds the default tv4 hours text.
            helper.setText(R.id.item_chunk_tv2, "加班:" + Utils.formatDouble(item.getIntVal2()) + "元/h");

            // tv5 was hidden above and is shown only in this branch, filled from textVal3.
            helper.setVisible(R.id.item_chunk_tv5, true);
            helper.setText(R.id.item_chunk_tv5, item.getTextVal3());

            // Hide the overtime rate when there are no overtime hours
            if(item.getIntVal3() > 0){

            }else{
                TextView rateTv =  helper.getView(R.id.item_chunk_tv2);
                rateTv.setVisibility(View.GONE);
            }

            // Earnings are overtime hours times the overtime rate; for example, 3 times 30 gives
            // 90. When intVal3 is 0, this shows the product as 0 and the rate line is gone.
            helper.setText(R.id.item_chunk_tv3, "+" + Utils.formatDouble(item.getIntVal3() * item.getIntVal2()) + "元");
        } else if (item.getType() == 5) {
            helper.setImageResource(R.id.item_chunk_icon, R.mipmap.module_hp_ji_gong_shi_img21);
            helper.setText(R.id.item_chunk_tv1, "计件");
            // Piece-work rows use textVal4 as the unit name. tv2 shows textVal3 with the unit
            // price per unit, tv4 the count with its unit, and tv3 count times price; for example,
            // 50 at 2 gives 100.
            helper.setText(R.id.item_chunk_tv2, item.getTextVal3() + " " + Utils.formatDouble(item.getIntVal2()) + "元/" + item.getTextVal4());
            helper.setText(R.id.item_chunk_tv4, Utils.formatDouble(item.getIntVal1()) + item.getTextVal4());
            helper.setText(R.id.item_chunk_tv3, "+" + Utils.formatDouble(item.getIntVal1() * item.getIntVal2()) + "元");
        }
    }

}
