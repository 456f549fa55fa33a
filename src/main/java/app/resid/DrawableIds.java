/*
 * Holds a fixed table of named int constants and no behaviour: each field is a compile-time
 * constant, so javac copies its literal value into every class that reads it, and callers use the
 * names instead of the raw numbers. Across the whole table the values rise strictly from top to
 * bottom, and the names run in ascending character order, so the larger value always belongs to
 * the name that sorts later. The values are not packed: some ranges run with no gaps, and others
 * skip numbers, which later comments point out with worked figures. There is no state to share and
 * no call order to keep; the only code besides the fields is a private constructor.
 */
package app.resid;

/**
 * Declared final and given only a private constructor, so the type can be neither subclassed nor
 * instantiated and serves purely as a namespace for its static fields. All 465 fields are public
 * static final int with literal initialisers, which makes each one a constant expression usable in
 * switch case labels and annotation values. Because the compiler inlines those literals into
 * callers, changing a number here has no effect on already compiled classes that read it until
 * they are recompiled too.
 */
public final class DrawableIds {

    /**
     * The 79 abc_ constants form one gap-free run, from 2131230728 here to 2131230806 at
     * abc_vector_test. Each value is the one above it plus one, so the value of the k-th abc_
     * field (counting from zero) is 2131230728 + k. For example, abc_btn_check_material is the
     * fourth, k = 3, giving 2131230731. Inserting a field inside this run without renumbering the
     * ones after it would either repeat a value or break the rising order the rest of the table
     * follows.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230728;

    public static final int abc_action_bar_item_background_material = 2131230729;

    public static final int abc_btn_borderless_material = 2131230730;

    public static final int abc_btn_check_material = 2131230731;

    public static final int abc_btn_check_material_anim = 2131230732;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230733;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230734;

    public static final int abc_btn_colored_material = 2131230735;

    public static final int abc_btn_default_mtrl_shape = 2131230736;

    public static final int abc_btn_radio_material = 2131230737;

    public static final int abc_btn_radio_material_anim = 2131230738;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230739;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230740;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230741;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230742;

    public static final int abc_cab_background_internal_bg = 2131230743;

    public static final int abc_cab_background_top_material = 2131230744;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230745;

    public static final int abc_control_background_material = 2131230746;

    public static final int abc_dialog_material_background = 2131230747;

    public static final int abc_edit_text_material = 2131230748;

    public static final int abc_ic_ab_back_material = 2131230749;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230750;

    public static final int abc_ic_clear_material = 2131230751;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230752;

    public static final int abc_ic_go_search_api_material = 2131230753;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230754;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230755;

    public static final int abc_ic_menu_overflow_material = 2131230756;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230757;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230758;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230759;

    public static final int abc_ic_search_api_material = 2131230760;

    public static final int abc_ic_voice_search_api_material = 2131230761;

    public static final int abc_item_background_holo_dark = 2131230762;

    public static final int abc_item_background_holo_light = 2131230763;

    public static final int abc_list_divider_material = 2131230764;

    public static final int abc_list_divider_mtrl_alpha = 2131230765;

    public static final int abc_list_focused_holo = 2131230766;

    public static final int abc_list_longpressed_holo = 2131230767;

    public static final int abc_list_pressed_holo_dark = 2131230768;

    public static final int abc_list_pressed_holo_light = 2131230769;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230770;

    public static final int abc_list_selector_background_transition_holo_light = 2131230771;

    public static final int abc_list_selector_disabled_holo_dark = 2131230772;

    public static final int abc_list_selector_disabled_holo_light = 2131230773;

    public static final int abc_list_selector_holo_dark = 2131230774;

    public static final int abc_list_selector_holo_light = 2131230775;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230776;

    public static final int abc_popup_background_mtrl_mult = 2131230777;

    public static final int abc_ratingbar_indicator_material = 2131230778;

    public static final int abc_ratingbar_material = 2131230779;

    public static final int abc_ratingbar_small_material = 2131230780;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230781;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230782;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230783;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230784;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230785;

    public static final int abc_seekbar_thumb_material = 2131230786;

    public static final int abc_seekbar_tick_mark_material = 2131230787;

    public static final int abc_seekbar_track_material = 2131230788;

    public static final int abc_spinner_mtrl_am_alpha = 2131230789;

    public static final int abc_spinner_textfield_background_material = 2131230790;

    public static final int abc_star_black_48dp = 2131230791;

    public static final int abc_star_half_black_48dp = 2131230792;

    public static final int abc_switch_thumb_material = 2131230793;

    public static final int abc_switch_track_mtrl_alpha = 2131230794;

    public static final int abc_tab_indicator_material = 2131230795;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;

    public static final int abc_text_cursor_material = 2131230797;

    public static final int abc_text_select_handle_left_mtrl = 2131230798;

    public static final int abc_text_select_handle_middle_mtrl = 2131230799;

    public static final int abc_text_select_handle_right_mtrl = 2131230800;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230801;

    public static final int abc_textfield_default_mtrl_alpha = 2131230802;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230803;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230804;

    public static final int abc_textfield_search_material = 2131230805;

    public static final int abc_vector_test = 2131230806;

    /**
     * The sequence jumps here from 2131230806 to 2131230823, so the 16 values 2131230807 through
     * 2131230822 belong to no field in the class. Lookups that walk the numbers one at a time must
     * expect such holes rather than assume every integer in the range has a name.
     */
    public static final int aurora_picture_not_found = 2131230823;

    /**
     * Another gap comes just before this field: 2131230824 through 2131230856, 33 values, are
     * unused. From avatar_icon the next four fields are consecutive, 2131230857 to 2131230860,
     * ending at back_drawable.
     */
    public static final int avatar_icon = 2131230857;

    public static final int avd_hide_password = 2131230858;

    public static final int avd_show_password = 2131230859;

    public static final int back_drawable = 2131230860;

    /**
     * black_dot takes 2131230863, skipping 2131230861 and 2131230862 after back_drawable, so the
     * rise between neighbours is 3 here rather than 1.
     */
    public static final int black_dot = 2131230863;

    /**
     * The eight btn_ constants run without gaps from 2131230864 to 2131230871, directly after
     * black_dot, with checkbox names before radio names as the character order requires ('c' sorts
     * before 'r').
     */
    public static final int btn_checkbox_checked_mtrl = 2131230864;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230865;

    public static final int btn_checkbox_unchecked_mtrl = 2131230866;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230867;

    public static final int btn_radio_off_mtrl = 2131230868;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230869;

    public static final int btn_radio_on_mtrl = 2131230870;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230871;

    /**
     * After btn_radio_on_to_off_mtrl_animation at 2131230871 the numbers skip 2131230872 through
     * 2131230880, nine values, so comment_drawable starts at 2131230881. The three comment fields
     * are consecutive; comment_drawable sorts before comments_drawable_blue because '_' (code 95)
     * is smaller than 's' (code 115).
     */
    public static final int comment_drawable = 2131230881;

    public static final int comments_drawable_blue = 2131230882;

    public static final int comments_drawable_white = 2131230883;

    /**
     * The five design_ constants cover 2131230903 to 2131230907 with no gaps, after an unused
     * stretch of 19 values, 2131230884 through 2131230902, following comments_drawable_white.
     */
    public static final int design_fab_background = 2131230903;

    public static final int design_ic_visibility = 2131230904;

    public static final int design_ic_visibility_off = 2131230905;

    public static final int design_password_eye = 2131230906;

    public static final int design_snackbar_background = 2131230907;

    /**
     * The emoji_01_ block holds 36 consecutive values, 2131230910 to 2131230945. Within it a name
     * with a numeric suffix follows its base name, for example emoji_01_angry at 2131230910 and
     * emoji_01_angry_1 at 2131230911, because the base name is a prefix of the suffixed one and
     * therefore sorts first. Two values, 2131230908 and 2131230909, are skipped before the block
     * starts.
     */
    public static final int emoji_01_angry = 2131230910;

    public static final int emoji_01_angry_1 = 2131230911;

    public static final int emoji_01_bored = 2131230912;

    public static final int emoji_01_bored_1 = 2131230913;

    public static final int emoji_01_bored_2 = 2131230914;

    public static final int emoji_01_confused = 2131230915;

    public static final int emoji_01_confused_1 = 2131230916;

    public static final int emoji_01_crying = 2131230917;

    public static final int emoji_01_crying_1 = 2131230918;

    public static final int emoji_01_embarrassed = 2131230919;

    public static final int emoji_01_emoticons = 2131230920;

    public static final int emoji_01_happy = 2131230921;

    public static final int emoji_01_happy_1 = 2131230922;

    public static final int emoji_01_happy_2 = 2131230923;

    public static final int emoji_01_happy_3 = 2131230924;

    public static final int emoji_01_happy_4 = 2131230925;

    public static final int emoji_01_ill = 2131230926;

    public static final int emoji_01_in_love = 2131230927;

    public static final int emoji_01_kissing = 2131230928;

    public static final int emoji_01_mad = 2131230929;

    public static final int emoji_01_nerd = 2131230930;

    public static final int emoji_01_ninja = 2131230931;

    public static final int emoji_01_quiet = 2131230932;

    public static final int emoji_01_sad = 2131230933;

    public static final int emoji_01_secret = 2131230934;

    public static final int emoji_01_smart = 2131230935;

    public static final int emoji_01_smile = 2131230936;

    public static final int emoji_01_smiling = 2131230937;

    public static final int emoji_01_surprised = 2131230938;

    public static final int emoji_01_surprised_1 = 2131230939;

    public static final int emoji_01_suspicious = 2131230940;

    public static final int emoji_01_suspicious_1 = 2131230941;

    public static final int emoji_01_tongue_out = 2131230942;

    public static final int emoji_01_tongue_out_1 = 2131230943;

    public static final int emoji_01_unhappy = 2131230944;

    public static final int emoji_01_wink = 2131230945;

    /**
     * The emoji_02_ block continues straight on from emoji_01_wink with no gap and holds 50
     * consecutive values, 2131230946 to 2131230995. Its first value equals the emoji_01_ start
     * plus the 36 entries of that block: 2131230910 + 36 = 2131230946.
     */
    public static final int emoji_02_angel = 2131230946;

    public static final int emoji_02_angry = 2131230947;

    public static final int emoji_02_astonished = 2131230948;

    public static final int emoji_02_astonished_1 = 2131230949;

    public static final int emoji_02_confused = 2131230950;

    public static final int emoji_02_cool = 2131230951;

    public static final int emoji_02_cool_1 = 2131230952;

    public static final int emoji_02_cry = 2131230953;

    public static final int emoji_02_cry_1 = 2131230954;

    public static final int emoji_02_devil = 2131230955;

    public static final int emoji_02_dizzy = 2131230956;

    public static final int emoji_02_expressionless = 2131230957;

    public static final int emoji_02_flushed = 2131230958;

    public static final int emoji_02_happy = 2131230959;

    public static final int emoji_02_happy_1 = 2131230960;

    public static final int emoji_02_happy_2 = 2131230961;

    public static final int emoji_02_in_love = 2131230962;

    public static final int emoji_02_injury = 2131230963;

    public static final int emoji_02_joy = 2131230964;

    public static final int emoji_02_kiss = 2131230965;

    public static final int emoji_02_kiss_1 = 2131230966;

    public static final int emoji_02_kiss_2 = 2131230967;

    public static final int emoji_02_mask = 2131230968;

    public static final int emoji_02_mute = 2131230969;

    public static final int emoji_02_neutral = 2131230970;

    public static final int emoji_02_sad = 2131230971;

    public static final int emoji_02_sad_1 = 2131230972;

    public static final int emoji_02_scared = 2131230973;

    public static final int emoji_02_scared_1 = 2131230974;

    public static final int emoji_02_secret = 2131230975;

    public static final int emoji_02_shocked = 2131230976;

    public static final int emoji_02_sick = 2131230977;

    public static final int emoji_02_sleeping = 2131230978;

    public static final int emoji_02_smile = 2131230979;

    public static final int emoji_02_smile_1 = 2131230980;

    public static final int emoji_02_smiling = 2131230981;

    public static final int emoji_02_smiling_1 = 2131230982;

    public static final int emoji_02_smirking = 2131230983;

    public static final int emoji_02_surprised = 2131230984;

    public static final int emoji_02_sweat = 2131230985;

    public static final int emoji_02_thinking = 2131230986;

    public static final int emoji_02_tired = 2131230987;

    public static final int emoji_02_tongue = 2131230988;

    public static final int emoji_02_tongue_1 = 2131230989;

    public static final int emoji_02_tongue_2 = 2131230990;

    public static final int emoji_02_unamused = 2131230991;

    public static final int emoji_02_vomiting = 2131230992;

    public static final int emoji_02_vomiting_1 = 2131230993;

    public static final int emoji_02_wink = 2131230994;

    public static final int emoji_02_zombie = 2131230995;

    /**
     * emoji_delete_drawable takes 2131230996, one past emoji_02_zombie, so every field whose name
     * starts with emoji_ sits in a single unbroken run of 36 + 50 + 1 = 87 values from 2131230910
     * to 2131230996. It comes last among them because 'd' sorts after the '0' that begins the
     * other suffixes.
     */
    public static final int emoji_delete_drawable = 2131230996;

    /**
     * The 79 exo_ constants run without gaps from 2131230997 to 2131231075, starting one past
     * emoji_delete_drawable. Their sub-prefixes follow character order: exo_controls_, exo_edit_,
     * exo_ic_, exo_icon_, exo_notification_, exo_rounded_, then exo_styled_controls_. exo_ic_
     * precedes exo_icon_ since '_' is smaller than 'o'.
     */
    public static final int exo_controls_fastforward = 2131230997;

    public static final int exo_controls_fullscreen_enter = 2131230998;

    public static final int exo_controls_fullscreen_exit = 2131230999;

    public static final int exo_controls_next = 2131231000;

    public static final int exo_controls_pause = 2131231001;

    public static final int exo_controls_play = 2131231002;

    public static final int exo_controls_previous = 2131231003;

    public static final int exo_controls_repeat_all = 2131231004;

    public static final int exo_controls_repeat_off = 2131231005;

    public static final int exo_controls_repeat_one = 2131231006;

    public static final int exo_controls_rewind = 2131231007;

    public static final int exo_controls_shuffle_off = 2131231008;

    public static final int exo_controls_shuffle_on = 2131231009;

    public static final int exo_controls_vr = 2131231010;

    public static final int exo_edit_mode_logo = 2131231011;

    public static final int exo_ic_audiotrack = 2131231012;

    public static final int exo_ic_check = 2131231013;

    public static final int exo_ic_chevron_left = 2131231014;

    public static final int exo_ic_chevron_right = 2131231015;

    public static final int exo_ic_default_album_image = 2131231016;

    public static final int exo_ic_forward = 2131231017;

    public static final int exo_ic_fullscreen_enter = 2131231018;

    public static final int exo_ic_fullscreen_exit = 2131231019;

    public static final int exo_ic_pause_circle_filled = 2131231020;

    public static final int exo_ic_play_circle_filled = 2131231021;

    public static final int exo_ic_rewind = 2131231022;

    public static final int exo_ic_settings = 2131231023;

    public static final int exo_ic_skip_next = 2131231024;

    public static final int exo_ic_skip_previous = 2131231025;

    public static final int exo_ic_speed = 2131231026;

    public static final int exo_ic_subtitle_off = 2131231027;

    public static final int exo_ic_subtitle_on = 2131231028;

    public static final int exo_icon_circular_play = 2131231029;

    public static final int exo_icon_fastforward = 2131231030;

    public static final int exo_icon_fullscreen_enter = 2131231031;

    public static final int exo_icon_fullscreen_exit = 2131231032;

    public static final int exo_icon_next = 2131231033;

    public static final int exo_icon_pause = 2131231034;

    public static final int exo_icon_play = 2131231035;

    public static final int exo_icon_previous = 2131231036;

    public static final int exo_icon_repeat_all = 2131231037;

    public static final int exo_icon_repeat_off = 2131231038;

    public static final int exo_icon_repeat_one = 2131231039;

    public static final int exo_icon_rewind = 2131231040;

    public static final int exo_icon_shuffle_off = 2131231041;

    public static final int exo_icon_shuffle_on = 2131231042;

    public static final int exo_icon_stop = 2131231043;

    public static final int exo_icon_vr = 2131231044;

    public static final int exo_notification_fastforward = 2131231045;

    public static final int exo_notification_next = 2131231046;

    public static final int exo_notification_pause = 2131231047;

    public static final int exo_notification_play = 2131231048;

    public static final int exo_notification_previous = 2131231049;

    public static final int exo_notification_rewind = 2131231050;

    public static final int exo_notification_small_icon = 2131231051;

    public static final int exo_notification_stop = 2131231052;

    public static final int exo_rounded_rectangle = 2131231053;

    public static final int exo_styled_controls_audiotrack = 2131231054;

    public static final int exo_styled_controls_check = 2131231055;

    public static final int exo_styled_controls_fastforward = 2131231056;

    public static final int exo_styled_controls_fullscreen_enter = 2131231057;

    public static final int exo_styled_controls_fullscreen_exit = 2131231058;

    public static final int exo_styled_controls_next = 2131231059;

    public static final int exo_styled_controls_overflow_hide = 2131231060;

    public static final int exo_styled_controls_overflow_show = 2131231061;

    public static final int exo_styled_controls_pause = 2131231062;

    public static final int exo_styled_controls_play = 2131231063;

    public static final int exo_styled_controls_previous = 2131231064;

    public static final int exo_styled_controls_repeat_all = 2131231065;

    public static final int exo_styled_controls_repeat_off = 2131231066;

    public static final int exo_styled_controls_repeat_one = 2131231067;

    public static final int exo_styled_controls_rewind = 2131231068;

    public static final int exo_styled_controls_settings = 2131231069;

    public static final int exo_styled_controls_shuffle_off = 2131231070;

    public static final int exo_styled_controls_shuffle_on = 2131231071;

    public static final int exo_styled_controls_speed = 2131231072;

    public static final int exo_styled_controls_subtitle_off = 2131231073;

    public static final int exo_styled_controls_subtitle_on = 2131231074;

    public static final int exo_styled_controls_vr = 2131231075;

    /**
     * The five values 2131231076 through 2131231080 are unused, so the heart_ fields start at
     * 2131231081 and run consecutively to 2131231083.
     */
    public static final int heart_drawable_blue = 2131231081;

    public static final int heart_drawable_white = 2131231082;

    public static final int heart_drawable_white_active = 2131231083;

    /**
     * The name is used exactly as declared, with three underscores after ic. It sorts before
     * ic_back_btn because the third underscore (code 95) is smaller than 'b' (code 98), which is
     * why its value, 2131231084, is lower.
     */
    public static final int ic___dy_add_photos = 2131231084;

    /**
     * From here the ic_ fields are spaced irregularly: 2131231085 and 2131231086 are skipped
     * before ic_back_btn, and 2131231088 is skipped between ic_back_btn and ic_back_btn_dy. Code
     * that derives one ic_ value from another by adding a fixed offset would land on unused
     * numbers.
     */
    public static final int ic_back_btn = 2131231087;

    public static final int ic_back_btn_dy = 2131231089;

    public static final int ic_back_btn_red = 2131231090;

    public static final int ic_back_fff = 2131231091;

    /**
     * Two values, 2131231092 to 2131231094, are skipped before ic_caozuo, and 2131231096 is
     * skipped after it.
     */
    public static final int ic_caozuo = 2131231095;

    public static final int ic_chevron_left = 2131231097;

    public static final int ic_chevron_right = 2131231098;

    public static final int ic_clock_black_24dp = 2131231099;

    public static final int ic_dy_back = 2131231100;

    public static final int ic_dy_shanchu = 2131231101;

    /**
     * ic_fanhui takes 2131231104 after 2131231102 and 2131231103 go unused; ic_fasong_off and
     * ic_fasong_on follow consecutively.
     */
    public static final int ic_fanhui = 2131231104;

    public static final int ic_fasong_off = 2131231105;

    public static final int ic_fasong_on = 2131231106;

    /**
     * Five values, 2131231107 through 2131231111, are unused before this field, and 2131231113 is
     * unused between it and ic_launcher_background.
     */
    public static final int ic_keyboard_black_24dp = 2131231112;

    public static final int ic_launcher_background = 2131231114;

    public static final int ic_loading = 2131231115;

    /**
     * The ic_m3_ names sort ahead of ic_meiyoushuju because the character '3' (code 51) is smaller
     * than 'e' (code 101), so their values, 2131231116 to 2131231118, come first. From
     * ic_launcher_background at 2131231114 through ic_nomsg at 2131231124 the run has no gaps.
     */
    public static final int ic_m3_chip_check = 2131231116;

    public static final int ic_m3_chip_checked_circle = 2131231117;

    public static final int ic_m3_chip_close = 2131231118;

    public static final int ic_meiyoushuju = 2131231119;

    public static final int ic_mtrl_checked_circle = 2131231120;

    public static final int ic_mtrl_chip_checked_black = 2131231121;

    public static final int ic_mtrl_chip_checked_circle = 2131231122;

    public static final int ic_mtrl_chip_close_circle = 2131231123;

    public static final int ic_nomsg = 2131231124;

    /**
     * After ic_nomsg the numbers skip 2131231125 and 2131231126, then skip ten more, 2131231128
     * through 2131231137, before ic_pub_back_btn.
     */
    public static final int ic_play_circle = 2131231127;

    public static final int ic_pub_back_btn = 2131231138;

    /**
     * The three ic_tube_ values are consecutive, 2131231145 to 2131231147, after six unused values
     * following ic_pub_back_btn; end, middle, start is simply their character order.
     */
    public static final int ic_tube_end = 2131231145;

    public static final int ic_tube_middle = 2131231146;

    public static final int ic_tube_start = 2131231147;

    public static final int ic_youjiantou = 2131231150;

    /**
     * All icon_ names sort after all ic_ names because the third character '_' (code 95) is
     * smaller than 'o' (code 111). The icon_ fields take 2131231152 to 2131231169 but skip
     * 2131231158, 2131231164 and 2131231165, and each dark or black name precedes its light or
     * white partner because it sorts first.
     */
    public static final int icon_back_black = 2131231152;

    public static final int icon_back_white = 2131231153;

    public static final int icon_checkmark_black = 2131231154;

    public static final int icon_checkmark_white = 2131231155;

    public static final int icon_custom_black = 2131231156;

    public static final int icon_custom_white = 2131231157;

    public static final int icon_file_dark = 2131231159;

    public static final int icon_file_light = 2131231160;

    public static final int icon_folder_dark = 2131231161;

    public static final int icon_folder_light = 2131231162;

    public static final int icon_loading = 2131231163;

    public static final int icon_new_folder_dark = 2131231166;

    public static final int icon_new_folder_light = 2131231167;

    public static final int icon_return_dark = 2131231168;

    public static final int icon_return_light = 2131231169;

    /**
     * indicator_normal and indicator_selected differ by 3, not 1: 2131231175 and 2131231176 are
     * unused between them.
     */
    public static final int indicator_normal = 2131231174;

    public static final int indicator_selected = 2131231177;

    public static final int input_keyboard_drawable = 2131231178;

    public static final int input_smile_drawable = 2131231179;

    /**
     * loading takes 2131231181, skipping 2131231180 after input_smile_drawable.
     */
    public static final int loading = 2131231181;

    /**
     * From m3_appbar_background at 2131231182 through picture_ic_flash_on at 2131231238 the values
     * run with no gaps across the m3_, material_, md_, mtrl_, navigation_, notification_, notify_
     * and picture_ names, 57 fields in all. For example, md_btn_selected is the nineteenth field
     * of that run, so its value is 2131231182 + 18 = 2131231200.
     */
    public static final int m3_appbar_background = 2131231182;

    public static final int m3_popupmenu_background_overlay = 2131231183;

    public static final int m3_radiobutton_ripple = 2131231184;

    public static final int m3_selection_control_ripple = 2131231185;

    public static final int m3_tabs_background = 2131231186;

    public static final int m3_tabs_line_indicator = 2131231187;

    public static final int m3_tabs_rounded_line_indicator = 2131231188;

    public static final int m3_tabs_transparent_background = 2131231189;

    public static final int material_cursor_drawable = 2131231190;

    public static final int material_ic_calendar_black_24dp = 2131231191;

    public static final int material_ic_clear_black_24dp = 2131231192;

    public static final int material_ic_edit_black_24dp = 2131231193;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231194;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231195;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231196;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231197;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231198;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231199;

    /**
     * The twelve md_ constants are consecutive, 2131231200 to 2131231211; within them each name
     * ending in _dark follows its plain form, as md_btn_selected at 2131231200 and
     * md_btn_selected_dark at 2131231201 show.
     */
    public static final int md_btn_selected = 2131231200;

    public static final int md_btn_selected_dark = 2131231201;

    public static final int md_btn_selector = 2131231202;

    public static final int md_btn_selector_dark = 2131231203;

    public static final int md_btn_shape = 2131231204;

    public static final int md_item_selected = 2131231205;

    public static final int md_item_selected_dark = 2131231206;

    public static final int md_item_selector = 2131231207;

    public static final int md_item_selector_dark = 2131231208;

    public static final int md_item_shape = 2131231209;

    public static final int md_nav_back = 2131231210;

    public static final int md_transparent = 2131231211;

    public static final int mtrl_dialog_background = 2131231212;

    public static final int mtrl_dropdown_arrow = 2131231213;

    public static final int mtrl_ic_arrow_drop_down = 2131231214;

    public static final int mtrl_ic_arrow_drop_up = 2131231215;

    public static final int mtrl_ic_cancel = 2131231216;

    public static final int mtrl_ic_error = 2131231217;

    public static final int mtrl_navigation_bar_item_background = 2131231218;

    public static final int mtrl_popupmenu_background = 2131231219;

    public static final int mtrl_popupmenu_background_overlay = 2131231220;

    public static final int mtrl_tabs_default_indicator = 2131231221;

    public static final int navigation_empty_icon = 2131231222;

    /**
     * The notification_ fields, 2131231223 to 2131231233, stay in the unbroken run;
     * notify_panel_notification_icon_bg follows them because "notify" sorts after "notification"
     * ('y' is larger than 'c').
     */
    public static final int notification_action_background = 2131231223;

    public static final int notification_bg = 2131231224;

    public static final int notification_bg_low = 2131231225;

    public static final int notification_bg_low_normal = 2131231226;

    public static final int notification_bg_low_pressed = 2131231227;

    public static final int notification_bg_normal = 2131231228;

    public static final int notification_bg_normal_pressed = 2131231229;

    public static final int notification_icon_background = 2131231230;

    public static final int notification_template_icon_bg = 2131231231;

    public static final int notification_template_icon_low_bg = 2131231232;

    public static final int notification_tile_bg = 2131231233;

    public static final int notify_panel_notification_icon_bg = 2131231234;

    public static final int picture_ic_camera = 2131231235;

    public static final int picture_ic_flash_auto = 2131231236;

    public static final int picture_ic_flash_off = 2131231237;

    public static final int picture_ic_flash_on = 2131231238;

    /**
     * One value, 2131231239, is skipped before the ps_ block, which then holds 61 consecutive
     * values from 2131231240 to 2131231300. The k-th ps_ field, counting from zero, therefore has
     * the value 2131231240 + k; ps_ic_back is the twenty-fourth, k = 23, giving 2131231263.
     */
    public static final int ps_album_bg = 2131231240;

    public static final int ps_anim_progress = 2131231241;

    public static final int ps_audio_placeholder = 2131231242;

    public static final int ps_btn_left_bottom_selector = 2131231243;

    public static final int ps_btn_left_normal = 2131231244;

    public static final int ps_btn_left_select = 2131231245;

    public static final int ps_btn_right_bottom_selector = 2131231246;

    public static final int ps_btn_right_normal = 2131231247;

    public static final int ps_btn_right_select = 2131231248;

    public static final int ps_btn_selector = 2131231249;

    public static final int ps_cancel_default_bg = 2131231250;

    public static final int ps_checkbox_selector = 2131231251;

    public static final int ps_default_num_oval_normal = 2131231252;

    public static final int ps_default_num_oval_selected = 2131231253;

    public static final int ps_default_num_selector = 2131231254;

    public static final int ps_dialog_loading_bg = 2131231255;

    public static final int ps_dialog_shadow = 2131231256;

    public static final int ps_gif_tag = 2131231257;

    public static final int ps_ic_audio = 2131231258;

    public static final int ps_ic_audio_placeholder = 2131231259;

    public static final int ps_ic_audio_play = 2131231260;

    public static final int ps_ic_audio_play_cover = 2131231261;

    public static final int ps_ic_audio_stop = 2131231262;

    public static final int ps_ic_back = 2131231263;

    public static final int ps_ic_black_back = 2131231264;

    public static final int ps_ic_camera = 2131231265;

    public static final int ps_ic_default_arrow = 2131231266;

    public static final int ps_ic_delete = 2131231267;

    public static final int ps_ic_editor = 2131231268;

    public static final int ps_ic_fast_play = 2131231269;

    public static final int ps_ic_grey_arrow = 2131231270;

    public static final int ps_ic_no_data = 2131231271;

    public static final int ps_ic_normal = 2131231272;

    public static final int ps_ic_normal_back = 2131231273;

    public static final int ps_ic_placeholder = 2131231274;

    public static final int ps_ic_preview_selected = 2131231275;

    public static final int ps_ic_progress = 2131231276;

    public static final int ps_ic_seek_bar_thumb = 2131231277;

    public static final int ps_ic_selected = 2131231278;

    public static final int ps_ic_shadow_bg = 2131231279;

    public static final int ps_ic_slow_audio = 2131231280;

    public static final int ps_ic_trans_1px = 2131231281;

    public static final int ps_ic_video = 2131231282;

    public static final int ps_ic_video_play = 2131231283;

    public static final int ps_image_placeholder = 2131231284;

    public static final int ps_item_select_bg = 2131231285;

    public static final int ps_layer_progress = 2131231286;

    public static final int ps_num_oval = 2131231287;

    public static final int ps_orange_oval = 2131231288;

    public static final int ps_original_checkbox = 2131231289;

    public static final int ps_original_wechat_normal = 2131231290;

    public static final int ps_original_wechat_selected = 2131231291;

    public static final int ps_preview_checkbox_selector = 2131231292;

    public static final int ps_preview_gallery_bg = 2131231293;

    public static final int ps_preview_gallery_frame = 2131231294;

    public static final int ps_seek_bar_thumb_normal = 2131231295;

    public static final int ps_seek_bar_thumb_pressed = 2131231296;

    public static final int ps_select_complete_bg = 2131231297;

    public static final int ps_select_complete_normal_bg = 2131231298;

    public static final int ps_view_normal = 2131231299;

    public static final int ps_view_press = 2131231300;

    /**
     * After ps_view_press at 2131231300 the eleven values 2131231301 through 2131231311 are
     * unused, so the two selector_praise_or_comment_ fields take 2131231312 and 2131231313.
     */
    public static final int selector_praise_or_comment_left_bg = 2131231312;

    public static final int selector_praise_or_comment_right_bg = 2131231313;

    /**
     * The five selector_stroke_tag fields are consecutive, 2131231320 to 2131231324, after six
     * unused values; selector_view_content_state and selector_view_name_state follow directly at
     * 2131231325 and 2131231326.
     */
    public static final int selector_stroke_tag1 = 2131231320;

    public static final int selector_stroke_tag2 = 2131231321;

    public static final int selector_stroke_tag3 = 2131231322;

    public static final int selector_stroke_tag4 = 2131231323;

    public static final int selector_stroke_tag5 = 2131231324;

    public static final int selector_view_content_state = 2131231325;

    public static final int selector_view_name_state = 2131231326;

    /**
     * shap_translucent sorts before shape because '_' (code 95) is smaller than 'e' (code 101) in
     * the fifth position. Three values, 2131231327 through 2131231329, are unused before it; shape
     * and shape_bg_waring follow consecutively at 2131231331 and 2131231332.
     */
    public static final int shap_translucent = 2131231330;

    public static final int shape = 2131231331;

    public static final int shape_bg_waring = 2131231332;

    /**
     * The shape_ fields are widely spaced: 15 unused values, 2131231333 to 2131231347, come before
     * shape_loading, then seven before shape_praise_or_comment and four before shape_send_bg.
     */
    public static final int shape_loading = 2131231348;

    public static final int shape_praise_or_comment = 2131231356;

    public static final int shape_send_bg = 2131231361;

    /**
     * test_custom_background and test_level_drawable take 2131231370 and 2131231371 after eight
     * unused values; 2131231372 is then skipped before textview_border.
     */
    public static final int test_custom_background = 2131231370;

    public static final int test_level_drawable = 2131231371;

    public static final int textview_border = 2131231373;

    public static final int toast_frame_style = 2131231374;

    public static final int tooltip_frame_dark = 2131231375;

    public static final int tooltip_frame_light = 2131231376;

    /**
     * translating sorts before transparent_rect since 'l' is smaller than 'p'; from
     * textview_border at 2131231373 through transparentgrid at 2131231380 the last eight values
     * have no gaps.
     */
    public static final int translating = 2131231377;

    public static final int transparent_rect = 2131231378;

    public static final int transparent_rect_repeat = 2131231379;

    /**
     * transparentgrid holds the largest value in the class, 2131231380. That is 16252267 below
     * Integer.MAX_VALUE, 2147483647, so every constant fits in a positive int, and any field added
     * after it in character order would need a still larger value to keep the rising order.
     */
    public static final int transparentgrid = 2131231380;

    /**
     * Empty and private, so no code outside the class can create an instance; together with the
     * final class modifier this leaves the static fields as the only way the type is used.
     */
    private DrawableIds() {
    }
}
