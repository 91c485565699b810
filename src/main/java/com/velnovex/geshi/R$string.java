/*
 * Holds only int constants in a final class with a private constructor, so all access is static.
 * Many names repeat names in R$mipmap; for example, home_video_to_gif is 2131886230 here and
 * 2131624044 there, so the class prefix decides which value a reference gets. Values rise as the
 * names sort by character code.
 */
package com.velnovex.geshi;

public final class R$string {
  public static final int about_us_login = 2131886107;

  public static final int about_us_logoff = 2131886108;

  public static final int about_us_title = 2131886109;

  public static final int about_us_version_info = 2131886110;

  public static final int app_name = 2131886112;

  public static final int audio_handle_tip = 2131886115;

  public static final int audio_splicing_title = 2131886120;

  public static final int camera_permission_tip = 2131886131;

  /**
   * crop_clean to crop_title are consecutive, 2131886165 to 2131886169.
   */
  public static final int crop_clean = 2131886165;

  public static final int crop_pic_none = 2131886166;

  public static final int crop_save_pic = 2131886167;

  public static final int crop_select_pic = 2131886168;

  public static final int crop_title = 2131886169;

  /**
   * The home_ constants run without a gap from 2131886191 to 2131886231, one value per name.
   * home_excel_to_pdf (2131886196) and home_extract_m3u8 (2131886197) show that 'c' sorts before
   * 't'.
   */
  public static final int home_audio_edit = 2131886191;

  public static final int home_audio_extraction = 2131886192;

  public static final int home_audio_format = 2131886193;

  public static final int home_audio_separate = 2131886194;

  public static final int home_audio_splicing = 2131886195;

  public static final int home_excel_to_pdf = 2131886196;

  public static final int home_extract_m3u8 = 2131886197;

  public static final int home_html_to_pdf = 2131886198;

  public static final int home_img_to_pdf = 2131886199;

  public static final int home_m3u8_to_mp4 = 2131886200;

  public static final int home_nine_crop = 2131886201;

  public static final int home_other_to_pdf = 2131886202;

  public static final int home_other_tool = 2131886203;

  public static final int home_pdf_compress = 2131886204;

  public static final int home_pdf_decryption = 2131886205;

  public static final int home_pdf_encryption = 2131886206;

  public static final int home_pdf_img_extract = 2131886207;

  public static final int home_pdf_merge = 2131886208;

  public static final int home_pdf_splitting = 2131886209;

  public static final int home_pdf_to_excel = 2131886210;

  public static final int home_pdf_to_img = 2131886211;

  public static final int home_pdf_to_other = 2131886212;

  public static final int home_pdf_to_ppt = 2131886213;

  public static final int home_pdf_to_rtf = 2131886214;

  public static final int home_pdf_to_txt = 2131886215;

  public static final int home_pdf_to_word = 2131886216;

  public static final int home_pic_add_watermark = 2131886217;

  public static final int home_ppt_to_pdf = 2131886218;

  public static final int home_qr_code_create = 2131886219;

  public static final int home_remove_watermark = 2131886220;

  public static final int home_txt_to_pdf = 2131886221;

  public static final int home_video_add_audio = 2131886222;

  public static final int home_video_change_speed = 2131886223;

  public static final int home_video_compress = 2131886224;

  public static final int home_video_crop = 2131886225;

  public static final int home_video_edit = 2131886226;

  public static final int home_video_format = 2131886227;

  public static final int home_video_size = 2131886228;

  public static final int home_video_splicing = 2131886229;

  public static final int home_video_to_gif = 2131886230;

  public static final int home_word_to_pdf = 2131886231;

  /**
   * The three interceptor_ constants are consecutive, 2131886235 to 2131886237.
   */
  public static final int interceptor_camera_permission_tip = 2131886235;

  public static final int interceptor_read_permission_audio_tip = 2131886236;

  public static final int interceptor_read_permission_tip = 2131886237;

  public static final int permission_tip = 2131886313;

  public static final int qr_add_text_color = 2131886395;

  public static final int qr_add_text_size = 2131886396;

  public static final int qr_add_text_title = 2131886397;

  public static final int qr_bg_title = 2131886398;

  public static final int qr_card = 2131886399;

  public static final int qr_color_bg_color = 2131886400;

  public static final int qr_color_code_color = 2131886401;

  public static final int qr_color_title = 2131886402;

  public static final int qr_create_code = 2131886403;

  public static final int qr_hint_text = 2131886404;

  public static final int qr_hint_url = 2131886405;

  public static final int qr_logo_title = 2131886406;

  public static final int qr_result = 2131886407;

  public static final int qr_text = 2131886408;

  /**
   * qr_title, qr_url and qr_url_1 to qr_url_5 occupy 2131886409 to 2131886415. qr_url precedes its
   * numbered forms because a name sorts before its own extensions.
   */
  public static final int qr_title = 2131886409;

  public static final int qr_url = 2131886410;

  public static final int qr_url_1 = 2131886411;

  public static final int qr_url_2 = 2131886412;

  public static final int qr_url_3 = 2131886413;

  public static final int qr_url_4 = 2131886414;

  public static final int qr_url_5 = 2131886415;

  public static final int share_app_name = 2131886432;

  /**
   * title_file, title_home, title_me and title_sign_out are consecutive, 2131886451 to 2131886454.
   */
  public static final int title_file = 2131886451;

  public static final int title_home = 2131886452;

  public static final int title_me = 2131886453;

  public static final int title_sign_out = 2131886454;

  public static final int video_watermark_step = 2131886470;

  /**
   * Private, so the class is never instantiated.
   */
  private R$string() {}
}
