/*
 * Holds only int constants; the final class and private constructor leave static reads as the only
 * use. Names here overlap with other classes of the package while the values do not: include_brush
 * is 2131493039 here and 2131296771 in R$id. Values rise in name order by character code, with the
 * activity_ names first and the popup_ names last.
 */
package com.velnovex.geshi;

public final class R$layout {
  /**
   * activity_about holds the lowest value here, 2131492892.
   */
  public static final int activity_about = 2131492892;

  public static final int activity_audio_compress = 2131492894;

  public static final int activity_audio_edit = 2131492895;

  public static final int activity_audio_format = 2131492896;

  public static final int activity_audio_mix = 2131492897;

  public static final int activity_audio_pick = 2131492898;

  public static final int activity_audio_play = 2131492899;

  public static final int activity_audio_reverse = 2131492901;

  public static final int activity_audio_separate = 2131492902;

  public static final int activity_audio_splicing = 2131492903;

  public static final int activity_audio_volume = 2131492904;

  public static final int activity_blank_tone = 2131492905;

  public static final int activity_crop = 2131492907;

  public static final int activity_doc_conversion = 2131492908;

  public static final int activity_doc_preview = 2131492909;

  public static final int activity_download_pic = 2131492910;

  public static final int activity_edit_cover = 2131492912;

  /**
   * activity_extract_m3_u8 (2131492913) precedes activity_image_preview (2131492914), which
   * precedes activity_img_compress (2131492915), because 'a' sorts before 'g' in image versus img.
   */
  public static final int activity_extract_m3_u8 = 2131492913;

  public static final int activity_image_preview = 2131492914;

  public static final int activity_img_compress = 2131492915;

  public static final int activity_img_conversion = 2131492916;

  public static final int activity_img_crop = 2131492917;

  public static final int activity_img_format = 2131492918;

  public static final int activity_img_preview = 2131492919;

  public static final int activity_launch = 2131492920;

  public static final int activity_login = 2131492921;

  public static final int activity_m3u8_file_pick = 2131492922;

  public static final int activity_main = 2131492923;

  public static final int activity_more_audio = 2131492925;

  public static final int activity_more_doc = 2131492926;

  public static final int activity_more_video = 2131492927;

  public static final int activity_mosaic = 2131492928;

  public static final int activity_ocr_camera = 2131492930;

  public static final int activity_ocr_record = 2131492931;

  public static final int activity_ocr_result = 2131492932;

  /**
   * The seven activity_pdf names run consecutively from 2131492933 to 2131492939.
   */
  public static final int activity_pdfcompress = 2131492933;

  public static final int activity_pdfdecryption = 2131492934;

  public static final int activity_pdfencryption = 2131492935;

  public static final int activity_pdfimg_extract = 2131492936;

  public static final int activity_pdfmerge = 2131492937;

  public static final int activity_pdfsplicing = 2131492938;

  public static final int activity_pdfviewer = 2131492939;

  public static final int activity_privacy = 2131492941;

  /**
   * The nine activity_qr constants are consecutive, 2131492944 to 2131492952.
   */
  public static final int activity_qradd_text = 2131492944;

  public static final int activity_qrbg = 2131492945;

  public static final int activity_qrcard = 2131492946;

  public static final int activity_qrcode = 2131492947;

  public static final int activity_qrcolor = 2131492948;

  public static final int activity_qrlogo = 2131492949;

  public static final int activity_qrresult = 2131492950;

  public static final int activity_qrtext = 2131492951;

  public static final int activity_qrurl = 2131492952;

  public static final int activity_recording = 2131492954;

  public static final int activity_sel_doc_file = 2131492955;

  public static final int activity_shape = 2131492956;

  public static final int activity_splicing = 2131492957;

  public static final int activity_video_add_music = 2131492958;

  public static final int activity_video_add_watermark = 2131492959;

  public static final int activity_video_canvas = 2131492960;

  public static final int activity_video_change_speed = 2131492961;

  public static final int activity_video_compress = 2131492962;

  public static final int activity_video_cover = 2131492964;

  public static final int activity_video_cut = 2131492965;

  public static final int activity_video_extract_sound = 2131492966;

  public static final int activity_video_filter = 2131492967;

  public static final int activity_video_format_change = 2131492968;

  public static final int activity_video_mirror = 2131492969;

  public static final int activity_video_play = 2131492970;

  public static final int activity_video_resize = 2131492972;

  public static final int activity_video_reverse = 2131492973;

  public static final int activity_video_rm_watermark = 2131492974;

  public static final int activity_video_splicing = 2131492976;

  public static final int activity_video_to_gif = 2131492977;

  public static final int activity_video_water_mark = 2131492978;

  public static final int activity_vip = 2131492979;

  public static final int activity_watermark = 2131492980;

  public static final int activity_watermark_edit = 2131492981;

  public static final int activity_work_list = 2131492982;

  /**
   * The dialog_ names precede dlg_dislike_custom (2131493017) because 'i' sorts before 'l'.
   * dialog_show_tip and dialog_show_tip1 are separate, at 2131493012 and 2131493013.
   */
  public static final int dialog_agreement = 2131493003;

  public static final int dialog_circle_progress = 2131493004;

  public static final int dialog_edit_name = 2131493005;

  public static final int dialog_gif_frame = 2131493006;

  public static final int dialog_import_info = 2131493007;

  public static final int dialog_loading = 2131493008;

  public static final int dialog_mediaplay = 2131493010;

  public static final int dialog_progress = 2131493011;

  public static final int dialog_show_tip = 2131493012;

  public static final int dialog_show_tip1 = 2131493013;

  public static final int dialog_text_watermark = 2131493014;

  public static final int dialog_time_picker = 2131493015;

  public static final int dialog_vip = 2131493016;

  public static final int dlg_dislike_custom = 2131493017;

  public static final int fragment_audio_file = 2131493026;

  public static final int fragment_doc_file_list = 2131493027;

  public static final int fragment_file = 2131493028;

  public static final int fragment_file_result_list = 2131493029;

  public static final int fragment_home = 2131493030;

  public static final int fragment_img_file = 2131493031;

  public static final int fragment_me = 2131493032;

  public static final int fragment_video_file = 2131493035;

  public static final int imageview_preview = 2131493036;

  /**
   * include_brush and include_text repeat names from R$id but hold 2131493039 and 2131493040 here,
   * against 2131296771 and 2131296773 there.
   */
  public static final int include_brush = 2131493039;

  public static final int include_text = 2131493040;

  public static final int item_audio = 2131493042;

  public static final int item_audio_mix = 2131493043;

  public static final int item_audio_sel = 2131493044;

  public static final int item_bitrate_setting = 2131493045;

  public static final int item_camera_filter = 2131493047;

  public static final int item_color_picker = 2131493048;

  /**
   * item_crop_img_three (2131493049) comes before item_crop_img_two (2131493050) by string order,
   * 'h' before 'w', and not by the number words.
   */
  public static final int item_crop_img_three = 2131493049;

  public static final int item_crop_img_two = 2131493050;

  public static final int item_doc_file_list = 2131493054;

  public static final int item_format_set = 2131493055;

  public static final int item_format_type = 2131493056;

  public static final int item_frames = 2131493057;

  public static final int item_frames_setting = 2131493058;

  public static final int item_img_format = 2131493059;

  public static final int item_m3u8_pick = 2131493060;

  public static final int item_ocr_record = 2131493063;

  public static final int item_output_file_list = 2131493064;

  public static final int item_pdf_merge_list = 2131493065;

  public static final int item_pic_splicing = 2131493066;

  public static final int item_pitch_type = 2131493067;

  public static final int item_resolving_power = 2131493073;

  public static final int item_sel_audio_sort_by_order = 2131493075;

  public static final int item_text_color = 2131493076;

  public static final int item_video_filter = 2131493078;

  public static final int item_video_speed = 2131493080;

  public static final int item_vip_menu = 2131493081;

  public static final int item_water_filter = 2131493082;

  public static final int item_water_shape = 2131493083;

  public static final int item_work = 2131493084;

  public static final int layout_area_cut = 2131493085;

  public static final int layout_draw_canvas = 2131493101;

  public static final int layout_music_edit = 2131493102;

  public static final int layout_navigation = 2131493103;

  public static final int layout_sel_type = 2131493104;

  /**
   * The seventeen popup_ constants fill 2131493169 to 2131493185 with no gap.
   */
  public static final int popup_bitrate_setting = 2131493169;

  public static final int popup_bottom_share_app = 2131493170;

  public static final int popup_camera_filter = 2131493171;

  public static final int popup_color_picker = 2131493172;

  public static final int popup_connect_us = 2131493173;

  public static final int popup_file_result_option = 2131493174;

  public static final int popup_format_type = 2131493175;

  public static final int popup_frames_setting = 2131493176;

  public static final int popup_loading = 2131493177;

  public static final int popup_login_tip = 2131493178;

  public static final int popup_permission_tip = 2131493179;

  public static final int popup_resolving_power_setting = 2131493180;

  public static final int popup_sel_audio_type = 2131493181;

  public static final int popup_sel_splicing_type = 2131493182;

  public static final int popup_select_type = 2131493183;

  public static final int popup_splicing_page = 2131493184;

  public static final int popup_splicing_point = 2131493185;

  /**
   * Private, so the class is never instantiated.
   */
  private R$layout() {}
}
