/*
 * Holds only int constants, reached statically because the class is final and its constructor
 * private. Each value here also appears as an element of an array in R$styleable, where code finds
 * it through the matching index constant, so changing a value here breaks that match. Values rise
 * in the order of the names compared by character code.
 */
package com.velnovex.geshi;

public final class R$attr {
  /**
   * Equals CropView[CropView_background_color] in R$styleable, which is element 0 of that
   * 17-element array.
   */
  public static final int background_color = 2130968656;

  public static final int border_color = 2130968704;

  public static final int border_width = 2130968705;

  /**
   * Equals BounceScrollView[0]. The seven BounceScrollView attributes are spread among other names
   * here, yet they keep the same relative order in that array because both lists follow ascending
   * value.
   */
  public static final int bounceDelay = 2130968711;

  public static final int colorViewCheckedType = 2130968898;

  public static final int colorViewHeight = 2130968899;

  public static final int colorViewMarginLeft = 2130968900;

  public static final int colorViewMarginRight = 2130968901;

  public static final int colorViewWidth = 2130968902;

  public static final int colors = 2130968903;

  public static final int corner_radius = 2130968943;

  public static final int crop_enabled = 2130968950;

  public static final int crop_mode = 2130968951;

  public static final int damping = 2130968965;

  public static final int disableBounce = 2130968985;

  public static final int frame_color = 2130969105;

  public static final int frame_stroke_weight = 2130969106;

  public static final int guide_color = 2130969111;

  public static final int guide_show_mode = 2130969112;

  public static final int guide_stroke_weight = 2130969113;

  public static final int handle_color = 2130969118;

  public static final int handle_show_mode = 2130969119;

  public static final int handle_size = 2130969120;

  public static final int handle_width = 2130969121;

  public static final int img_src = 2130969156;

  public static final int incrementalDamping = 2130969157;

  public static final int initial_frame_scale = 2130969167;

  public static final int is_circle = 2130969177;

  public static final int is_oval = 2130969178;

  public static final int is_touch_select_mode_enabled = 2130969179;

  /**
   * leftThumbIndex (2130969290) precedes left_bottom_radius (2130969292) because 'T' sorts before
   * '_' by character code. The same comparison places rightThumbIndex before right_bottom_radius.
   */
  public static final int leftThumbIndex = 2130969290;

  public static final int left_bottom_radius = 2130969292;

  public static final int left_top_radius = 2130969295;

  public static final int lineColor = 2130969299;

  public static final int lineHeight = 2130969300;

  public static final int maskColor = 2130969328;

  public static final int min_frame_size = 2130969382;

  public static final int nestedScrollingEnabled = 2130969443;

  public static final int overlay_color = 2130969459;

  /**
   * radius is element 2 of Custom_Round_Image_View, between left_top_radius and
   * right_bottom_radius, because that array is also ordered by value.
   */
  public static final int radius = 2130969541;

  public static final int rightThumbIndex = 2130969561;

  public static final int right_bottom_radius = 2130969563;

  public static final int right_top_radius = 2130969567;

  public static final int scrollOrientation = 2130969644;

  public static final int selected_border_color = 2130969672;

  public static final int selected_border_width = 2130969673;

  public static final int selected_mask_color = 2130969676;

  public static final int thumbDrawable = 2130969916;

  public static final int thumbWidth = 2130969924;

  public static final int tickCount = 2130969928;

  public static final int touch_padding = 2130969998;

  public static final int triggerOverScrollThreshold = 2130970015;

  /**
   * vc_radio and vc_slide_out_h are the only two elements of CropSeekBar, at indices 0 and 1.
   */
  public static final int vc_radio = 2130970040;

  public static final int vc_slide_out_h = 2130970041;

  /**
   * Private, so no instance can exist; the class serves only as a holder of static constants.
   */
  private R$attr() {}
}
