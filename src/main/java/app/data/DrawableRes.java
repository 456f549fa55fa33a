/*
 * Holds integer identifiers for drawable resources as public static final int fields, one per
 * name, inside a final class with a private constructor, so the class serves only as a namespace.
 * Callers read the fields directly; there are no methods and no mutable state. Most fields have
 * literal initializers and are therefore compile-time constants that javac copies into the code
 * using them. Six are blank finals assigned in the static block and read at run time instead.
 * Every value shares the 0x7f08 upper half and rises strictly in declaration order, so no two
 * fields hold the same number.
 */
package app.data;

/**
 * Declared final so it cannot be subclassed; with the private constructor, the static fields are
 * the whole usable surface, shared by all callers with no per-instance state.
 */
public final class DrawableRes {
	
	/**
	 * Private and empty so no code outside the class can create an instance, and nothing in this
	 * class calls it, so no instance is ever made.
	 */
	private DrawableRes() {
		
	}
	
	/**
	 * Each field with a literal initializer is a constant variable: javac inlines its value at
	 * every use site, allows it as a switch case label, and reading it does not trigger
	 * initialization of this class. Changing such a value means recompiling every class that uses
	 * it, or those classes keep the old number.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha                 = 0x7f080008;
	public static final int abc_action_bar_item_background_material      = 0x7f080009;
	public static final int abc_btn_borderless_material                  = 0x7f08000a;
	public static final int abc_btn_check_material                       = 0x7f08000b;
	public static final int abc_btn_check_material_anim                  = 0x7f08000c;
	public static final int abc_btn_check_to_on_mtrl_000                 = 0x7f08000d;
	public static final int abc_btn_check_to_on_mtrl_015                 = 0x7f08000e;
	public static final int abc_btn_colored_material                     = 0x7f08000f;
	public static final int abc_btn_default_mtrl_shape                   = 0x7f080010;
	public static final int abc_btn_radio_material                       = 0x7f080011;
	public static final int abc_btn_radio_material_anim                  = 0x7f080012;
	public static final int abc_btn_radio_to_on_mtrl_000                 = 0x7f080013;
	public static final int abc_btn_radio_to_on_mtrl_015                 = 0x7f080014;
	public static final int abc_btn_switch_to_on_mtrl_00001              = 0x7f080015;
	public static final int abc_btn_switch_to_on_mtrl_00012              = 0x7f080016;
	public static final int abc_cab_background_internal_bg               = 0x7f080017;
	public static final int abc_cab_background_top_material              = 0x7f080018;
	public static final int abc_cab_background_top_mtrl_alpha            = 0x7f080019;
	public static final int abc_control_background_material              = 0x7f08001a;
	public static final int abc_dialog_material_background               = 0x7f08001b;
	public static final int abc_edit_text_material                       = 0x7f08001c;
	public static final int abc_ic_ab_back_material                      = 0x7f08001d;
	public static final int abc_ic_arrow_drop_right_black_24dp           = 0x7f08001e;
	public static final int abc_ic_clear_material                        = 0x7f08001f;
	public static final int abc_ic_commit_search_api_mtrl_alpha          = 0x7f080020;
	public static final int abc_ic_go_search_api_material                = 0x7f080021;
	public static final int abc_ic_menu_copy_mtrl_am_alpha               = 0x7f080022;
	public static final int abc_ic_menu_cut_mtrl_alpha                   = 0x7f080023;
	public static final int abc_ic_menu_overflow_material                = 0x7f080024;
	public static final int abc_ic_menu_paste_mtrl_am_alpha              = 0x7f080025;
	public static final int abc_ic_menu_selectall_mtrl_alpha             = 0x7f080026;
	public static final int abc_ic_menu_share_mtrl_alpha                 = 0x7f080027;
	public static final int abc_ic_search_api_material                   = 0x7f080028;
	public static final int abc_ic_voice_search_api_material             = 0x7f080029;
	public static final int abc_item_background_holo_dark                = 0x7f08002a;
	public static final int abc_item_background_holo_light               = 0x7f08002b;
	public static final int abc_list_divider_material                    = 0x7f08002c;
	public static final int abc_list_divider_mtrl_alpha                  = 0x7f08002d;
	public static final int abc_list_focused_holo                        = 0x7f08002e;
	public static final int abc_list_longpressed_holo                    = 0x7f08002f;
	public static final int abc_list_pressed_holo_dark                   = 0x7f080030;
	public static final int abc_list_pressed_holo_light                  = 0x7f080031;
	/**
	 * The longer name pushes the value out of the aligned column, which carries no meaning; the
	 * value is still the next in sequence, 0x7f080032 after 0x7f080031.
	 */
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f080032;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f080033;
	public static final int abc_list_selector_disabled_holo_dark         = 0x7f080034;
	public static final int abc_list_selector_disabled_holo_light        = 0x7f080035;
	public static final int abc_list_selector_holo_dark                  = 0x7f080036;
	public static final int abc_list_selector_holo_light                 = 0x7f080037;
	public static final int abc_menu_hardkey_panel_mtrl_mult             = 0x7f080038;
	public static final int abc_popup_background_mtrl_mult               = 0x7f080039;
	public static final int abc_ratingbar_indicator_material             = 0x7f08003a;
	public static final int abc_ratingbar_material                       = 0x7f08003b;
	public static final int abc_ratingbar_small_material                 = 0x7f08003c;
	public static final int abc_scrubber_control_off_mtrl_alpha          = 0x7f08003d;
	public static final int abc_scrubber_control_to_pressed_mtrl_000     = 0x7f08003e;
	public static final int abc_scrubber_control_to_pressed_mtrl_005     = 0x7f08003f;
	public static final int abc_scrubber_primary_mtrl_alpha              = 0x7f080040;
	public static final int abc_scrubber_track_mtrl_alpha                = 0x7f080041;
	public static final int abc_seekbar_thumb_material                   = 0x7f080042;
	public static final int abc_seekbar_tick_mark_material               = 0x7f080043;
	public static final int abc_seekbar_track_material                   = 0x7f080044;
	public static final int abc_spinner_mtrl_am_alpha                    = 0x7f080045;
	public static final int abc_spinner_textfield_background_material    = 0x7f080046;

	/**
	 * The blank line above is layout only: 0x7f080047 directly follows the previous field's
	 * 0x7f080046, continuing the unbroken run from 0x7f080008 that ends at 0x7f080056.
	 */
	public static final int abc_star_black_48dp                          = 0x7f080047;
	public static final int abc_star_half_black_48dp                     = 0x7f080048;
	public static final int abc_switch_thumb_material                    = 0x7f080049;
	public static final int abc_switch_track_mtrl_alpha                  = 0x7f08004a;
	public static final int abc_tab_indicator_material                   = 0x7f08004b;
	public static final int abc_tab_indicator_mtrl_alpha                 = 0x7f08004c;
	public static final int abc_text_cursor_material                     = 0x7f08004d;
	public static final int abc_text_select_handle_left_mtrl             = 0x7f08004e;
	public static final int abc_text_select_handle_middle_mtrl           = 0x7f08004f;
	public static final int abc_text_select_handle_right_mtrl            = 0x7f080050;
	public static final int abc_textfield_activated_mtrl_alpha           = 0x7f080051;
	public static final int abc_textfield_default_mtrl_alpha             = 0x7f080052;
	public static final int abc_textfield_search_activated_mtrl_alpha    = 0x7f080053;
	public static final int abc_textfield_search_default_mtrl_alpha      = 0x7f080054;
	public static final int abc_textfield_search_material                = 0x7f080055;
	public static final int abc_vector_test                              = 0x7f080056;

	/**
	 * Blank final with no initializer: Java requires it to be assigned exactly once in a static
	 * initializer, which the block at the end does with 0x7f080067. That value falls between
	 * abc_vector_test and avd_hide_password, so the ascending order holds.
	 */
	public static final int aurora_picture_not_found;

	/**
	 * Numbering jumps from 0x7f080067 to 0x7f08008a; this class does no arithmetic on the values,
	 * so gaps between neighbouring fields change nothing in this code.
	 */
	public static final int avd_hide_password                            = 0x7f08008a;

	public static final int avd_show_password                            = 0x7f08008b;

	public static final int black_dot                                    = 0x7f08008f;

	/**
	 * These eight values, 0x7f080090 to 0x7f080097, are consecutive and start right after
	 * black_dot's 0x7f08008f.
	 */
	public static final int btn_checkbox_checked_mtrl                    = 0x7f080090;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080091;
	public static final int btn_checkbox_unchecked_mtrl                  = 0x7f080092;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080093;
	public static final int btn_radio_off_mtrl                           = 0x7f080094;
	public static final int btn_radio_off_to_on_mtrl_animation           = 0x7f080095;
	public static final int btn_radio_on_mtrl                            = 0x7f080096;
	public static final int btn_radio_on_to_off_mtrl_animation           = 0x7f080097;

	/**
	 * Jump from 0x7f080097 to 0x7f0800b7; the five fields from here run without gaps to
	 * 0x7f0800bb.
	 */
	public static final int design_fab_background                        = 0x7f0800b7;
	public static final int design_ic_visibility                         = 0x7f0800b8;
	public static final int design_ic_visibility_off                     = 0x7f0800b9;
	public static final int design_password_eye                          = 0x7f0800ba;
	public static final int design_snackbar_background                   = 0x7f0800bb;

	/**
	 * From here the numbers skip more often, for example from ic_chevron_right at 0x7f08017a to
	 * the next field at 0x7f080180, but each field still holds a larger value than the one before.
	 */
	public static final int ic_chevron_left                              = 0x7f080179;
	public static final int ic_chevron_right                             = 0x7f08017a;
	public static final int ic_fanhui                                    = 0x7f080180;

	public static final int ic_loading                                   = 0x7f08018b;

	public static final int ic_mtrl_chip_checked_black                   = 0x7f080191;
	public static final int ic_mtrl_chip_checked_circle                  = 0x7f080192;

	public static final int ic_mtrl_chip_close_circle                    = 0x7f080193;
	public static final int ic_pub_back_btn                              = 0x7f0801a2;
	public static final int ic_tube_end                                  = 0x7f0801a9;
	public static final int ic_tube_middle                               = 0x7f0801aa;
	public static final int ic_tube_start                                = 0x7f0801ab;
	public static final int ic_youjiantou                                = 0x7f0801ae;
	/**
	 * The six icon_back, icon_checkmark and icon_custom fields take 0x7f0801b0 to 0x7f0801b5 in
	 * black and white pairs; 0x7f0801b6 is skipped before icon_file_dark.
	 */
	public static final int icon_back_black                              = 0x7f0801b0;
	public static final int icon_back_white                              = 0x7f0801b1;
	public static final int icon_checkmark_black                         = 0x7f0801b2;
	public static final int icon_checkmark_white                         = 0x7f0801b3;
	public static final int icon_custom_black                            = 0x7f0801b4;
	public static final int icon_custom_white                            = 0x7f0801b5;
	public static final int icon_file_dark                               = 0x7f0801b7;
	public static final int icon_file_light                              = 0x7f0801b8;
	public static final int icon_folder_dark                             = 0x7f0801b9;
	public static final int icon_folder_light                            = 0x7f0801ba;
	public static final int icon_loading                                 = 0x7f0801bb;
	public static final int icon_new_folder_dark                         = 0x7f0801be;
	public static final int icon_new_folder_light                        = 0x7f0801bf;
	public static final int icon_return_dark                             = 0x7f0801c0;
	public static final int icon_return_light                            = 0x7f0801c1;
	public static final int loading                                      = 0x7f0801cd;
	/**
	 * The twelve md_ fields run consecutively from 0x7f0801e0 to 0x7f0801eb.
	 */
	public static final int md_btn_selected                              = 0x7f0801e0;
	public static final int md_btn_selected_dark                         = 0x7f0801e1;
	public static final int md_btn_selector                              = 0x7f0801e2;
	public static final int md_btn_selector_dark                         = 0x7f0801e3;
	public static final int md_btn_shape                                 = 0x7f0801e4;
	public static final int md_item_selected                             = 0x7f0801e5;
	public static final int md_item_selected_dark                        = 0x7f0801e6;
	public static final int md_item_selector                             = 0x7f0801e7;
	public static final int md_item_selector_dark                        = 0x7f0801e8;
	public static final int md_item_shape                                = 0x7f0801e9;
	public static final int md_nav_back                                  = 0x7f0801ea;
	public static final int md_transparent                               = 0x7f0801eb;

	/**
	 * 0x7f0801f5 through 0x7f080202 form one unbroken run of fourteen values across these fields.
	 */
	public static final int mtrl_tabs_default_indicator                  = 0x7f0801f5;
	public static final int navigation_empty_icon                        = 0x7f0801f6;
	public static final int notification_action_background               = 0x7f0801f7;
	public static final int notification_bg                              = 0x7f0801f8;
	public static final int notification_bg_low                          = 0x7f0801f9;
	public static final int notification_bg_low_normal                   = 0x7f0801fa;
	public static final int notification_bg_low_pressed                  = 0x7f0801fb;
	public static final int notification_bg_normal                       = 0x7f0801fc;
	public static final int notification_bg_normal_pressed               = 0x7f0801fd;
	public static final int notification_icon_background                 = 0x7f0801fe;
	public static final int notification_template_icon_bg                = 0x7f0801ff;
	public static final int notification_template_icon_low_bg            = 0x7f080200;
	public static final int notification_tile_bg                         = 0x7f080201;
	public static final int notify_panel_notification_icon_bg            = 0x7f080202;

	/**
	 * The five selector_stroke_tag fields are blank finals like aurora_picture_not_found and get
	 * 0x7f080258 to 0x7f08025c in the static block. Reading any of them therefore initializes this
	 * class first, and none of them can serve as a switch case label.
	 */
	public static final int selector_stroke_tag1;

	public static final int selector_stroke_tag2;

	public static final int selector_stroke_tag3;

	public static final int selector_stroke_tag4;

	public static final int selector_stroke_tag5;
	/**
	 * Back to a literal initializer: 0x7f080264 is larger than the 0x7f08025c given to
	 * selector_stroke_tag5 in the static block, so the order holds across both ways of assigning.
	 */
	public static final int shape_bg_waring                              = 0x7f080264;

	public static final int shape_loading                                = 0x7f080274;
	/**
	 * 0x7f08028b is followed by 0x7f08028d, skipping one value; the next four fields then run
	 * without gaps to 0x7f080290.
	 */
	public static final int test_level_drawable                          = 0x7f08028b;
	public static final int textview_border                              = 0x7f08028d;

	public static final int toast_frame_style                            = 0x7f08028e;

	public static final int tooltip_frame_dark                           = 0x7f08028f;
	public static final int tooltip_frame_light                          = 0x7f080290;
	public static final int transparent_rect                             = 0x7f080292;
	public static final int transparent_rect_repeat                      = 0x7f080293;
	/**
	 * Highest value in the class; because values rise strictly from top to bottom, this also shows
	 * that no two fields share a number.
	 */
	public static final int transparentgrid                              = 0x7f080294;

	// Assigned at class initialisation, so these are not compile-time constants
	static {
		// The block runs once, when the class is initialized, which a read of one of these six
		// fields causes but a read of a literal-initialized field does not. Each blank final is
		// assigned exactly once here, and removing an assignment or adding a second would not
		// compile. Order inside the block does not matter because no statement reads another
		// field.
		aurora_picture_not_found = 0x7f080067;
		// The five selector values are consecutive, 0x7f080258 to 0x7f08025c, following the
		// declaration order of selector_stroke_tag1 through selector_stroke_tag5.
		selector_stroke_tag1 = 0x7f080258;
		selector_stroke_tag2 = 0x7f080259;
		selector_stroke_tag3 = 0x7f08025a;
		selector_stroke_tag4 = 0x7f08025b;
		selector_stroke_tag5 = 0x7f08025c;
	}
}
