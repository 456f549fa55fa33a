/*
 * Holds a table of named int identifiers for UI views and related tags, grouped in one class so
 * other code can refer to each one by name instead of by raw number. Each entry is a public static
 * final int, so it is a compile-time constant that the Java compiler copies into every class that
 * reads it. Changing a value here therefore only takes effect in callers once they are recompiled
 * too. The class has no state beyond these constants and no methods, and nothing needs to be
 * called before use.
 */
package app.ui.resources;

/**
 * A final class with a private constructor, so it can be neither subclassed nor instantiated and
 * serves only as a namespace for its constants. The fields appear in character-code order of their
 * names, with values rising in the same order, so a new entry has an obvious place.
 */
public final class ViewIds {
    /**
     * The clickable-span entry and the thirty-two custom-action entries below form one unbroken
     * run of values from 2131361831 to 2131361863, thirty-three in all.
     */
    public static final int accessibility_action_clickable_span = 2131361831;
    /**
     * Names are ordered as strings, not by their numeric suffix. For example, _1 is 2131361833 and
     * _10 is 2131361834, while _2 only comes at 2131361844, after _19. A loop that indexes these
     * by number cannot simply add the index to _0.
     */
    public static final int accessibility_custom_action_0 = 2131361832;
    public static final int accessibility_custom_action_1 = 2131361833;
    public static final int accessibility_custom_action_10 = 2131361834;
    public static final int accessibility_custom_action_11 = 2131361835;
    public static final int accessibility_custom_action_12 = 2131361836;
    public static final int accessibility_custom_action_13 = 2131361837;
    public static final int accessibility_custom_action_14 = 2131361838;
    public static final int accessibility_custom_action_15 = 2131361839;
    public static final int accessibility_custom_action_16 = 2131361840;
    public static final int accessibility_custom_action_17 = 2131361841;
    public static final int accessibility_custom_action_18 = 2131361842;
    public static final int accessibility_custom_action_19 = 2131361843;
    public static final int accessibility_custom_action_2 = 2131361844;
    public static final int accessibility_custom_action_20 = 2131361845;
    public static final int accessibility_custom_action_21 = 2131361846;
    public static final int accessibility_custom_action_22 = 2131361847;
    public static final int accessibility_custom_action_23 = 2131361848;
    public static final int accessibility_custom_action_24 = 2131361849;
    public static final int accessibility_custom_action_25 = 2131361850;
    public static final int accessibility_custom_action_26 = 2131361851;
    public static final int accessibility_custom_action_27 = 2131361852;
    public static final int accessibility_custom_action_28 = 2131361853;
    public static final int accessibility_custom_action_29 = 2131361854;
    public static final int accessibility_custom_action_3 = 2131361855;
    public static final int accessibility_custom_action_30 = 2131361856;
    public static final int accessibility_custom_action_31 = 2131361857;
    public static final int accessibility_custom_action_4 = 2131361858;
    public static final int accessibility_custom_action_5 = 2131361859;
    public static final int accessibility_custom_action_6 = 2131361860;
    public static final int accessibility_custom_action_7 = 2131361861;
    public static final int accessibility_custom_action_8 = 2131361862;
    public static final int accessibility_custom_action_9 = 2131361863;
    /**
     * Values are not contiguous across groups: accessibility_custom_action_9 ends at 2131361863
     * and action_bar starts at 2131361871, a jump of eight. Code should never compute one
     * identifier from another by arithmetic.
     */
    public static final int action_bar = 2131361871;
    public static final int action_bar_activity_content = 2131361872;
    public static final int action_bar_container = 2131361873;
    public static final int action_bar_root = 2131361874;
    public static final int action_bar_spinner = 2131361875;
    public static final int action_bar_subtitle = 2131361876;
    public static final int action_bar_title = 2131361877;
    public static final int action_container = 2131361878;
    public static final int action_context_bar = 2131361879;
    public static final int action_divider = 2131361880;
    public static final int action_image = 2131361881;
    public static final int action_menu_divider = 2131361882;
    public static final int action_menu_presenter = 2131361883;
    public static final int action_mode_bar = 2131361884;
    public static final int action_mode_bar_stub = 2131361885;
    public static final int action_mode_close_button = 2131361886;
    public static final int action_text = 2131361887;
    public static final int actions = 2131361888;
    public static final int activity_chooser_view_content = 2131361889;
    /**
     * No two constants here share a value, because each is strictly greater than the one before. A
     * duplicate would make == unable to tell two views apart, and a switch using both as case
     * labels would not compile.
     */
    public static final int add = 2131361891;
    public static final int alertTitle = 2131361899;
    public static final int async = 2131361917;
    public static final int blocking = 2131362006;
    public static final int bottom = 2131362010;
    public static final int bottom_line = 2131362011;
    public static final int bottom_nar_bar = 2131362012;
    /**
     * Uppercase letters sort before the underscore, so btnCheck (2131362024) and btnOk
     * (2131362027) come before btn_cancel (2131362029). The same rule places ivEditor before
     * iv_play_back and tvCamera before tv_audio_name.
     */
    public static final int btnCheck = 2131362024;
    public static final int btnOk = 2131362027;
    public static final int btn_cancel = 2131362029;
    public static final int btn_commit = 2131362030;
    public static final int buttonPanel = 2131362034;
    public static final int cameraPreviewView = 2131362048;
    public static final int capture_layout = 2131362051;
    public static final int cb_original = 2131362056;
    public static final int checkbox = 2131362070;
    public static final int checked = 2131362072;
    public static final int chronometer = 2131362078;
    public static final int compatible = 2131362104;
    public static final int content = 2131362109;
    public static final int contentPanel = 2131362112;
    public static final int cover_preview = 2131362123;
    public static final int custom = 2131362128;
    public static final int customPanel = 2131362129;
    public static final int decor_content_parent = 2131362147;
    public static final int default_activity_button = 2131362148;
    public static final int dialog_button = 2131362161;
    public static final int edit_query = 2131362219;
    public static final int end = 2131362229;
    public static final int expand_activities_button = 2131362287;
    public static final int expanded_menu = 2131362288;
    public static final int fillCenter = 2131362297;
    public static final int fillEnd = 2131362298;
    public static final int fillStart = 2131362299;
    public static final int first_image = 2131362303;
    public static final int fitCenter = 2131362305;
    public static final int fitEnd = 2131362306;
    public static final int fitStart = 2131362307;
    public static final int folder_list = 2131362318;
    public static final int forever = 2131362320;
    public static final int fragment_container = 2131362323;
    public static final int fragment_container_view_tag = 2131362324;
    public static final int ghost_view = 2131362332;
    public static final int ghost_view_holder = 2131362333;
    public static final int group_divider = 2131362352;
    public static final int home = 2131362365;
    public static final int icon = 2131362372;
    public static final int icon_group = 2131362373;
    public static final int image = 2131362383;
    public static final int image_flash = 2131362385;
    public static final int image_switch = 2131362391;
    public static final int info = 2131362409;
    public static final int italic = 2131362418;
    /**
     * item1 to item4 take four consecutive values, 2131362419 to 2131362422.
     */
    public static final int item1 = 2131362419;
    public static final int item2 = 2131362420;
    public static final int item3 = 2131362421;
    public static final int item4 = 2131362422;
    public static final int ivEditor = 2131362439;
    public static final int ivImage = 2131362440;
    public static final int ivPicture = 2131362441;
    public static final int ivPlay = 2131362442;
    public static final int iv_play_back = 2131362446;
    public static final int iv_play_fast = 2131362447;
    public static final int iv_play_video = 2131362448;
    public static final int left = 2131362482;
    /**
     * Name suffixes do not predict gaps: line1 is 2131362495 and line3 is the very next value,
     * 2131362496, even though no line2 sits between them.
     */
    public static final int line1 = 2131362495;
    public static final int line3 = 2131362496;
    public static final int listMode = 2131362511;
    public static final int list_item = 2131362516;
    public static final int ll_play_menu = 2131362544;
    public static final int loading = 2131362559;
    public static final int magical = 2131362572;
    public static final int message = 2131362628;
    public static final int multiply = 2131362675;
    public static final int music_seek_bar = 2131362676;
    public static final int none = 2131362701;
    public static final int normal = 2131362702;
    public static final int notification_background = 2131362704;
    public static final int notification_main_column = 2131362705;
    public static final int notification_main_column_container = 2131362706;
    public static final int off = 2131362708;
    public static final int on = 2131362710;
    public static final int parentPanel = 2131362724;
    public static final int parent_matrix = 2131362726;
    public static final int performance = 2131362734;
    public static final int playerView = 2131362741;
    public static final int preview_image = 2131362752;
    public static final int progress = 2131362753;
    public static final int progress_circular = 2131362755;
    public static final int progress_horizontal = 2131362756;
    /**
     * The sixteen ps_ entries run without a break from 2131362757 to 2131362772, matching their
     * sixteen lines.
     */
    public static final int ps_complete_select = 2131362757;
    public static final int ps_iv_arrow = 2131362758;
    public static final int ps_iv_delete = 2131362759;
    public static final int ps_iv_left_back = 2131362760;
    public static final int ps_rl_album_bg = 2131362761;
    public static final int ps_rl_album_click = 2131362762;
    public static final int ps_tv_cancel = 2131362763;
    public static final int ps_tv_complete = 2131362764;
    public static final int ps_tv_editor = 2131362765;
    public static final int ps_tv_photo = 2131362766;
    public static final int ps_tv_preview = 2131362767;
    public static final int ps_tv_select_num = 2131362768;
    public static final int ps_tv_selected = 2131362769;
    public static final int ps_tv_selected_word = 2131362770;
    public static final int ps_tv_title = 2131362771;
    public static final int ps_tv_video = 2131362772;
    public static final int radio = 2131362777;
    public static final int recycler = 2131362785;
    public static final int right = 2131362798;
    public static final int right_icon = 2131362805;
    public static final int right_side = 2131362808;
    public static final int rl_title_bar = 2131362813;
    public static final int rootView = 2131362815;
    public static final int rootViewBg = 2131362816;
    public static final int save_non_transition_alpha = 2131362824;
    public static final int save_overlay_view = 2131362825;
    public static final int screen = 2131362828;
    public static final int scrollIndicatorDown = 2131362830;
    public static final int scrollIndicatorUp = 2131362831;
    public static final int scrollView = 2131362832;
    public static final int search_badge = 2131362835;
    public static final int search_bar = 2131362836;
    public static final int search_button = 2131362837;
    public static final int search_close_btn = 2131362838;
    public static final int search_edit_frame = 2131362839;
    public static final int search_go_btn = 2131362840;
    public static final int search_mag_icon = 2131362841;
    public static final int search_plate = 2131362842;
    public static final int search_src_text = 2131362843;
    public static final int search_voice_btn = 2131362844;
    public static final int select_click_area = 2131362845;
    public static final int select_dialog_listview = 2131362846;
    public static final int shortcut = 2131362855;
    public static final int spacer = 2131362885;
    public static final int special_effects_controller_view_tag = 2131362886;
    public static final int split_action_bar = 2131362890;
    public static final int src_atop = 2131362895;
    public static final int src_in = 2131362896;
    public static final int src_over = 2131362897;
    public static final int start = 2131362899;
    public static final int submenuarrow = 2131362918;
    public static final int submit_area = 2131362919;
    public static final int support_container = 2131362922;
    public static final int tabMode = 2131362927;
    /**
     * The thirteen tag_ entries span 2131362930 to 2131362944, with 2131362934 and 2131362938 left
     * out. Inserting a new tag_ name means choosing a value that keeps the order and does not
     * collide with a neighbour.
     */
    public static final int tag_accessibility_actions = 2131362930;
    public static final int tag_accessibility_clickable_spans = 2131362931;
    public static final int tag_accessibility_heading = 2131362932;
    public static final int tag_accessibility_pane_title = 2131362933;
    public static final int tag_on_apply_window_listener = 2131362935;
    public static final int tag_on_receive_content_listener = 2131362936;
    public static final int tag_on_receive_content_mime_types = 2131362937;
    public static final int tag_screen_reader_focusable = 2131362939;
    public static final int tag_state_description = 2131362940;
    public static final int tag_transition_group = 2131362941;
    public static final int tag_unhandled_key_event_manager = 2131362942;
    public static final int tag_unhandled_key_listeners = 2131362943;
    public static final int tag_window_insets_animation_callback = 2131362944;
    /**
     * Here a digit sorts before an uppercase letter: text is 2131362951, text2 is 2131362952 and
     * textSpacerNoButtons is 2131362954.
     */
    public static final int text = 2131362951;
    public static final int text2 = 2131362952;
    public static final int textSpacerNoButtons = 2131362954;
    public static final int textSpacerNoTitle = 2131362955;
    public static final int time = 2131362973;
    /**
     * title (2131362975) precedes titleDividerNoCustom (2131362976), which precedes title_bar
     * (2131362977). The uppercase D sorts ahead of the underscore, as with the btn entries above.
     */
    public static final int title = 2131362975;
    public static final int titleDividerNoCustom = 2131362976;
    public static final int title_bar = 2131362977;
    public static final int title_bar_line = 2131362978;
    public static final int title_template = 2131362983;
    public static final int top = 2131362994;
    public static final int topPanel = 2131362995;
    public static final int top_line = 2131362997;
    public static final int top_status_bar = 2131362998;
    public static final int transition_current_scene = 2131363007;
    public static final int transition_layout_save = 2131363008;
    public static final int transition_position = 2131363009;
    public static final int transition_scene_layoutid_cache = 2131363010;
    public static final int transition_transform = 2131363011;
    /**
     * The tv and tv_ entries continue the rising sequence from 2131363018 to 2131363048, with gaps
     * such as 2131363020 and 2131363027 unused.
     */
    public static final int tvCamera = 2131363018;
    public static final int tvCheck = 2131363019;
    public static final int tvTitle = 2131363021;
    public static final int tv_audio_name = 2131363022;
    public static final int tv_content = 2131363023;
    public static final int tv_current_data_time = 2131363024;
    public static final int tv_current_time = 2131363025;
    public static final int tv_data_empty = 2131363026;
    public static final int tv_duration = 2131363029;
    public static final int tv_folder_name = 2131363031;
    public static final int tv_media_tag = 2131363036;
    public static final int tv_select_tag = 2131363042;
    public static final int tv_total_duration = 2131363048;
    public static final int unchecked = 2131363080;
    public static final int uniform = 2131363081;
    public static final int up = 2131363083;
    public static final int video_line = 2131363094;
    public static final int video_play_preview = 2131363096;
    public static final int viewBorder = 2131363098;
    /**
     * The three view_tree_ entries are consecutive, 2131363110 to 2131363112, followed by a gap of
     * two before visible_removing_fragment_view_tag.
     */
    public static final int view_tree_lifecycle_owner = 2131363110;
    public static final int view_tree_saved_state_registry_owner = 2131363111;
    public static final int view_tree_view_model_store_owner = 2131363112;
    public static final int visible_removing_fragment_view_tag = 2131363115;
    /**
     * wrap_content holds the largest value in the table, 2131363136. That is still about sixteen
     * million below Integer.MAX_VALUE (2147483647), so every entry fits in a positive int.
     */
    public static final int wrap_content = 2131363136;

    /**
     * Private and empty so no instance can be created. Every member is static and reached through
     * the class name.
     */
    private ViewIds() {
    }
}
