package com.nordanix.flcn_new.cnxm;

public final class R {
    public static final class array {
        public static int amiscutils_licenses=0x7f060000;
    }
    public static final class attr {
    }
    public static final class color {
        public static int gc_black=0x7f070004;
        public static int gc_gray=0x7f070003;
        public static int gc_green=0x7f070000;
        public static int gc_light_green=0x7f070001;
        public static int gc_white=0x7f070002;

        /**
         * The highlighted color of the text on the button
         */
        public static int video_ads_font_highlighted=0x7f070006;

        /**
         * The normal color of the text on the button
         */
        public static int video_ads_font_normal=0x7f070005;
    }
    public static final class dimen {

        /**
         * The font size of the text on the buttons
         */
        public static int video_ads_button_font_size=0x7f090000;
        public static int video_ads_button_margin_horz_from_parent=0x7f090001;
        public static int video_ads_button_margin_vert_from_button=0x7f090003;
        public static int video_ads_button_margin_vert_from_parent=0x7f090002;
    }
    public static final class drawable {
        public static int app_icon=0x7f020000;
        public static int close=0x7f020001;
        public static int facebook_icon=0x7f020002;
        public static int gc_anim_title=0x7f020003;
        public static int gc_arrow_big=0x7f020004;
        public static int gc_arrow_little=0x7f020005;
        public static int gc_arrow_text=0x7f020006;
        public static int gc_bg_small=0x7f020007;
        public static int gc_billing_blue=0x7f020008;
        public static int gc_billing_blue_selector=0x7f020009;
        public static int gc_billing_cancel=0x7f02000a;
        public static int gc_billing_cancel_hl=0x7f02000b;
        public static int gc_billing_cancel_selector=0x7f02000c;
        public static int gc_billing_cancel_unenabled=0x7f02000d;
        public static int gc_billing_green=0x7f02000e;
        public static int gc_billing_green_selector=0x7f02000f;
        public static int gc_billing_hl=0x7f020010;
        public static int gc_billing_red=0x7f020011;
        public static int gc_billing_red_selector=0x7f020012;
        public static int gc_billing_unenabled=0x7f020013;
        public static int gc_center_about=0x7f020014;
        public static int gc_center_edit=0x7f020015;
        public static int gc_center_gameshare=0x7f020016;
        public static int gc_center_help=0x7f020017;
        public static int gc_center_look=0x7f020018;
        public static int gc_center_online_service=0x7f020019;
        public static int gc_center_recharge=0x7f02001a;
        public static int gc_center_safely=0x7f02001b;
        public static int gc_center_save=0x7f02001c;
        public static int gc_center_transaction_details=0x7f02001d;
        public static int gc_cmgc_logo_s=0x7f02001e;
        public static int gc_compact_logo=0x7f02001f;
        public static int gc_contract_press=0x7f020020;
        public static int gc_default_icon=0x7f020021;
        public static int gc_drag_hide=0x7f020022;
        public static int gc_edit_del=0x7f020023;
        public static int gc_exit_share=0x7f020024;
        public static int gc_game_service_tel=0x7f020025;
        public static int gc_gamehall=0x7f020026;
        public static int gc_icon_extend=0x7f020027;
        public static int gc_icon_shrink=0x7f020028;
        public static int gc_logo=0x7f020029;
        public static int gc_member_green=0x7f02002a;
        public static int gc_member_yellow=0x7f02002b;
        public static int gc_more_game=0x7f02002c;
        public static int gc_notification_icon=0x7f02002d;
        public static int gc_online_service_logo=0x7f02002e;
        public static int gc_piccode=0x7f02002f;
        public static int gc_piccode_refresh=0x7f020030;
        public static int gc_recharge_sale=0x7f020031;
        public static int gc_recommend_flow_two=0x7f020032;
        public static int gc_recommend_hall=0x7f020033;
        public static int gc_share_qq=0x7f020034;
        public static int gc_share_sina=0x7f020035;
        public static int gc_share_sms=0x7f020036;
        public static int gc_share_weixin_timeline=0x7f020037;
        public static int gc_share_weixinfriend=0x7f020038;
        public static int gc_sound_off=0x7f020039;
        public static int gc_sound_on=0x7f02003a;
        public static int gc_start_cmcc=0x7f02003b;
        public static int gc_start_game=0x7f02003c;
        public static int gc_start_login=0x7f02003d;
        public static int gc_start_logo=0x7f02003e;
        public static int gc_step_focused=0x7f02003f;
        public static int gc_step_unfocus=0x7f020040;
        public static int gc_title_arrow=0x7f020041;
        public static int gc_title_exit=0x7f020042;
        public static int gc_title_logo=0x7f020043;
        public static int gc_user_center=0x7f020044;
        public static int gc_window=0x7f020045;
        public static int ic_launcher=0x7f020046;
        public static int logo_360=0x7f020047;
        public static int logo_ct=0x7f020048;

        /**
         * The background image of the button
         */
        public static int video_ads_button_blue=0x7f020049;
        public static int video_ads_glucredit=0x7f02004a;
        public static int video_ads_tv=0x7f02004b;
    }
    public static final class id {
        public static int LinearLayout01=0x7f0a0021;
        public static int RelativeLayout01=0x7f0a0022;
        public static int downloaderDashboard=0x7f0a0003;

        /**
         * View holding absolute progress (e.g., 2.4/10.0 MB).
         */
        public static int progressAsFraction=0x7f0a0004;

        /**
         * View holding the percentage (e.g., 25%, 87%, etc.).
         */
        public static int progressAsPercentage=0x7f0a0005;

        /**
         * View holding the average speed (e.g., 421 kb/s).
         */
        public static int progressAverageSpeed=0x7f0a0007;

        /**
         * View displaying progress as a graphical bar.
         */
        public static int progressBar=0x7f0a0006;

        /**
         * View holding an estimated time until the download is complete (e.g., 45 seconds left).
         */
        public static int progressTimeRemaining=0x7f0a0008;
        public static int pauseButton=0x7f0a0009;
        public static int cancelButton=0x7f0a000a;
        public static int approveCellular=0x7f0a000b;
        public static int textPausedParagraph1=0x7f0a000c;
        public static int textPausedParagraph2=0x7f0a000d;
        public static int resumeOverCellular=0x7f0a000f;
        public static int wifiSettingsButton=0x7f0a0010;
        public static int statusText=0x7f0a0002;
        public static int unpacking_asset_bundles_info_text=0x7f0a0011;

        public static int appIcon=0x7f0a0019;
        public static int progress_text=0x7f0a001a;
        public static int title=0x7f0a001b;
        public static int time_remaining=0x7f0a001c;
        public static int progress_bar_frame=0x7f0a001d;
        public static int progress_bar=0x7f0a001e;
        public static int paused_text=0x7f0a0020;
        public static int description=0x7f0a001f;

        /**
         * Webview to show the offer wall
         */
        public static int offersWebView=0x7f0a0025;

        /**
         * Progress bar to be shown when offer wall loads
         */
        public static int OfferProgressBar=0x7f0a0026;
        public static int PlayerLayout=0x7f0a0027;
        public static int NowPlaying=0x7f0a0028;

        /**
         * The video view to show
         */
        public static int VideoView=0x7f0a0029;

        /**
         * Webview to show the featured app
         */
        public static int FeaturedAppWebView=0x7f0a0023;

        /**
         * Progress bar to be shown when featured app loads
         */
        public static int FeaturedAppProgressBar=0x7f0a0024;

        public static int video_ads_button_watch_video=0x7f0a0001;
        public static int video_ads_button_tapjoy_offerwall=0x7f0a0000;
        public static int notification_img=0x7f0a0012;
        public static int notification_content=0x7f0a0013;
        public static int buttonRow=0x7f0a000e;
        public static int sandbox_purchase_sku_text=0x7f0a0014;
        public static int sandbox_purchase_payload_text=0x7f0a0015;
        public static int sandbox_purchase_buy_button=0x7f0a0016;
        public static int sandbox_purchase_cancel_button=0x7f0a0017;
        public static int sandbox_purchase_error_button=0x7f0a0018;
    }
    public static final class layout {
        public static int activity_video_ads=0x7f030000;
        public static int main=0x7f030001;
        public static int notification_message_pic=0x7f030002;
        public static int sandboxed_purchase=0x7f030003;
        public static int status_bar_ongoing_event_progress_bar=0x7f030004;
        public static int tapjoy_featured_app_web_view=0x7f030005;
        public static int tapjoy_offers_web_view=0x7f030006;
        public static int videoplayer=0x7f030007;
    }
    public static final class raw {
        public static int opening_sound=0x7f040000;
        public static int properties=0x7f040001;
    }
    public static final class string {
        public static int FLCN_ACHIEVE_ABOVE_AND_BEYOND=0x7f05005b;
        public static int FLCN_ACHIEVE_ACE_OF_THE_BASE=0x7f05006e;
        public static int FLCN_ACHIEVE_ACHIEVE_BULLS_EYE=0x7f05003e;
        public static int FLCN_ACHIEVE_ACHIEVE_COMMANDO=0x7f05003c;
        public static int FLCN_ACHIEVE_ACHIEVE_GRIM_REAPER=0x7f05003d;
        public static int FLCN_ACHIEVE_ACHIEVE_ROOKIE=0x7f05003b;
        public static int FLCN_ACHIEVE_ACHIEVE_SKULL_SMASHER=0x7f05003f;
        public static int FLCN_ACHIEVE_ANNIHILATOR=0x7f050058;
        public static int FLCN_ACHIEVE_ASSAULT_SPECIALIST=0x7f050045;
        public static int FLCN_ACHIEVE_AUTO_ASSAULT=0x7f050044;
        public static int FLCN_ACHIEVE_BACK_FROM_THE_DEAD=0x7f05006f;
        public static int FLCN_ACHIEVE_BAPTISM_BY_FIRE=0x7f050063;
        public static int FLCN_ACHIEVE_BASIC_FIRST_AID=0x7f050072;
        public static int FLCN_ACHIEVE_BEACH_STORMER=0x7f050056;
        public static int FLCN_ACHIEVE_CARNAGE=0x7f050049;
        public static int FLCN_ACHIEVE_COMBAT_MEDIC=0x7f050073;
        public static int FLCN_ACHIEVE_DEMOLISHER=0x7f05004f;
        public static int FLCN_ACHIEVE_DEMOLITON=0x7f050048;
        public static int FLCN_ACHIEVE_DESTRUCTION=0x7f050047;
        public static int FLCN_ACHIEVE_DOCTOR_OF_WAR=0x7f050074;
        public static int FLCN_ACHIEVE_DUTY_CALLS=0x7f05005a;
        public static int FLCN_ACHIEVE_EXPERIENCED_SOLDIER=0x7f050066;
        public static int FLCN_ACHIEVE_FIRST_BLOOD=0x7f05003a;
        public static int FLCN_ACHIEVE_FLYING_DOWN_TO_THE_GROUND=0x7f05006c;
        public static int FLCN_ACHIEVE_FRONTLINE_COMMANDO=0x7f050059;
        public static int FLCN_ACHIEVE_HATS_OFF=0x7f050051;
        public static int FLCN_ACHIEVE_HEAD_HUNTER=0x7f050040;
        public static int FLCN_ACHIEVE_HIGH_FIVE=0x7f050075;
        public static int FLCN_ACHIEVE_ITS_RAINING_PLANES=0x7f05006d;
        public static int FLCN_ACHIEVE_I_LOVE_BIG_GUNS=0x7f05004b;
        public static int FLCN_ACHIEVE_I_LOVE_EXPLOSIONS=0x7f05004d;
        public static int FLCN_ACHIEVE_I_LOVE_NURSES=0x7f050070;
        public static int FLCN_ACHIEVE_I_SEE_YOU=0x7f050061;
        public static int FLCN_ACHIEVE_KABOOM=0x7f050069;
        public static int FLCN_ACHIEVE_KILLING_SPREE=0x7f05005f;
        public static int FLCN_ACHIEVE_KING_OF_THE_BEACH=0x7f050057;
        public static int FLCN_ACHIEVE_KING_OF_THE_SNIPERS=0x7f050052;
        public static int FLCN_ACHIEVE_LAZARUS=0x7f050071;
        public static int FLCN_ACHIEVE_LEGEND=0x7f050077;
        public static int FLCN_ACHIEVE_LEGENDARY=0x7f050060;
        public static int FLCN_ACHIEVE_LIBERATOR=0x7f050055;
        public static int FLCN_ACHIEVE_MAN_OF_WAR=0x7f05005e;
        public static int FLCN_ACHIEVE_MASTER_BLASTER=0x7f05006a;
        public static int FLCN_ACHIEVE_MISSION_ACCOMPLISHED=0x7f050064;
        public static int FLCN_ACHIEVE_MY_GUN_IS_BIGGER_THAN_YOURS=0x7f050053;
        public static int FLCN_ACHIEVE_NOT_ON_MY_WATCH=0x7f05006b;
        public static int FLCN_ACHIEVE_NOWHERE_TO_HIDE=0x7f050062;
        public static int FLCN_ACHIEVE_ONE_AT_A_TIME=0x7f050041;
        public static int FLCN_ACHIEVE_PRAY_AND_SPRAY=0x7f050046;
        public static int FLCN_ACHIEVE_PRECISION_COUNTS=0x7f050050;
        public static int FLCN_ACHIEVE_PROBLEM_SOLVER=0x7f05005c;
        public static int FLCN_ACHIEVE_QUAD_THE_FUN=0x7f05004e;
        public static int FLCN_ACHIEVE_SEASONED_VETERAN=0x7f050067;
        public static int FLCN_ACHIEVE_SILVER_STAR=0x7f05005d;
        public static int FLCN_ACHIEVE_SINGLE_ACTION_PROFESSIONAL=0x7f050043;
        public static int FLCN_ACHIEVE_SLOW_BUT_DEADLY=0x7f050042;
        public static int FLCN_ACHIEVE_SNIPER_ASSASIN=0x7f050054;
        public static int FLCN_ACHIEVE_SUCCESSFUL_OPERATION=0x7f050065;
        public static int FLCN_ACHIEVE_THIS_IS_MY_BOOMSTICK=0x7f05004c;
        public static int FLCN_ACHIEVE_WAR_HERO=0x7f050068;
        public static int FLCN_ACHIEVE_WEAPON_MONGER=0x7f050076;
        public static int FLCN_ACHIEVE_WHAT_A_WASTE_OF_AMMO=0x7f05004a;
        public static int FLCN_BOARD_STARS=0x7f050078;
        public static int FLCN_BOARD_XP=0x7f050079;
        public static int app_name=0x7f05007c;
        public static int data_restored=0x7f050009;
        public static int exit_prompt_button_cancel=0x7f050003;
        public static int exit_prompt_button_exit=0x7f050002;
        public static int exit_prompt_message=0x7f050001;
        public static int exit_prompt_title=0x7f050000;
        public static int g_class_name=0x7f050038;
        public static int invalid_signature=0x7f050008;
        public static int kilobytes_per_second=0x7f05002e;
        public static int notification_download_complete=0x7f050015;
        public static int notification_download_failed=0x7f050016;
        public static int notification_prompt_button_no=0x7f050007;
        public static int notification_prompt_button_yes=0x7f050006;
        public static int notification_prompt_message=0x7f050005;
        public static int notification_prompt_title=0x7f050004;
        public static int pgs_app_id=0x7f050039;
        public static int sessionm_generic_error=0x7f05007b;
        public static int sessionm_network_error=0x7f05007a;
        public static int state_completed=0x7f05001c;
        public static int state_connecting=0x7f05001a;
        public static int state_downloading=0x7f05001b;
        public static int state_failed=0x7f050028;
        public static int state_failed_cancelled=0x7f050027;
        public static int state_failed_fetching_url=0x7f050025;
        public static int state_failed_sdcard_full=0x7f050026;
        public static int state_failed_unlicensed=0x7f050024;
        public static int state_fetching_url=0x7f050019;
        public static int state_idle=0x7f050018;
        public static int state_paused_by_request=0x7f05001f;
        public static int state_paused_need_cellular_permission=0x7f050020;
        public static int state_paused_network_setup_failure=0x7f05001e;
        public static int state_paused_network_unavailable=0x7f05001d;
        public static int state_paused_roaming=0x7f050022;
        public static int state_paused_sdcard_unavailable=0x7f050023;
        public static int state_paused_wifi_disabled=0x7f050021;
        public static int state_unknown=0x7f050017;
        public static int state_unpacking_resources=0x7f050029;
        public static int state_unpacking_resources_completed=0x7f05002a;
        public static int state_validating_resources=0x7f05002b;
        public static int state_validation_resources_completed=0x7f05002c;
        public static int text_button_cancel=0x7f050013;
        public static int text_button_cancel_verify=0x7f050014;
        public static int text_button_pause=0x7f050011;
        public static int text_button_resume=0x7f050012;
        public static int text_button_resume_cellular=0x7f05000c;
        public static int text_button_wifi_settings=0x7f05000d;
        public static int text_paused_cellular=0x7f05000a;
        public static int text_paused_cellular_2=0x7f05000b;
        public static int text_unpacking_resources_info=0x7f05002d;
        public static int text_validation_complete=0x7f05000f;
        public static int text_validation_failed=0x7f050010;
        public static int text_verifying_download=0x7f05000e;
        public static int time_remaining=0x7f05002f;
        public static int time_remaining_notification=0x7f050030;
        public static int upgrade_always=0x7f050036;
        public static int upgrade_button_exit=0x7f050034;
        public static int upgrade_button_launch=0x7f050033;
        public static int upgrade_button_upgrade=0x7f050032;
        public static int upgrade_force=0x7f050035;
        public static int upgrade_once=0x7f050037;
        public static int upgrade_title=0x7f050031;
        public static int video_ads_tapjoy_offer_wall=0x7f05007d;
        public static int video_ads_watch_video_ad_for_award=0x7f05007e;
        public static int video_ads_award_received=0x7f05007f;
        public static int video_ads_watch_video_ad=0x7f050080;
        public static int video_ads_currency_name=0x7f050081;
    }
    public static final class style {

        /** Dialog Theme */
        public static int Theme_dialog=0x7f080000;
        public static int VideoFullScreen=0x7f080001;
        public static int NotificationText=0x7f080002;
        public static int NotificationTextShadow=0x7f080003;
        public static int NotificationTitle=0x7f080004;
        public static int ButtonBackground=0x7f080005;
        public static int Theme_VideoAds=0x7f080006;
        public static int VideoAdsButtonStyle=0x7f080007;
    }
}
