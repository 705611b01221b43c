/*
 * Holds a fixed table of named int constants, one per drawable name, with no logic, state or
 * methods beyond a private constructor. Each field is public static final with a constant
 * initializer, so the Java compiler copies the literal value into any class that reads it instead
 * of loading the field at run time. The values rise by exactly one from field to field, in the
 * alphabetical order of the names, so every constant is distinct and any two can serve as separate
 * case labels in one switch. Editing a value here changes nothing in already compiled callers
 * until they are rebuilt.
 */
package com.rallavan.medicinal;

/**
 * Declared final and given only static members, so no subclass can exist and no instance carries
 * state; every read goes through the class name, as in R$drawable.shadow.
 */
public final class R$drawable {
  /**
   * First and lowest value, which fits in a positive int (decimal 2131165190) because its top hex
   * digit is below 8. From here each following field is exactly one higher.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
  public static final int abc_action_bar_item_background_material = 0x7f070007;
  public static final int abc_btn_borderless_material = 0x7f070008;
  public static final int abc_btn_check_material = 0x7f070009;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000a;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000b;
  public static final int abc_btn_colored_material = 0x7f07000c;
  public static final int abc_btn_default_mtrl_shape = 0x7f07000d;
  public static final int abc_btn_radio_material = 0x7f07000e;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07000f;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070010;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070011;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070012;
  public static final int abc_cab_background_internal_bg = 0x7f070013;
  public static final int abc_cab_background_top_material = 0x7f070014;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070015;
  public static final int abc_control_background_material = 0x7f070016;
  public static final int abc_dialog_material_background = 0x7f070017;
  public static final int abc_edit_text_material = 0x7f070018;
  public static final int abc_ic_ab_back_material = 0x7f070019;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001a;
  public static final int abc_ic_clear_material = 0x7f07001b;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001c;
  public static final int abc_ic_go_search_api_material = 0x7f07001d;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07001e;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07001f;
  public static final int abc_ic_menu_overflow_material = 0x7f070020;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070021;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070022;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070023;
  public static final int abc_ic_search_api_material = 0x7f070024;
  public static final int abc_ic_star_black_16dp = 0x7f070025;
  public static final int abc_ic_star_black_36dp = 0x7f070026;
  public static final int abc_ic_star_black_48dp = 0x7f070027;
  public static final int abc_ic_star_half_black_16dp = 0x7f070028;
  public static final int abc_ic_star_half_black_36dp = 0x7f070029;
  public static final int abc_ic_star_half_black_48dp = 0x7f07002a;
  public static final int abc_ic_voice_search_api_material = 0x7f07002b;
  public static final int abc_item_background_holo_dark = 0x7f07002c;
  public static final int abc_item_background_holo_light = 0x7f07002d;
  public static final int abc_list_divider_mtrl_alpha = 0x7f07002e;
  public static final int abc_list_focused_holo = 0x7f07002f;
  public static final int abc_list_longpressed_holo = 0x7f070030;
  public static final int abc_list_pressed_holo_dark = 0x7f070031;
  public static final int abc_list_pressed_holo_light = 0x7f070032;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070033;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f070034;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f070035;
  public static final int abc_list_selector_disabled_holo_light = 0x7f070036;
  public static final int abc_list_selector_holo_dark = 0x7f070037;
  public static final int abc_list_selector_holo_light = 0x7f070038;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070039;
  public static final int abc_popup_background_mtrl_mult = 0x7f07003a;
  public static final int abc_ratingbar_indicator_material = 0x7f07003b;
  public static final int abc_ratingbar_material = 0x7f07003c;
  public static final int abc_ratingbar_small_material = 0x7f07003d;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003e;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003f;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070040;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070041;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070042;
  public static final int abc_seekbar_thumb_material = 0x7f070043;
  public static final int abc_seekbar_tick_mark_material = 0x7f070044;
  public static final int abc_seekbar_track_material = 0x7f070045;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f070046;
  public static final int abc_spinner_textfield_background_material = 0x7f070047;
  public static final int abc_switch_thumb_material = 0x7f070048;
  public static final int abc_switch_track_mtrl_alpha = 0x7f070049;
  public static final int abc_tab_indicator_material = 0x7f07004a;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004b;
  public static final int abc_text_cursor_material = 0x7f07004c;
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07004d;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f07004e;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f07004f;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070050;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070051;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f070052;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070053;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f070054;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070055;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070056;
  public static final int abc_textfield_search_material = 0x7f070057;
  public static final int abc_vector_test = 0x7f070058;
  /**
   * The abc_ run above has 83 fields, from 0x7f070006 through 0x7f070058, a difference of 0x52 or
   * 82 steps of one. The numbering continues here without a gap. A new field placed anywhere in
   * name order could not take a free number without renumbering every later field, if the one-step
   * pattern is to hold.
   */
  public static final int avd_hide_password = 0x7f070059;
  public static final int avd_show_password = 0x7f07005a;
  public static final int btn_confirm_dialog = 0x7f07005b;
  /**
   * Names with a double underscore are ordinary Java identifiers and keep it as written. The value
   * 0x7f07005c follows 0x7f07005b on the line above directly.
   */
  public static final int crop__divider = 0x7f07005c;
  public static final int crop__ic_cancel = 0x7f07005d;
  public static final int crop__ic_done = 0x7f07005e;
  public static final int crop__selectable_background = 0x7f07005f;
  public static final int crop__texture = 0x7f070060;
  public static final int crop__tile = 0x7f070061;
  /**
   * Two fields reached through visibility and password names also appear above, under the avd_
   * prefix. Each of these fields still has its own distinct value.
   */
  public static final int design_bottom_navigation_item_background = 0x7f070062;
  public static final int design_fab_background = 0x7f070063;
  public static final int design_ic_visibility = 0x7f070064;
  public static final int design_ic_visibility_off = 0x7f070065;
  public static final int design_password_eye = 0x7f070066;
  public static final int design_snackbar_background = 0x7f070067;
  /**
   * The ic_ fields run from 0x7f070068 to 0x7f07006d, six names in six consecutive values. Sorting
   * puts ic_arrow_back before ic_back because the letter a sorts before b.
   */
  public static final int ic_arrow_back = 0x7f070068;
  public static final int ic_back = 0x7f070069;
  public static final int ic_close = 0x7f07006a;
  public static final int ic_done_white = 0x7f07006b;
  public static final int ic_open = 0x7f07006c;
  public static final int ic_photo = 0x7f07006d;
  public static final int image_placeholder = 0x7f07006e;
  public static final int navigation_empty_icon = 0x7f07006f;
  /**
   * Twelve notification_ and notify_ fields run from 0x7f070070 to 0x7f07007b, a difference of 11.
   * That matches one step per field with none skipped.
   */
  public static final int notification_action_background = 0x7f070070;
  public static final int notification_bg = 0x7f070071;
  public static final int notification_bg_low = 0x7f070072;
  public static final int notification_bg_low_normal = 0x7f070073;
  public static final int notification_bg_low_pressed = 0x7f070074;
  public static final int notification_bg_normal = 0x7f070075;
  public static final int notification_bg_normal_pressed = 0x7f070076;
  public static final int notification_icon_background = 0x7f070077;
  public static final int notification_template_icon_bg = 0x7f070078;
  public static final int notification_template_icon_low_bg = 0x7f070079;
  public static final int notification_tile_bg = 0x7f07007a;
  public static final int notify_panel_notification_icon_bg = 0x7f07007b;
  /**
   * From here to the end, every field keeps the same one-step rise after progress, sample and scan
   * names. For example, pic_bubbleblue at 0x7f07007c is one more than
   * notify_panel_notification_icon_bg just above it.
   */
  public static final int pic_bubbleblue = 0x7f07007c;
  public static final int pic_bubblewhite = 0x7f07007d;
  public static final int progress_bar = 0x7f07007e;
  public static final int sample_footer_loading = 0x7f07007f;
  public static final int sample_footer_loading_progress = 0x7f070080;
  public static final int scan_light = 0x7f070081;
  /**
   * The selector_ run has 33 fields, from 0x7f070082 through 0x7f0700a2, a difference of 0x20 or
   * 32. Variants such as selector_btn_cam and selector_btn_cam_new differ by one, because the
   * shorter name sorts first.
   */
  public static final int selector_btn_3d = 0x7f070082;
  public static final int selector_btn_back = 0x7f070083;
  public static final int selector_btn_cam = 0x7f070084;
  public static final int selector_btn_cam_new = 0x7f070085;
  public static final int selector_btn_close = 0x7f070086;
  public static final int selector_btn_cm = 0x7f070087;
  public static final int selector_btn_confirm_dialog = 0x7f070088;
  public static final int selector_btn_delete = 0x7f070089;
  public static final int selector_btn_detail = 0x7f07008a;
  public static final int selector_btn_flash_off = 0x7f07008b;
  public static final int selector_btn_flash_on = 0x7f07008c;
  public static final int selector_btn_green_album = 0x7f07008d;
  public static final int selector_btn_green_voice = 0x7f07008e;
  public static final int selector_btn_history = 0x7f07008f;
  public static final int selector_btn_history_new = 0x7f070090;
  public static final int selector_btn_laye = 0x7f070091;
  public static final int selector_btn_logout = 0x7f070092;
  public static final int selector_btn_more = 0x7f070093;
  public static final int selector_btn_normal = 0x7f070094;
  public static final int selector_btn_poison = 0x7f070095;
  public static final int selector_btn_qq = 0x7f070096;
  public static final int selector_btn_scan = 0x7f070097;
  public static final int selector_btn_share = 0x7f070098;
  public static final int selector_btn_take_photo = 0x7f070099;
  public static final int selector_btn_top = 0x7f07009a;
  public static final int selector_btn_user = 0x7f07009b;
  public static final int selector_btn_voice = 0x7f07009c;
  public static final int selector_btn_voice_new = 0x7f07009d;
  public static final int selector_btn_wechat = 0x7f07009e;
  public static final int selector_btn_white_album = 0x7f07009f;
  public static final int selector_btn_white_back = 0x7f0700a0;
  /**
   * selector_txt_voice sorts after every selector_btn_ name because t follows b. It is therefore
   * numbered 0x7f0700a1, after selector_btn_white_back at 0x7f0700a0.
   */
  public static final int selector_txt_voice = 0x7f0700a1;
  public static final int selector_white_btn_delete = 0x7f0700a2;
  public static final int shadow = 0x7f0700a3;
  /**
   * Digits and letters mixed into a name, as here, have no effect on the value. This field is an
   * ordinary int, 0x7f0700a4, one more than shadow above it.
   */
  public static final int shape_39d37_radius_23dp = 0x7f0700a4;
  public static final int shape_about_us_5dp = 0x7f0700a5;
  public static final int shape_bottom_left_12dp = 0x7f0700a6;
  public static final int shape_bottom_left_right_12dp = 0x7f0700a7;
  public static final int shape_bottom_right_12dp = 0x7f0700a8;
  public static final int shape_circle = 0x7f0700a9;
  public static final int shape_detail_appcolor_22dp = 0x7f0700aa;
  public static final int shape_dialog_bg = 0x7f0700ab;
  public static final int shape_e5_6dp = 0x7f0700ac;
  /**
   * A name that begins with an underscore-separated code still sorts by plain character order.
   * Digits sort before letters, so the shape_e5_ and shape_f7_ fields fall between shape_dialog_bg
   * and shape_input_white_5dp_stroke.
   */
  public static final int shape_f7_top_radius_18dp = 0x7f0700ad;
  public static final int shape_input_white_5dp_stroke = 0x7f0700ae;
  public static final int shape_loading_bg = 0x7f0700af;
  public static final int shape_radius_avatar_top_10dp = 0x7f0700b0;
  public static final int shape_search_15dp = 0x7f0700b1;
  public static final int shape_voice_5dp_stroke = 0x7f0700b2;
  public static final int shape_voice_5dp_stroke_pre = 0x7f0700b3;
  public static final int shape_white_5dp = 0x7f0700b4;
  /**
   * The two tooltip_ fields differ only in their last word. They take 0x7f0700b5 and 0x7f0700b6,
   * with dark before light.
   */
  public static final int tooltip_frame_dark = 0x7f0700b5;
  public static final int tooltip_frame_light = 0x7f0700b6;
  /**
   * Last and highest value. Together with the first field at 0x7f070006, this gives 0xb7 minus
   * 0x06, or 177 steps, across 178 fields: every value from start to end is used once.
   */
  public static final int white_loding = 0x7f0700b7;

  /**
   * The private no-argument constructor is the only constructor, so code outside the class cannot
   * create an instance. The constants are read only statically through the class.
   */
  private R$drawable() {}
}
