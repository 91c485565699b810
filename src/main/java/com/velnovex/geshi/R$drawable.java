/*
 * Holds only int constants in a final class with a private constructor, so every use is a static
 * read. Numbers inside names such as rect_ffffff_8 or ic_me_info_24 are part of the identifier and
 * not the stored value; ic_me_info_24, for example, holds 2131230932. Values rise with the names
 * sorted by character code.
 */
package com.velnovex.geshi;

public final class R$drawable {
  public static final int baseline_arrow_downward_24 = 2131230808;

  public static final int baseline_arrow_upward_24 = 2131230809;

  /**
   * circle_main_color_200 and circle_main_color_70_200 come first among the circle_ names because
   * '2' sorts before '7'. The selcected and unselected names follow. selcected is the identifier
   * exactly as written, and a reference spelled any other way will not compile.
   */
  public static final int circle_main_color_200 = 2131230837;

  public static final int circle_main_color_70_200 = 2131230838;

  public static final int circle_main_color_selcected = 2131230839;

  public static final int circle_main_color_unselected = 2131230840;

  public static final int horizontal_progress_drawable = 2131230895;

  public static final int ic_about_us_account_circle_24 = 2131230896;

  public static final int ic_about_us_content_paste_24 = 2131230897;

  public static final int ic_about_us_free_cancellation_24 = 2131230898;

  public static final int ic_about_us_info_24 = 2131230899;

  public static final int ic_about_us_text_snippet_24 = 2131230900;

  public static final int ic_about_us_warning_24 = 2131230901;

  public static final int ic_close_black = 2131230918;

  public static final int ic_dashboard_black_24dp = 2131230920;

  public static final int ic_file_list_more_horiz_24 = 2131230923;

  public static final int ic_file_preview_edit_24 = 2131230924;

  public static final int ic_item_chevron_right_24 = 2131230927;

  public static final int ic_me_audio_file_24 = 2131230929;

  public static final int ic_me_contact_page_24 = 2131230930;

  public static final int ic_me_content_paste_24 = 2131230931;

  public static final int ic_me_info_24 = 2131230932;

  public static final int ic_me_insert_emoticon_24 = 2131230933;

  public static final int ic_me_perm_device_information_24 = 2131230934;

  public static final int ic_me_photo_24 = 2131230935;

  public static final int ic_me_share_24 = 2131230936;

  public static final int ic_me_text_snippet_24 = 2131230937;

  public static final int ic_me_video_file_24 = 2131230938;

  public static final int ic_option_close_24 = 2131230944;

  public static final int ic_option_delete_forever_24 = 2131230945;

  public static final int ic_option_drive_file_rename_outline_24 = 2131230946;

  public static final int ic_option_share_24 = 2131230947;

  public static final int ic_pic_delete_forever_24 = 2131230949;

  public static final int ic_pic_edit_24 = 2131230950;

  public static final int ic_pic_sel_close_24 = 2131230951;

  public static final int ic_pic_share_24 = 2131230952;

  public static final int ic_qr_color_photo_size_select_actual_24 = 2131230961;

  public static final int ic_qr_color_photo_size_select_large_24 = 2131230962;

  public static final int ic_qr_logo_photo_library_36 = 2131230963;

  public static final int ic_qr_logo_replay_36 = 2131230964;

  public static final int ic_qr_result_color_lens_24 = 2131230965;

  public static final int ic_qr_result_emoji_emotions_24 = 2131230966;

  public static final int ic_qr_result_flip_to_back_24 = 2131230967;

  public static final int ic_qr_result_text_fields_24 = 2131230968;

  public static final int ic_qr_result_text_format_24 = 2131230969;

  public static final int ic_sel_doc_search_24 = 2131230972;

  public static final int nav_file_insert_drive_file_24 = 2131230999;

  public static final int nav_home_black_24dp = 2131231000;

  public static final int nav_me_black_24dp = 2131231001;

  public static final int popup_sel_checkbox = 2131231016;

  public static final int progress_bg = 2131231018;

  public static final int rb_clear = 2131231080;

  public static final int rb_watermark_brush = 2131231081;

  public static final int rb_watermark_tab = 2131231082;

  /**
   * rect_1 holds the lowest rect_ value, 2131231083. Names compare character by character, so
   * rect_333333_8, rect_80ff4c47_4, rect_858585_4 and rect_8ca9d3_8 follow it in that order ("80"
   * before "85" before "8c").
   */
  public static final int rect_1 = 2131231083;

  public static final int rect_333333_8 = 2131231084;

  public static final int rect_80ff4c47_4 = 2131231085;

  public static final int rect_858585_4 = 2131231086;

  public static final int rect_8ca9d3_8 = 2131231087;

  public static final int rect_add_music_thumb_normal = 2131231088;

  public static final int rect_add_music_thumb_pressed = 2131231089;

  public static final int rect_cccccc_12 = 2131231090;

  public static final int rect_cccccc_8 = 2131231091;

  public static final int rect_ebc999_8 = 2131231110;

  public static final int rect_eeeeee_8 = 2131231111;

  public static final int rect_eeeff3_100 = 2131231112;

  public static final int rect_f8f8f8_8 = 2131231113;

  public static final int rect_f9fafc_4 = 2131231114;

  public static final int rect_fca3b9_8 = 2131231115;

  public static final int rect_ffffff_12 = 2131231116;

  public static final int rect_ffffff_16 = 2131231117;

  public static final int rect_ffffff_4 = 2131231118;

  public static final int rect_ffffff_70_4 = 2131231119;

  public static final int rect_ffffff_8 = 2131231120;

  public static final int rect_ffffff_top_8 = 2131231121;

  /**
   * rect_main_color_100 (2131231122) precedes rect_main_color_2 (2131231123) because names compare
   * as strings, with '1' before '2', and not as numbers.
   */
  public static final int rect_main_color_100 = 2131231122;

  public static final int rect_main_color_2 = 2131231123;

  public static final int rect_main_color_4 = 2131231124;

  public static final int rect_main_color_50_8 = 2131231125;

  public static final int rect_main_color_70_8 = 2131231126;

  public static final int rect_main_color_8 = 2131231127;

  public static final int rect_music_progress = 2131231128;

  public static final int rect_music_shape = 2131231129;

  public static final int rect_music_thumb = 2131231130;

  public static final int rect_music_thumb_normal = 2131231131;

  public static final int rect_music_thumb_pressed = 2131231132;

  public static final int rect_stork_333333_4 = 2131231133;

  /**
   * The rect_stork_ names run consecutively from 2131231133 to 2131231137.
   */
  public static final int rect_stork_ffffff_2 = 2131231134;

  public static final int rect_stork_main_color_100 = 2131231135;

  public static final int rect_stork_main_color_4 = 2131231136;

  public static final int rect_stork_main_color_8 = 2131231137;

  public static final int rect_video_add_music_progress = 2131231138;

  public static final int rect_video_add_music_thumb = 2131231139;

  public static final int ripple_white_bg = 2131231140;

  public static final int seekbar_bg = 2131231143;

  /**
   * sel_bg_corner_vip_17, sel_bg_corner_white_8 and sel_bg_white take 2131231144 to 2131231146.
   * 'c' sorts before 'w', so both corner names come first.
   */
  public static final int sel_bg_corner_vip_17 = 2131231144;

  public static final int sel_bg_corner_white_8 = 2131231145;

  public static final int sel_bg_white = 2131231146;

  public static final int sel_checkbox = 2131231147;

  public static final int sel_file_checkbox = 2131231148;

  public static final int sel_filter_text_color = 2131231149;

  public static final int sel_format_bg = 2131231150;

  public static final int sel_format_text_color = 2131231151;

  public static final int sel_video_speed_bg = 2131231152;

  public static final int sel_video_speed_text_color = 2131231153;

  public static final int selector_camera_flash = 2131231156;

  public static final int selector_watermark_text_color = 2131231159;

  public static final int shape_bg_corner_25 = 2131231161;

  public static final int shape_bg_corner_blue_8 = 2131231162;

  public static final int shape_bg_corner_white_16 = 2131231163;

  public static final int shape_bg_corner_white_8 = 2131231164;

  public static final int shape_bg_dialog_bottom = 2131231165;

  public static final int shape_dash_primary_8 = 2131231166;

  public static final int shape_dash_white = 2131231167;

  public static final int shape_divider = 2131231168;

  public static final int shape_edittext_bg_4 = 2131231169;

  /**
   * shape_mirror_nor and shape_mirror_sel are adjacent values, 2131231170 and 2131231171.
   * shape_vip_menu_nor and shape_vip_menu_sel are likewise adjacent at 2131231173 and 2131231174.
   */
  public static final int shape_mirror_nor = 2131231170;

  public static final int shape_mirror_sel = 2131231171;

  public static final int shape_ver_line = 2131231172;

  public static final int shape_vip_menu_nor = 2131231173;

  public static final int shape_vip_menu_sel = 2131231174;

  /**
   * This is a distinct constant from rect_stork_main_color_8 (2131231137), and it has the highest
   * value in this class, 2131231179.
   */
  public static final int stork_main_color_8 = 2131231179;

  /**
   * Private, so the class is never instantiated and only its static fields are used.
   */
  private R$drawable() {}
}
