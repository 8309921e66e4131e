package com.meltalin.drink;

public final class R {
    public static final class array {
        public static final int szf_prices=0x7f060000;
        public static final int szf_type=0x7f060001;
    }
    public static final class attr {
        public static final int transparent=0x7f010000;
    }
    public static final class drawable {
        public static final int bg_menu=0x7f020000;
        public static final int bg_restart=0x7f020001;
        public static final int bt_no=0x7f020002;
        public static final int bt_no_c=0x7f020003;
        public static final int bt_yes=0x7f020004;
        public static final int bt_yes_c=0x7f020005;
        public static final int gc_anim_title=0x7f020006;
        public static final int gc_arrow_big=0x7f020007;
        public static final int gc_arrow_little=0x7f020008;
        public static final int gc_arrow_text=0x7f020009;
        public static final int gc_center_edit=0x7f02000a;
        public static final int gc_center_gameshare=0x7f02000b;
        public static final int gc_center_help=0x7f02000c;
        public static final int gc_center_look=0x7f02000d;
        public static final int gc_center_recharge=0x7f02000e;
        public static final int gc_center_safely=0x7f02000f;
        public static final int gc_center_save=0x7f020010;
        public static final int gc_contract_press=0x7f020011;
        public static final int gc_edit_del=0x7f020012;
        public static final int gc_exit_share=0x7f020013;
        public static final int gc_gamehall=0x7f020014;
        public static final int gc_icon_extend=0x7f020015;
        public static final int gc_icon_shrink=0x7f020016;
        public static final int gc_more_game=0x7f020017;
        public static final int gc_notification_icon=0x7f020018;
        public static final int gc_recommend_flow_one=0x7f020019;
        public static final int gc_recommend_flow_third=0x7f02001a;
        public static final int gc_recommend_flow_two=0x7f02001b;
        public static final int gc_share_sina=0x7f02001c;
        public static final int gc_share_sms=0x7f02001d;
        public static final int gc_sound_off=0x7f02001e;
        public static final int gc_sound_on=0x7f02001f;
        public static final int gc_start_cmcc=0x7f020020;
        public static final int gc_start_game=0x7f020021;
        public static final int gc_start_login=0x7f020022;
        public static final int gc_start_logo=0x7f020023;
        public static final int gc_step_focused=0x7f020024;
        public static final int gc_step_unfocus=0x7f020025;
        public static final int gc_title_arrow=0x7f020026;
        public static final int gc_title_logo=0x7f020027;
        public static final int gc_user_center=0x7f020028;
        public static final int ic_launcher=0x7f020029;
        public static final int icon=0x7f02002a;
        public static final int umeng_common_gradient_green=0x7f02002b;
        public static final int umeng_common_gradient_orange=0x7f02002c;
        public static final int umeng_common_gradient_red=0x7f02002d;
        public static final int umeng_update_button_cancel_bg_focused=0x7f02002e;
        public static final int umeng_update_button_cancel_bg_normal=0x7f02002f;
        public static final int umeng_update_button_cancel_bg_selector=0x7f020030;
        public static final int umeng_update_button_cancel_bg_tap=0x7f020031;
        public static final int umeng_update_button_close_bg_selector=0x7f020032;
        public static final int umeng_update_button_ok_bg_focused=0x7f020033;
        public static final int umeng_update_button_ok_bg_normal=0x7f020034;
        public static final int umeng_update_button_ok_bg_selector=0x7f020035;
        public static final int umeng_update_button_ok_bg_tap=0x7f020036;
        public static final int umeng_update_close_bg_normal=0x7f020037;
        public static final int umeng_update_close_bg_tap=0x7f020038;
        public static final int umeng_update_dialog_bg=0x7f020039;
        public static final int umeng_update_title_bg=0x7f02003a;
        public static final int umeng_update_wifi_disable=0x7f02003b;
    }
    public static final class id {
        public static final int bg=0x7f080000;
        public static final int cancel=0x7f080002;
        public static final int confirm=0x7f080001;
        public static final int glsurface=0x7f080005;
        public static final int imgBlack=0x7f080004;
        public static final int surface=0x7f080003;
        public static final int umeng_common_notification=0x7f08000a;
        public static final int umeng_common_notification_controller=0x7f080007;
        public static final int umeng_common_progress_bar=0x7f08000c;
        public static final int umeng_common_progress_text=0x7f080006;
        public static final int umeng_common_rich_notification_cancel=0x7f080009;
        public static final int umeng_common_rich_notification_continue=0x7f080008;
        public static final int umeng_common_title=0x7f08000b;
        public static final int umeng_update_content=0x7f08000f;
        public static final int umeng_update_id_cancel=0x7f080011;
        public static final int umeng_update_id_close=0x7f08000e;
        public static final int umeng_update_id_ignore=0x7f080012;
        public static final int umeng_update_id_ok=0x7f080010;
        public static final int umeng_update_wifi_indicator=0x7f08000d;
    }
    public static final class layout {
        public static final int dialog_buy_round=0x7f030000;
        public static final int main=0x7f030001;
        public static final int umeng_common_download_notification=0x7f030002;
        public static final int umeng_update_dialog=0x7f030003;
    }
    public static final class raw {
        public static final int opening_sound=0x7f040000;
    }
    public static final class string {
        public static final int UMAppUpdate=0x7f05005b;
        public static final int UMBreak_Network=0x7f050053;
        public static final int UMDialog_InstallAPK=0x7f05005f;
        public static final int UMGprsCondition=0x7f050059;
        public static final int UMIgnore=0x7f05005d;
        public static final int UMNewVersion=0x7f050055;
        public static final int UMNotNow=0x7f05005c;
        public static final int UMTargetSize=0x7f050058;
        public static final int UMToast_IsUpdating=0x7f05005e;
        public static final int UMUpdateContent=0x7f050056;
        public static final int UMUpdateNow=0x7f05005a;
        public static final int UMUpdateSize=0x7f050057;
        public static final int UMUpdateTitle=0x7f050054;
        public static final int app_name=0x7f050000;
        public static final int bodyHint=0x7f050035;
        public static final int charsetHint=0x7f050038;
        public static final int check_sign_failed=0x7f05003c;
        public static final int confirm_install=0x7f05003b;
        public static final int confirm_install_hint=0x7f05003a;
        public static final int g_class_name=0x7f050003;
        public static final int loading=0x7f050002;
        public static final int notify_urlHint=0x7f050037;
        public static final int out_trade_noHint=0x7f050033;
        public static final int partnerHint=0x7f050031;
        public static final int prompt=0x7f050001;
        public static final int sellerHint=0x7f050032;
        public static final int signTypeHint=0x7f050039;
        public static final int str_QQ=0x7f050043;
        public static final int str_desc=0x7f05001a;
        public static final int str_error_clew=0x7f05002e;
        public static final int str_feedback_clew=0x7f050006;
        public static final int str_feedback_hint=0x7f050007;
        public static final int str_feedback_hint_contact=0x7f050008;
        public static final int str_feedback_word=0x7f050009;
        public static final int str_json_feedback=0x7f050004;
        public static final int str_json_verification=0x7f050005;
        public static final int str_more_feedback=0x7f05000a;
        public static final int str_mphonenum=0x7f050044;
        public static final int str_name=0x7f050042;
        public static final int str_ok_password=0x7f050041;
        public static final int str_password=0x7f050040;
        public static final int str_pay_charge_back=0x7f050012;
        public static final int str_pay_charge_cancel=0x7f050011;
        public static final int str_pay_charge_ensure=0x7f050010;
        public static final int str_pay_charge_get=0x7f050014;
        public static final int str_pay_charge_get_coin=0x7f050015;
        public static final int str_pay_charge_update_check_network=0x7f05000f;
        public static final int str_pay_charge_update_fail=0x7f05000e;
        public static final int str_pay_charge_updating=0x7f05000d;
        public static final int str_pay_main_charge_clew=0x7f05001e;
        public static final int str_pay_main_charge_pay_fail=0x7f050019;
        public static final int str_pay_main_charge_pay_suss=0x7f050018;
        public static final int str_pay_main_charge_wait=0x7f05001d;
        public static final int str_pay_main_shenzhoufu=0x7f050016;
        public static final int str_pay_main_shenzhoufu_pay=0x7f050017;
        public static final int str_pay_main_tit=0x7f050013;
        public static final int str_pay_shenzhoufu_call=0x7f050029;
        public static final int str_pay_shenzhoufu_charge=0x7f050025;
        public static final int str_pay_shenzhoufu_charge_price=0x7f050026;
        public static final int str_pay_shenzhoufu_clew=0x7f050028;
        public static final int str_pay_shenzhoufu_clew_operatos=0x7f05002d;
        public static final int str_pay_shenzhoufu_desc=0x7f050027;
        public static final int str_pay_shenzhoufu_error_no_cad=0x7f05002a;
        public static final int str_pay_shenzhoufu_error_no_money=0x7f05002c;
        public static final int str_pay_shenzhoufu_error_no_pwd=0x7f05002b;
        public static final int str_pay_shenzhoufu_hint_number=0x7f050021;
        public static final int str_pay_shenzhoufu_hint_pwd=0x7f050023;
        public static final int str_pay_shenzhoufu_number=0x7f050020;
        public static final int str_pay_shenzhoufu_price=0x7f050024;
        public static final int str_pay_shenzhoufu_pwd=0x7f050022;
        public static final int str_pay_shenzhoufu_tip=0x7f05001f;
        public static final int str_pay_type_default=0x7f05000b;
        public static final int str_pay_type_other=0x7f05000c;
        public static final int str_pushmsg_msg=0x7f05001c;
        public static final int str_pushmsg_title=0x7f05001b;
        public static final int str_szf_pay_clew=0x7f050030;
        public static final int str_useraddress=0x7f050045;
        public static final int str_username=0x7f05003f;
        public static final int str_verification=0x7f050046;
        public static final int str_what_number=0x7f05002f;
        public static final int subjectHint=0x7f050034;
        public static final int szf_prices_prompt=0x7f05003e;
        public static final int szf_type_prompt=0x7f05003d;
        public static final int total_feeHint=0x7f050036;
        public static final int umeng_common_action_cancel=0x7f05004b;
        public static final int umeng_common_action_continue=0x7f05004a;
        public static final int umeng_common_action_info_exist=0x7f050047;
        public static final int umeng_common_action_pause=0x7f050049;
        public static final int umeng_common_download_failed=0x7f050050;
        public static final int umeng_common_download_finish=0x7f050051;
        public static final int umeng_common_download_notification_prefix=0x7f05004c;
        public static final int umeng_common_start_download_notification=0x7f05004d;
        public static final int umeng_common_start_patch_notification=0x7f05004e;
        public static final int umeng_common_network_break_alert=0x7f05004f;
        public static final int umeng_common_patch_finish=0x7f050052;
        public static final int umeng_common_info_interrupt=0x7f050048;
    }
    public static final class style {
        public static final int MyDialog=0x7f070000;
        public static final int AlipayBGCanvas320x480=0x7f070001;
        public static final int AlipayInputCanvas320x480=0x7f070002;
        public static final int InputLongNameTextBeforeEdit320x480=0x7f070003;
        public static final int InfoText320x480=0x7f070004;
        public static final int AlipayInputLongNameText320x480=0x7f070005;
        public static final int AlipayInputEditText320x480=0x7f070006;
        public static final int AlipayLoginPasswordInputEditText320x480=0x7f070007;
        public static final int AlipayEditText320x480=0x7f070008;
        public static final int AlipayMoneyInputEditText320x480=0x7f070009;
    }
    public static final class styleable {
        public static final int[] com_wiyun_engine_opengl_WYGLSurfaceView={
            0x7f010000
        };
        public static final int com_wiyun_engine_opengl_WYGLSurfaceView_transparent=0;
    }
}
