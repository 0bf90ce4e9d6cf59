/*
 * Shows a menu screen with a banner ad and a purple status bar. Each of five rows opens its own
 * activity, HpJgsType1Activity through HpJgsType5Activity, with no extras, and the back button
 * closes the menu.
 */
package com.example.module_hp_ji_gong_shi.activity;

import android.view.View;

import com.example.module_hp_ji_gong_shi.R;
import com.example.module_hp_ji_gong_shi.databinding.ActivityHpJjbMenuBinding;
import com.example.module_hp_ji_gong_shi.util.BaseUtils;
import com.fwlst.lib_base.activity.BaseMvvmActivity;
import com.fwlst.lib_base.model.BaseViewModel;
import com.fwlst.lib_base.utils.AdUtils;

public class HpJjbMenuActivity extends BaseMvvmActivity<ActivityHpJjbMenuBinding, BaseViewModel> {



    @Override
    public int initLayout() {
        return R.layout.activity_hp_jjb_menu;
    }

    @Override
    public int initBR() {
        return 0;
    }

    @Override
    protected void initView() {

        AdUtils.INSTANCE.loadBannerAd(this,binding.bannerContainer);

        BaseUtils.setStatusBar(this, 0xff825ff5);
        //返回键
        binding.returnTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each row opens its screen through navigateTo and passes no Bundle, so those activities
        // get no extras from here.
        binding.rlHetonggong.setOnClickListener(v -> navigateTo(HpJgsType1Activity.class));
        binding.rlXiaoshigong.setOnClickListener(v -> navigateTo(HpJgsType2Activity.class));
        binding.rlRijiegong.setOnClickListener(v -> navigateTo(HpJgsType3Activity.class));
        binding.rlZonghegong.setOnClickListener(v -> navigateTo(HpJgsType4Activity.class));
        binding.rlJijiangong.setOnClickListener(v -> navigateTo(HpJgsType5Activity.class));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the banner that was loaded in initView when this screen is torn down.
        AdUtils.INSTANCE.destroyBannerAd();
    }

}
