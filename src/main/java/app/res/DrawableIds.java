/*
 * Holds int identifiers for drawable resources as static final fields, so other code can refer to
 * a drawable by a Java name instead of a bare number. The class has no methods and no instance
 * state. Every member is a constant that other classes read, and the private constructor stops
 * anyone from creating an instance. Most fields are compile-time constants that javac copies into
 * each class that reads them. The last two are set in a static block, so readers fetch them once
 * this class is initialized. All values shown are distinct, so each id maps back to exactly one
 * name here.
 */
package app.res;

/**
 * Declared final with only a private constructor, so it can be neither extended nor instantiated;
 * it serves only as a namespace for the ids below.
 */
public final class DrawableIds {
	/**
	 * Values in this first run rise by exactly one per field in name order, from 2131230728 here
	 * to 2131230806 at abc_vector_test. A new entry placed inside the run would therefore
	 * duplicate a neighbour's value unless every later value shifted as well.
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
	 * From here the values still rise in name order but skip numbers, for example from 2131230806
	 * to 2131230823, and from 2131230859 to 2131230863. No field in this class uses the skipped
	 * numbers. Keeping the list ascending by value makes a duplicate or out-of-place id easy to
	 * spot by eye.
	 */
	public static final int aurora_picture_not_found = 2131230823;
	public static final int avd_hide_password = 2131230858;
	public static final int avd_show_password = 2131230859;
	public static final int black_dot = 2131230863;
	public static final int btn_checkbox_checked_mtrl = 2131230864;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230865;
	public static final int btn_checkbox_unchecked_mtrl = 2131230866;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230867;
	public static final int btn_radio_off_mtrl = 2131230868;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131230869;
	public static final int btn_radio_on_mtrl = 2131230870;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131230871;
	public static final int check_button = 2131230879;
	public static final int check_gift = 2131230880;
	public static final int design_fab_background = 2131230903;
	public static final int design_ic_visibility = 2131230904;
	public static final int design_ic_visibility_off = 2131230905;
	public static final int design_password_eye = 2131230906;
	public static final int design_snackbar_background = 2131230907;
	public static final int ic_fanhui = 2131231104;
	public static final int ic_loading = 2131231115;
	public static final int ic_tube_end = 2131231145;
	public static final int ic_tube_middle = 2131231146;
	public static final int ic_tube_start = 2131231147;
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
	 * Ids are plain ints with no type tag, so passing loading where some other kind of id is
	 * expected still compiles. Nothing in this class checks that a value really belongs to a
	 * drawable.
	 */
	public static final int loading = 2131231181;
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
	public static final int mtrl_tabs_default_indicator = 2131231221;
	public static final int navigation_empty_icon = 2131231222;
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
	/**
	 * The five selector_stroke_tag ids are consecutive, 2131231320 through 2131231324, in the same
	 * order as their numeric suffixes 1 to 5.
	 */
	public static final int selector_stroke_tag1 = 2131231320;
	public static final int selector_stroke_tag2 = 2131231321;
	public static final int selector_stroke_tag3 = 2131231322;
	public static final int selector_stroke_tag4 = 2131231323;
	public static final int selector_stroke_tag5 = 2131231324;
	public static final int shape_bg_waring = 2131231332;
	public static final int shape_loading = 2131231348;
	public static final int shape_main = 2131231350;
	public static final int shape_main_button = 2131231351;
	public static final int shape_round_light = 2131231358;
	public static final int shape_round_rectangle_white_bg = 2131231360;
	public static final int test_level_drawable = 2131231371;
	public static final int textview_border = 2131231373;
	public static final int toast_frame_style = 2131231374;
	public static final int tooltip_frame_dark = 2131231375;
	public static final int tooltip_frame_light = 2131231376;
	public static final int transparent_rect = 2131231378;
	public static final int transparent_rect_repeat = 2131231379;
	public static final int transparentgrid = 2131231380;
	
	/**
	 * This second run is kept apart from the sorted list above even though its values, 2131231097
	 * to 2131231150, fall inside that list's range. For example, ic_chevron_left and
	 * ic_chevron_right come just before ic_fanhui at 2131231104, and ic_youjiantou at 2131231150
	 * sits between ic_tube_start and icon_back_black. Checking this run against the sorted one is
	 * how to confirm that no id is repeated.
	 */
	public static final int ic_chevron_left = 2131231097;
	public static final int ic_chevron_right = 2131231098;
	public static final int ic_mtrl_chip_checked_black = 2131231121;
	public static final int ic_mtrl_chip_checked_circle = 2131231122;
	public static final int ic_mtrl_chip_close_circle = 2131231123;
	public static final int ic_pub_back_btn = 2131231138;
	public static final int ic_youjiantou = 2131231150;
	// Assigned in the static initializer, so these are not compile-time constants
	public static final int shape_kuang_gift;
	/**
	 * Like shape_kuang_gift, this is a blank final, so the compiler requires the static block
	 * below to assign it exactly once. Leaving it unassigned or assigning it twice is a compile
	 * error.
	 */
	public static final int shape_touming;
	
	static {
		// Because these two fields are not constants, they cannot serve as switch case labels or
		// annotation values. Callers read them at run time instead of having the number copied
		// into their own class files. The value 2131231347 falls between shape_bg_waring and
		// shape_loading in the sorted run above, and 2131231362 falls between
		// shape_round_rectangle_white_bg and test_level_drawable, so neither repeats an existing
		// id.
		shape_kuang_gift = 2131231347;
		shape_touming = 2131231362;
	}
	
	/**
	 * Private and empty, so no instance can be made from outside; fields are reached only through
	 * the class name, as in DrawableIds.loading.
	 */
	private DrawableIds() {}
	
}
