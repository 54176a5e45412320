package com.abc.android.xiao.and_ggz;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int gc_black=0x7f040004;
        public static final int gc_gray=0x7f040003;
        public static final int gc_green=0x7f040000;
        public static final int gc_light_green=0x7f040001;
        public static final int gc_white=0x7f040002;
    }
    public static final class drawable {
        public static final int bg_card_dialog=0x7f020000;
        public static final int bg_game_pause=0x7f020001;
        public static final int bg_help=0x7f020002;
        public static final int bg_paint_dialog=0x7f020003;
        public static final int bg_scene_game=0x7f020004;
        public static final int bg_scene_portal=0x7f020005;
        public static final int bg_state_bar=0x7f020006;
        public static final int block_00=0x7f020007;
        public static final int block_01=0x7f020008;
        public static final int block_10=0x7f020009;
        public static final int block_11=0x7f02000a;
        public static final int block_20=0x7f02000b;
        public static final int block_21=0x7f02000c;
        public static final int block_30=0x7f02000d;
        public static final int block_31=0x7f02000e;
        public static final int block_40=0x7f02000f;
        public static final int block_41=0x7f020010;
        public static final int button_about=0x7f020011;
        public static final int button_back=0x7f020012;
        public static final int button_buy=0x7f020013;
        public static final int button_cancel=0x7f020014;
        public static final int button_close=0x7f020015;
        public static final int button_continue=0x7f020016;
        public static final int button_continue_2=0x7f020017;
        public static final int button_gift_draw=0x7f020018;
        public static final int button_help=0x7f020019;
        public static final int button_market=0x7f02001a;
        public static final int button_more_game=0x7f02001b;
        public static final int button_ok=0x7f02001c;
        public static final int button_pause=0x7f02001d;
        public static final int button_shop=0x7f02001e;
        public static final int button_sound_off=0x7f02001f;
        public static final int button_sound_on=0x7f020020;
        public static final int button_start=0x7f020021;
        public static final int button_take_all=0x7f020022;
        public static final int card=0x7f020023;
        public static final int card_unknow=0x7f020024;
        public static final int combo_0=0x7f020025;
        public static final int combo_1=0x7f020026;
        public static final int combo_2=0x7f020027;
        public static final int combo_3=0x7f020028;
        public static final int combo_4=0x7f020029;
        public static final int combo_5=0x7f02002a;
        public static final int combo_6=0x7f02002b;
        public static final int fireworks_0=0x7f02002c;
        public static final int fireworks_1=0x7f02002d;
        public static final int fireworks_2=0x7f02002e;
        public static final int fireworks_3=0x7f02002f;
        public static final int fireworks_4=0x7f020030;
        public static final int gc_anim_title=0x7f020031;
        public static final int gc_arrow_big=0x7f020032;
        public static final int gc_arrow_little=0x7f020033;
        public static final int gc_arrow_text=0x7f020034;
        public static final int gc_center_about=0x7f020035;
        public static final int gc_center_edit=0x7f020036;
        public static final int gc_center_gameshare=0x7f020037;
        public static final int gc_center_help=0x7f020038;
        public static final int gc_center_look=0x7f020039;
        public static final int gc_center_online_service=0x7f02003a;
        public static final int gc_center_recharge=0x7f02003b;
        public static final int gc_center_safely=0x7f02003c;
        public static final int gc_center_save=0x7f02003d;
        public static final int gc_center_transaction_details=0x7f02003e;
        public static final int gc_contract_press=0x7f02003f;
        public static final int gc_default_icon=0x7f020040;
        public static final int gc_drag_hide=0x7f020041;
        public static final int gc_edit_del=0x7f020042;
        public static final int gc_exit_share=0x7f020043;
        public static final int gc_game_service_tel=0x7f020044;
        public static final int gc_gamehall=0x7f020045;
        public static final int gc_icon_extend=0x7f020046;
        public static final int gc_icon_shrink=0x7f020047;
        public static final int gc_member_green=0x7f020048;
        public static final int gc_member_yellow=0x7f020049;
        public static final int gc_more_game=0x7f02004a;
        public static final int gc_notification_icon=0x7f02004b;
        public static final int gc_online_service_logo=0x7f02004c;
        public static final int gc_piccode=0x7f02004d;
        public static final int gc_piccode_refresh=0x7f02004e;
        public static final int gc_recharge_sale=0x7f02004f;
        public static final int gc_recommend_flow_two=0x7f020050;
        public static final int gc_recommend_hall=0x7f020051;
        public static final int gc_share_qq=0x7f020052;
        public static final int gc_share_sina=0x7f020053;
        public static final int gc_share_sms=0x7f020054;
        public static final int gc_share_weixin_timeline=0x7f020055;
        public static final int gc_share_weixinfriend=0x7f020056;
        public static final int gc_sound_off=0x7f020057;
        public static final int gc_sound_on=0x7f020058;
        public static final int gc_start_cmcc=0x7f020059;
        public static final int gc_start_game=0x7f02005a;
        public static final int gc_start_login=0x7f02005b;
        public static final int gc_start_logo=0x7f02005c;
        public static final int gc_step_focused=0x7f02005d;
        public static final int gc_step_unfocus=0x7f02005e;
        public static final int gc_title_arrow=0x7f02005f;
        public static final int gc_title_exit=0x7f020060;
        public static final int gc_title_logo=0x7f020061;
        public static final int gc_user_center=0x7f020062;
        public static final int gc_window=0x7f020063;
        public static final int gift_bomb_5=0x7f020064;
        public static final int gift_paint_5=0x7f020065;
        public static final int gift_props_2=0x7f020066;
        public static final int gift_props_5=0x7f020067;
        public static final int gift_reborn=0x7f020068;
        public static final int gift_refresh_5=0x7f020069;
        public static final int icon_app=0x7f02006a;
        public static final int icon_pause=0x7f02006b;
        public static final int icon_red=0x7f02006c;
        public static final int label_got=0x7f02006d;
        public static final int label_help=0x7f02006e;
        public static final int label_hight_score=0x7f02006f;
        public static final int label_pause=0x7f020070;
        public static final int label_round=0x7f020071;
        public static final int label_round_win=0x7f020072;
        public static final int label_target_score=0x7f020073;
        public static final int market_item=0x7f020074;
        public static final int market_title=0x7f020075;
        public static final int prop_bar=0x7f020076;
        public static final int prop_bomb=0x7f020077;
        public static final int prop_paint=0x7f020078;
        public static final int prop_refresh=0x7f020079;
        public static final int splash=0x7f02007a;
        public static final int star_0=0x7f02007b;
        public static final int star_1=0x7f02007c;
        public static final int star_2=0x7f02007d;
        public static final int star_3=0x7f02007e;
        public static final int star_4=0x7f02007f;
    }
    public static final class raw {
        public static final int opening_sound=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int g_class_name=0x7f050000;
        public static final int pay_notice=0x7f050002;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
}
