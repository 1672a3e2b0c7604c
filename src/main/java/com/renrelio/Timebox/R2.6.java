package com.renrelio.Timebox;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * Every value below is a compile-time constant int, so javac copies it into each class that reads
 * it. Changing a value here has no effect on callers that are already compiled until they are
 * rebuilt. Each ID follows the Android 0xPPTTEEEE layout: a package byte, a type byte, then a
 * 16-bit entry index. The 0x7f package byte marks resources of this app, not the platform's 0x01.
 * The nested classes are listed as color, bool, attr, but their type bytes run the other way
 * (0x05, 0x04, 0x03), so file order says nothing about ID order.
 */
public final class R2 {

    /**
     * All color IDs share the prefix 0x7f05 and take entry indices 0x0000 to 0x00c5 with no gaps,
     * 198 in all. Indices follow ASCII name order, so inserting a name in that order shifts every
     * later value by one. Code must refer to these by field name and never store or compare raw
     * numbers across builds.
     */
    public static final class color {
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark=0x7f050000;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light=0x7f050001;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material=0x7f050002;
        @ColorRes
        public static final int abc_color_highlight_material=0x7f050003;
        @ColorRes
        public static final int abc_hint_foreground_material_dark=0x7f050004;
        @ColorRes
        public static final int abc_hint_foreground_material_light=0x7f050005;
        @ColorRes
        public static final int abc_input_method_navigation_guard=0x7f050006;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark=0x7f050007;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light=0x7f050008;
        @ColorRes
        public static final int abc_primary_text_material_dark=0x7f050009;
        @ColorRes
        public static final int abc_primary_text_material_light=0x7f05000a;
        @ColorRes
        public static final int abc_search_url_text=0x7f05000b;
        @ColorRes
        public static final int abc_search_url_text_normal=0x7f05000c;
        @ColorRes
        public static final int abc_search_url_text_pressed=0x7f05000d;
        @ColorRes
        public static final int abc_search_url_text_selected=0x7f05000e;
        @ColorRes
        public static final int abc_secondary_text_material_dark=0x7f05000f;
        @ColorRes
        public static final int abc_secondary_text_material_light=0x7f050010;
        @ColorRes
        public static final int abc_tint_btn_checkable=0x7f050011;
        @ColorRes
        public static final int abc_tint_default=0x7f050012;
        @ColorRes
        public static final int abc_tint_edittext=0x7f050013;
        @ColorRes
        public static final int abc_tint_seek_thumb=0x7f050014;
        @ColorRes
        public static final int abc_tint_spinner=0x7f050015;
        @ColorRes
        public static final int abc_tint_switch_thumb=0x7f050016;
        @ColorRes
        public static final int abc_tint_switch_track=0x7f050017;
        @ColorRes
        public static final int accent_material_dark=0x7f050018;
        @ColorRes
        public static final int accent_material_light=0x7f050019;
        @ColorRes
        public static final int animation_bg_color=0x7f05001a;
        @ColorRes
        public static final int app_backoun_line_color=0x7f05001b;
        /**
         * This sorts after app_backoun_line_color because '_' (0x5F) is below 'd' (0x64) in ASCII,
         * which is why that field takes the lower index 0x1b.
         */
        @ColorRes
        public static final int app_backound_color=0x7f05001c;
        @ColorRes
        public static final int back_ground_color=0x7f05001d;
        @ColorRes
        public static final int background_floating_material_dark=0x7f05001e;
        @ColorRes
        public static final int background_floating_material_light=0x7f05001f;
        @ColorRes
        public static final int background_material_dark=0x7f050020;
        @ColorRes
        public static final int background_material_light=0x7f050021;
        @ColorRes
        public static final int black=0x7f050022;
        @ColorRes
        public static final int black_overlay=0x7f050023;
        @ColorRes
        public static final int bottom_bar_background=0x7f050024;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark=0x7f050025;
        @ColorRes
        public static final int bright_foreground_disabled_material_light=0x7f050026;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark=0x7f050027;
        @ColorRes
        public static final int bright_foreground_inverse_material_light=0x7f050028;
        @ColorRes
        public static final int bright_foreground_material_dark=0x7f050029;
        @ColorRes
        public static final int bright_foreground_material_light=0x7f05002a;
        @ColorRes
        public static final int button_color=0x7f05002b;
        @ColorRes
        public static final int button_material_dark=0x7f05002c;
        @ColorRes
        public static final int button_material_light=0x7f05002d;
        @ColorRes
        public static final int color1=0x7f05002e;
        @ColorRes
        public static final int color2=0x7f05002f;
        @ColorRes
        public static final int color3=0x7f050030;
        @ColorRes
        public static final int color4=0x7f050031;
        @ColorRes
        public static final int color5=0x7f050032;
        @ColorRes
        public static final int color6=0x7f050033;
        @ColorRes
        public static final int color7=0x7f050034;
        @ColorRes
        public static final int color8=0x7f050035;
        @ColorRes
        public static final int default_circle_indicator_fill_color=0x7f050036;
        @ColorRes
        public static final int default_circle_indicator_page_color=0x7f050037;
        @ColorRes
        public static final int default_circle_indicator_stroke_color=0x7f050038;
        @ColorRes
        public static final int default_line_indicator_selected_color=0x7f050039;
        @ColorRes
        public static final int default_line_indicator_unselected_color=0x7f05003a;
        @ColorRes
        public static final int default_title_indicator_footer_color=0x7f05003b;
        @ColorRes
        public static final int default_title_indicator_selected_color=0x7f05003c;
        @ColorRes
        public static final int default_title_indicator_text_color=0x7f05003d;
        @ColorRes
        public static final int default_underline_indicator_selected_color=0x7f05003e;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color=0x7f05003f;
        @ColorRes
        public static final int design_error=0x7f050040;
        @ColorRes
        public static final int design_fab_shadow_end_color=0x7f050041;
        @ColorRes
        public static final int design_fab_shadow_mid_color=0x7f050042;
        @ColorRes
        public static final int design_fab_shadow_start_color=0x7f050043;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color=0x7f050044;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color=0x7f050045;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color=0x7f050046;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color=0x7f050047;
        @ColorRes
        public static final int design_snackbar_background_color=0x7f050048;
        @ColorRes
        public static final int design_textinput_error_color_dark=0x7f050049;
        @ColorRes
        public static final int design_textinput_error_color_light=0x7f05004a;
        @ColorRes
        public static final int design_tint_password_toggle=0x7f05004b;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark=0x7f05004c;
        @ColorRes
        public static final int dim_foreground_disabled_material_light=0x7f05004d;
        @ColorRes
        public static final int dim_foreground_material_dark=0x7f05004e;
        @ColorRes
        public static final int dim_foreground_material_light=0x7f05004f;
        @ColorRes
        public static final int fm_select=0x7f050050;
        @ColorRes
        public static final int font_color=0x7f050051;
        @ColorRes
        public static final int foreground_material_dark=0x7f050052;
        @ColorRes
        public static final int foreground_material_light=0x7f050053;
        @ColorRes
        public static final int gray=0x7f050054;
        @ColorRes
        public static final int gray2=0x7f050055;
        @ColorRes
        public static final int gray3=0x7f050056;
        @ColorRes
        public static final int gray_font=0x7f050057;
        @ColorRes
        public static final int highlighted_text_material_dark=0x7f050058;
        @ColorRes
        public static final int highlighted_text_material_light=0x7f050059;
        @ColorRes
        public static final int light_yellow=0x7f05005a;
        @ColorRes
        public static final int material_blue_grey_800=0x7f05005b;
        @ColorRes
        public static final int material_blue_grey_900=0x7f05005c;
        @ColorRes
        public static final int material_blue_grey_950=0x7f05005d;
        @ColorRes
        public static final int material_deep_teal_200=0x7f05005e;
        @ColorRes
        public static final int material_deep_teal_500=0x7f05005f;
        @ColorRes
        public static final int material_grey_100=0x7f050060;
        @ColorRes
        public static final int material_grey_300=0x7f050061;
        @ColorRes
        public static final int material_grey_50=0x7f050062;
        @ColorRes
        public static final int material_grey_600=0x7f050063;
        @ColorRes
        public static final int material_grey_800=0x7f050064;
        @ColorRes
        public static final int material_grey_850=0x7f050065;
        @ColorRes
        public static final int material_grey_900=0x7f050066;
        @ColorRes
        public static final int mix_left=0x7f050067;
        @ColorRes
        public static final int mix_right=0x7f050068;
        @ColorRes
        public static final int notification_action_color_filter=0x7f050069;
        @ColorRes
        public static final int notification_icon_bg_color=0x7f05006a;
        @ColorRes
        public static final int notification_material_background_media_default_color=0x7f05006b;
        @ColorRes
        public static final int primary_dark_material_dark=0x7f05006c;
        @ColorRes
        public static final int primary_dark_material_light=0x7f05006d;
        @ColorRes
        public static final int primary_material_dark=0x7f05006e;
        @ColorRes
        public static final int primary_material_light=0x7f05006f;
        @ColorRes
        public static final int primary_text_default_material_dark=0x7f050070;
        @ColorRes
        public static final int primary_text_default_material_light=0x7f050071;
        @ColorRes
        public static final int primary_text_disabled_material_dark=0x7f050072;
        @ColorRes
        public static final int primary_text_disabled_material_light=0x7f050073;
        @ColorRes
        public static final int rc_ad_file_list_no_select_file_text_state=0x7f050074;
        @ColorRes
        public static final int rc_ad_file_list_select_file_text_state=0x7f050075;
        @ColorRes
        public static final int rc_conversation_list_divider_color=0x7f050076;
        @ColorRes
        public static final int rc_conversation_top_bg=0x7f050077;
        @ColorRes
        public static final int rc_divider_color=0x7f050078;
        @ColorRes
        public static final int rc_divider_line=0x7f050079;
        @ColorRes
        public static final int rc_draft_color=0x7f05007a;
        @ColorRes
        public static final int rc_emoji_grid_item_bg=0x7f05007b;
        @ColorRes
        public static final int rc_extension_black=0x7f05007c;
        @ColorRes
        public static final int rc_extension_normal=0x7f05007d;
        @ColorRes
        public static final int rc_input_bg=0x7f05007e;
        @ColorRes
        public static final int rc_input_gap_color=0x7f05007f;
        @ColorRes
        public static final int rc_location_text=0x7f050080;
        @ColorRes
        public static final int rc_main_theme=0x7f050081;
        @ColorRes
        public static final int rc_mentioned_color=0x7f050082;
        @ColorRes
        public static final int rc_message_user_name=0x7f050083;
        @ColorRes
        public static final int rc_normal_bg=0x7f050084;
        @ColorRes
        public static final int rc_notice_normal=0x7f050085;
        @ColorRes
        public static final int rc_notice_text=0x7f050086;
        @ColorRes
        public static final int rc_notice_warning=0x7f050087;
        @ColorRes
        public static final int rc_notification_bg=0x7f050088;
        @ColorRes
        public static final int rc_picprev_toolbar_transparent=0x7f050089;
        @ColorRes
        public static final int rc_picsel_catalog_shadow=0x7f05008a;
        @ColorRes
        public static final int rc_picsel_grid_mask=0x7f05008b;
        @ColorRes
        public static final int rc_picsel_grid_mask_pressed=0x7f05008c;
        @ColorRes
        public static final int rc_picsel_toolbar=0x7f05008d;
        @ColorRes
        public static final int rc_picsel_toolbar_send_disable=0x7f05008e;
        @ColorRes
        public static final int rc_picsel_toolbar_send_normal=0x7f05008f;
        @ColorRes
        public static final int rc_picsel_toolbar_send_pressed=0x7f050090;
        @ColorRes
        public static final int rc_picsel_toolbar_send_text_disable=0x7f050091;
        @ColorRes
        public static final int rc_picsel_toolbar_send_text_normal=0x7f050092;
        @ColorRes
        public static final int rc_picsel_toolbar_transparent=0x7f050093;
        @ColorRes
        public static final int rc_plugins_bg=0x7f050094;
        @ColorRes
        public static final int rc_popup_dialog_list_divider_color=0x7f050095;
        @ColorRes
        public static final int rc_popup_dialog_prompt_cancel_color=0x7f050096;
        @ColorRes
        public static final int rc_popup_dialog_prompt_clear_color=0x7f050097;
        @ColorRes
        public static final int rc_popup_dialog_prompt_ok_color=0x7f050098;
        @ColorRes
        public static final int rc_popup_dialog_text_color=0x7f050099;
        @ColorRes
        public static final int rc_read_receipt_status=0x7f05009a;
        @ColorRes
        public static final int rc_text_color_primary=0x7f05009b;
        @ColorRes
        public static final int rc_text_color_primary_inverse=0x7f05009c;
        @ColorRes
        public static final int rc_text_color_secondary=0x7f05009d;
        @ColorRes
        public static final int rc_text_color_tertiary=0x7f05009e;
        @ColorRes
        public static final int rc_text_voice=0x7f05009f;
        @ColorRes
        public static final int rc_voice_cancel=0x7f0500a0;
        @ColorRes
        public static final int rc_voice_color=0x7f0500a1;
        @ColorRes
        public static final int rc_voice_color_left=0x7f0500a2;
        @ColorRes
        public static final int rc_voice_color_right=0x7f0500a3;
        @ColorRes
        public static final int rc_web_progress_bar=0x7f0500a4;
        @ColorRes
        public static final int ripple_material_dark=0x7f0500a5;
        @ColorRes
        public static final int ripple_material_light=0x7f0500a6;
        @ColorRes
        public static final int secondary_text_default_material_dark=0x7f0500a7;
        @ColorRes
        public static final int secondary_text_default_material_light=0x7f0500a8;
        @ColorRes
        public static final int secondary_text_disabled_material_dark=0x7f0500a9;
        @ColorRes
        public static final int secondary_text_disabled_material_light=0x7f0500aa;
        @ColorRes
        public static final int swatches_color1=0x7f0500ab;
        @ColorRes
        public static final int swatches_color2=0x7f0500ac;
        @ColorRes
        public static final int swatches_color3=0x7f0500ad;
        @ColorRes
        public static final int swatches_color4=0x7f0500ae;
        @ColorRes
        public static final int swatches_color5=0x7f0500af;
        @ColorRes
        public static final int swatches_color6=0x7f0500b0;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark=0x7f0500b1;
        @ColorRes
        public static final int switch_thumb_disabled_material_light=0x7f0500b2;
        @ColorRes
        public static final int switch_thumb_material_dark=0x7f0500b3;
        @ColorRes
        public static final int switch_thumb_material_light=0x7f0500b4;
        @ColorRes
        public static final int switch_thumb_normal_material_dark=0x7f0500b5;
        @ColorRes
        public static final int switch_thumb_normal_material_light=0x7f0500b6;
        /**
         * The mixed-case name still sorts by ASCII code: "to" falls after "sw" and before "tr",
         * giving entry 0xb7.
         */
        @ColorRes
        public static final int toolbarColor=0x7f0500b7;
        @ColorRes
        public static final int transparent=0x7f0500b8;
        @ColorRes
        public static final int verify_background=0x7f0500b9;
        @ColorRes
        public static final int vpi__background_holo_dark=0x7f0500ba;
        @ColorRes
        public static final int vpi__background_holo_light=0x7f0500bb;
        @ColorRes
        public static final int vpi__bright_foreground_disabled_holo_dark=0x7f0500bc;
        @ColorRes
        public static final int vpi__bright_foreground_disabled_holo_light=0x7f0500bd;
        @ColorRes
        public static final int vpi__bright_foreground_holo_dark=0x7f0500be;
        @ColorRes
        public static final int vpi__bright_foreground_holo_light=0x7f0500bf;
        @ColorRes
        public static final int vpi__bright_foreground_inverse_holo_dark=0x7f0500c0;
        @ColorRes
        public static final int vpi__bright_foreground_inverse_holo_light=0x7f0500c1;
        @ColorRes
        public static final int vpi__dark_theme=0x7f0500c2;
        @ColorRes
        public static final int vpi__light_theme=0x7f0500c3;
        @ColorRes
        public static final int watch_btn_color=0x7f0500c4;
        /**
         * Worked example: 0x7f0500c5 splits into package 0x7f, type 0x05 and entry 0xc5 = 197, the
         * last of the 198 color entries.
         */
        @ColorRes
        public static final int white=0x7f0500c5;
    }

    /**
     * Bool IDs use type byte 0x04 and entries 0x0000 to 0x0012, 19 in all, dense and in name order
     * like the colors. Each names a boolean resource whose value can differ per device
     * configuration, so read it through Resources at run time instead of treating it as a fixed
     * flag.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs=0x7f040000;
        @BoolRes
        public static final int abc_allow_stacked_button_bar=0x7f040001;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps=0x7f040002;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside=0x7f040003;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=0x7f040004;
        @BoolRes
        public static final int default_circle_indicator_centered=0x7f040005;
        @BoolRes
        public static final int default_circle_indicator_snap=0x7f040006;
        @BoolRes
        public static final int default_line_indicator_centered=0x7f040007;
        @BoolRes
        public static final int default_title_indicator_selected_bold=0x7f040008;
        @BoolRes
        public static final int default_underline_indicator_fades=0x7f040009;
        @BoolRes
        public static final int rc_enable_mentioned_message=0x7f04000a;
        @BoolRes
        public static final int rc_enable_message_recall=0x7f04000b;
        @BoolRes
        public static final int rc_enable_sync_read_status=0x7f04000c;
        @BoolRes
        public static final int rc_extension_history=0x7f04000d;
        @BoolRes
        public static final int rc_is_show_warning_notification=0x7f04000e;
        @BoolRes
        public static final int rc_play_audio_continuous=0x7f04000f;
        @BoolRes
        public static final int rc_read_receipt=0x7f040010;
        @BoolRes
        public static final int rc_stop_custom_service_when_quit=0x7f040011;
        @BoolRes
        public static final int rc_typing_status=0x7f040012;
    }

    /**
     * Attr IDs use type byte 0x03 and entries 0x0000 to 0x0057, 88 in all. An attribute ID names a
     * slot that is resolved against a theme or style, not a value. The six RC entries come first
     * because uppercase letters sort before lowercase in ASCII.
     */
    public static final class attr {
        @AttrRes
        public static final int RCCornerRadius=0x7f030000;
        @AttrRes
        public static final int RCDefDrawable=0x7f030001;
        @AttrRes
        public static final int RCMask=0x7f030002;
        @AttrRes
        public static final int RCMinShortSideSize=0x7f030003;
        @AttrRes
        public static final int RCShape=0x7f030004;
        @AttrRes
        public static final int RCStyle=0x7f030005;
        /**
         * Worked example: 0x7f030006 is package 0x7f, type 0x03, entry 6, directly after the six
         * RC entries at indices 0 to 5.
         */
        @AttrRes
        public static final int actionBarDivider=0x7f030006;
        @AttrRes
        public static final int actionBarItemBackground=0x7f030007;
        @AttrRes
        public static final int actionBarPopupTheme=0x7f030008;
        @AttrRes
        public static final int actionBarSize=0x7f030009;
        @AttrRes
        public static final int actionBarSplitStyle=0x7f03000a;
        @AttrRes
        public static final int actionBarStyle=0x7f03000b;
        @AttrRes
        public static final int actionBarTabBarStyle=0x7f03000c;
        @AttrRes
        public static final int actionBarTabStyle=0x7f03000d;
        @AttrRes
        public static final int actionBarTabTextStyle=0x7f03000e;
        @AttrRes
        public static final int actionBarTheme=0x7f03000f;
        @AttrRes
        public static final int actionBarWidgetTheme=0x7f030010;
        @AttrRes
        public static final int actionButtonStyle=0x7f030011;
        @AttrRes
        public static final int actionDropDownStyle=0x7f030012;
        @AttrRes
        public static final int actionLayout=0x7f030013;
        @AttrRes
        public static final int actionMenuTextAppearance=0x7f030014;
        @AttrRes
        public static final int actionMenuTextColor=0x7f030015;
        @AttrRes
        public static final int actionModeBackground=0x7f030016;
        @AttrRes
        public static final int actionModeCloseButtonStyle=0x7f030017;
        @AttrRes
        public static final int actionModeCloseDrawable=0x7f030018;
        @AttrRes
        public static final int actionModeCopyDrawable=0x7f030019;
        @AttrRes
        public static final int actionModeCutDrawable=0x7f03001a;
        @AttrRes
        public static final int actionModeFindDrawable=0x7f03001b;
        @AttrRes
        public static final int actionModePasteDrawable=0x7f03001c;
        @AttrRes
        public static final int actionModePopupWindowStyle=0x7f03001d;
        @AttrRes
        public static final int actionModeSelectAllDrawable=0x7f03001e;
        @AttrRes
        public static final int actionModeShareDrawable=0x7f03001f;
        @AttrRes
        public static final int actionModeSplitBackground=0x7f030020;
        @AttrRes
        public static final int actionModeStyle=0x7f030021;
        @AttrRes
        public static final int actionModeWebSearchDrawable=0x7f030022;
        @AttrRes
        public static final int actionOverflowButtonStyle=0x7f030023;
        @AttrRes
        public static final int actionOverflowMenuStyle=0x7f030024;
        @AttrRes
        public static final int actionProviderClass=0x7f030025;
        @AttrRes
        public static final int actionViewClass=0x7f030026;
        @AttrRes
        public static final int activityChooserViewStyle=0x7f030027;
        @AttrRes
        public static final int actualImageScaleType=0x7f030028;
        @AttrRes
        public static final int actualImageUri=0x7f030029;
        @AttrRes
        public static final int alertDialogButtonGroupStyle=0x7f03002a;
        @AttrRes
        public static final int alertDialogCenterButtons=0x7f03002b;
        @AttrRes
        public static final int alertDialogStyle=0x7f03002c;
        @AttrRes
        public static final int alertDialogTheme=0x7f03002d;
        @AttrRes
        public static final int allowStacking=0x7f03002e;
        @AttrRes
        public static final int alpha=0x7f03002f;
        @AttrRes
        public static final int arrowHeadLength=0x7f030030;
        @AttrRes
        public static final int arrowShaftLength=0x7f030031;
        @AttrRes
        public static final int autoCompleteTextViewStyle=0x7f030032;
        @AttrRes
        public static final int autoLoadMore=0x7f030033;
        @AttrRes
        public static final int autoRefresh=0x7f030034;
        @AttrRes
        public static final int background=0x7f030035;
        @AttrRes
        public static final int backgroundImage=0x7f030036;
        @AttrRes
        public static final int backgroundSplit=0x7f030037;
        @AttrRes
        public static final int backgroundStacked=0x7f030038;
        @AttrRes
        public static final int backgroundTint=0x7f030039;
        @AttrRes
        public static final int backgroundTintMode=0x7f03003a;
        @AttrRes
        public static final int barLength=0x7f03003b;
        @AttrRes
        public static final int behavior_autoHide=0x7f03003c;
        @AttrRes
        public static final int behavior_hideable=0x7f03003d;
        @AttrRes
        public static final int behavior_overlapTop=0x7f03003e;
        @AttrRes
        public static final int behavior_peekHeight=0x7f03003f;
        @AttrRes
        public static final int behavior_skipCollapsed=0x7f030040;
        @AttrRes
        public static final int behindOffset=0x7f030041;
        @AttrRes
        public static final int behindScrollScale=0x7f030042;
        @AttrRes
        public static final int behindWidth=0x7f030043;
        @AttrRes
        public static final int bmHeight=0x7f030044;
        @AttrRes
        public static final int bmWidth=0x7f030045;
        @AttrRes
        public static final int borderRadius=0x7f030046;
        @AttrRes
        public static final int borderWidth=0x7f030047;
        /**
         * Name order is by ASCII code and is not case-insensitive. Uppercase 'W' (0x57) sorts
         * before '_' (0x5F), which sorts before lowercase 'l' (0x6C), so borderWidth, border_color
         * and borderlessButtonStyle land in that order.
         */
        @AttrRes
        public static final int border_color=0x7f030048;
        @AttrRes
        public static final int border_width=0x7f030049;
        @AttrRes
        public static final int borderlessButtonStyle=0x7f03004a;
        @AttrRes
        public static final int bottomSheetDialogTheme=0x7f03004b;
        @AttrRes
        public static final int bottomSheetStyle=0x7f03004c;
        @AttrRes
        public static final int buttonBarButtonStyle=0x7f03004d;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle=0x7f03004e;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle=0x7f03004f;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle=0x7f030050;
        @AttrRes
        public static final int buttonBarStyle=0x7f030051;
        @AttrRes
        public static final int buttonGravity=0x7f030052;
        @AttrRes
        public static final int buttonPanelSideLayout=0x7f030053;
        @AttrRes
        public static final int buttonStyle=0x7f030054;
        @AttrRes
        public static final int buttonStyleSmall=0x7f030055;
        @AttrRes
        public static final int buttonTint=0x7f030056;
        @AttrRes
        public static final int buttonTintMode=0x7f030057;
    }
}
