package com.example.module_hp_da_ka;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int daojishi = 2131099735;

    public static int moduletimebutton = 2131100437;

    public static int moduletimetitle = 2131100438;
  }

  public static final class drawable {
    private drawable() {}

    public static int a = 2131230760;

    public static int b = 2131230855;

    public static int bg_dot_line = 2131230912;

    public static int bj = 2131230919;

    public static int c = 2131230931;

    public static int duihao = 2131230994;

    public static int hp_ji_da_ka_yuanjiao_1 = 2131231036;

    public static int lanse = 2131231126;

    public static int module_yq_clockinrecords = 2131231176;

    public static int module_yq_image1 = 2131231177;

    public static int module_yq_image2 = 2131231178;

    public static int module_yq_image3 = 2131231179;

    public static int module_yq_image4 = 2131231180;

    public static int module_yq_itemlistview = 2131231181;

    public static int module_yq_linearlayout = 2131231182;

    public static int module_yq_relativelayout = 2131231183;

    public static int module_yq_textview = 2131231184;

    public static int sbdk = 2131231407;

    public static int sbkydk = 2131231408;

    public static int xbdk = 2131231622;

    public static int xbkydk = 2131231623;
  }

  public static final class id {
    private id() {}

    public static int bannerContainer = 2131296361;

    public static int ccptdjsadd_activity_shangban = 2131296425;

    public static int ccptdjsadd_activity_xiaban = 2131296426;

    public static int fl_chenjing = 2131296588;

    public static int hp_da_ka_rv = 2131296637;

    public static int hp_dk_down_time = 2131296638;

    public static int hp_dk_down_time_bt = 2131296639;

    public static int hp_dk_list_bt = 2131296640;

    public static int hp_dk_up_time = 2131296641;

    public static int hp_dk_up_time_bt = 2131296642;

    public static int item_chunk_hint1 = 2131296730;

    public static int item_chunk_hint2 = 2131296731;

    public static int item_chunk_title = 2131296734;

    public static int item_chunk_tv1 = 2131296735;

    public static int item_chunk_tv2 = 2131296736;

    public static int item_chunk_tv3 = 2131296737;

    public static int item_chunk_tv4 = 2131296738;

    public static int iv_chenjingback = 2131296783;

    public static int iv_dakaallnodata = 2131296784;

    public static int iv_dakachengjing = 2131296785;

    public static int iv_dakahomenodatas = 2131296786;

    public static int iv_itemqingjiacontensname = 2131296789;

    public static int iv_qingjiacontensback = 2131296798;

    public static int ivcj = 2131296809;

    public static int ll_dakahome1 = 2131296884;

    public static int ll_itemdakas = 2131296887;

    public static int ll_shangbandaka = 2131296890;

    public static int ll_threesj = 2131296893;

    public static int ll_threeskq2 = 2131296894;

    public static int ll_xiabandaka = 2131296898;

    public static int return_tb = 2131297159;

    public static int rl_dakahomes2 = 2131297174;

    public static int rl_dakatishi = 2131297175;

    public static int rl_qingjiacontents = 2131297180;

    public static int rlcv_qingjiacontents = 2131297193;

    public static int tv_dakatishi = 2131297488;

    public static int tv_dakawancheng = 2131297489;

    public static int tv_itemqingjiacontensname = 2131297501;

    public static int tv_shangban1 = 2131297533;

    public static int tv_shangbantimer = 2131297534;

    public static int tv_shi1 = 2131297540;

    public static int tv_shi2 = 2131297541;

    public static int tv_shi3 = 2131297542;

    public static int tv_shi4 = 2131297543;

    public static int tv_shi5 = 2131297544;

    public static int tv_shi6 = 2131297545;

    public static int tv_xiabantimer = 2131297579;

    public static int yemodelitemsign = 2131297656;

    public static int yqClockInTimeSetting = 2131297657;

    public static int yqModelSetClockInTimeForWork = 2131297658;

    public static int yqSetClockingIntimeAfterWork = 2131297659;

    public static int yqcompletecheckin = 2131297660;

    public static int yqgotoworkclockintime = 2131297661;

    public static int yqmodelrecyclerview = 2131297662;

    public static int yqmodelrecyclerviewitemdate = 2131297663;

    public static int yqmodelrecyclerviewitemrelativelayout = 2131297664;

    public static int yqxbdksj = 2131297665;
  }

  public static final class layout {
    private layout() {}

    public static int actiivty_tishi_layout = 2131492892;

    public static int activity_chenjing_layout = 2131492894;

    public static int activity_dakatimer_layout = 2131492896;

    public static int activity_hp_da_ka_list = 2131492906;

    public static int activity_yq_clock_in_time_setting = 2131492947;

    public static int fragment_yqpunchtheclock = 2131493047;

    public static int item_tishitimer_layout = 2131493076;

    public static int yqmodelitemlistview = 2131493202;

    public static int yqmodelrecyclerview = 2131493203;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int a_dk_10 = 2131689473;

    public static int a_dk_11 = 2131689474;

    public static int a_dk_12 = 2131689475;

    public static int a_dk_120 = 2131689476;

    public static int a_dk_13 = 2131689477;

    public static int a_dk_130 = 2131689478;

    public static int a_dk_15 = 2131689479;

    public static int a_dk_16 = 2131689480;

    public static int a_dk_17 = 2131689481;

    public static int a_dk_3 = 2131689482;

    public static int a_dk_4 = 2131689483;

    public static int a_dk_6 = 2131689484;

    public static int a_dk_7 = 2131689485;

    public static int a_dk_8 = 2131689486;

    public static int a_dk_9 = 2131689487;

    public static int a_dk_bg = 2131689488;

    public static int a_gongshi_ban_11 = 2131689491;

    public static int a_lcgl_ban_1 = 2131689494;

    public static int a_shouye2_ben_3 = 2131689495;

    public static int a_shouye_ban_11 = 2131689496;

    public static int a_sjsz_ben_2 = 2131689497;

    public static int a_sy_000 = 2131689498;

    public static int a_sy_1 = 2131689499;

    public static int a_sy_10 = 2131689500;

    public static int a_sy_11 = 2131689501;

    public static int a_sy_2 = 2131689502;

    public static int a_sy_20 = 2131689503;

    public static int a_sy_21 = 2131689504;

    public static int a_sy_54 = 2131689508;

    public static int a_sy_55 = 2131689509;

    public static int a_sy_62 = 2131689511;

    public static int a_sy_63 = 2131689512;

    public static int a_sy_bg = 2131689516;

    public static int a_sy_bg2 = 2131689517;

    public static int a_tq_1 = 2131689518;

    public static int a_tq_10 = 2131689519;

    public static int a_tq_2 = 2131689520;

    public static int a_tq_3 = 2131689521;

    public static int a_tq_4 = 2131689522;

    public static int a_tq_5 = 2131689523;

    public static int a_tq_6 = 2131689524;

    public static int a_tq_7 = 2131689525;

    public static int a_tq_8 = 2131689526;

    public static int a_tq_9 = 2131689527;

    public static int a_tq_kp = 2131689528;

    public static int cj = 2131689614;

    public static int lcbai = 2131689790;

    public static int module_hp_da_ka_img1 = 2131689895;

    public static int module_hp_da_ka_img10 = 2131689896;

    public static int module_hp_da_ka_img2 = 2131689897;

    public static int module_hp_da_ka_img3 = 2131689898;

    public static int module_hp_da_ka_img4 = 2131689899;

    public static int module_hp_da_ka_img4_1 = 2131689900;

    public static int module_hp_da_ka_img5 = 2131689901;

    public static int module_hp_da_ka_img5_1 = 2131689902;

    public static int module_hp_da_ka_img6 = 2131689903;

    public static int module_hp_da_ka_img7 = 2131689904;

    public static int module_hp_da_ka_img8 = 2131689905;

    public static int module_hp_da_ka_img9 = 2131689906;

    public static int shoudaka1 = 2131690017;

    public static int shouxiaban = 2131690018;

    public static int zhixian = 2131690019;
  }

  public static final class style {
    private style() {}

    public static int Theme_Transparent = 2131952310;
  }
}
