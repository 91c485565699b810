/*
 * Pairs int arrays with int index constants. Each array lists values in ascending order, most of
 * which also appear in R$attr, and each Name_attr constant gives a position in the array Name. A
 * lookup reads Name[Name_attr]: CropView[CropView_img_src] is CropView[12], which is 2130969156,
 * the value of R$attr.img_src. The index constants are compile-time constants but the arrays are
 * not, so reading an array initializes the class, which runs the field initializers and the static
 * block that fills ColorPickerView.
 */
package com.velnovex.geshi;

public final class R$styleable {
  /**
   * Seven elements in ascending order, numbered 0 to 6 by the index constants below.
   * BounceScrollView[BounceScrollView_damping] is BounceScrollView[1], which is 2130968965, equal
   * to R$attr.damping.
   */
  public static final int[] BounceScrollView = new int[] {
    2130968711, 2130968965, 2130968985, 2130969157, 2130969443, 2130969644, 2130970015
  };

  public static final int BounceScrollView_bounceDelay = 0;

  public static final int BounceScrollView_damping = 1;

  public static final int BounceScrollView_disableBounce = 2;

  public static final int BounceScrollView_incrementalDamping = 3;

  public static final int BounceScrollView_nestedScrollingEnabled = 4;

  public static final int BounceScrollView_scrollOrientation = 5;

  /**
   * 6 is the last valid index here. An index at or above the array length, 7, would make the
   * lookup throw ArrayIndexOutOfBoundsException.
   */
  public static final int BounceScrollView_triggerOverScrollThreshold = 6;

  /**
   * Declared without an initializer as a blank final. The static block near the end of the class
   * assigns it exactly once, and the class would not compile if it were left unassigned or
   * assigned twice.
   */
  public static final int[] ColorPickerView;

  public static final int ColorPickerView_colorViewCheckedType = 0;

  public static final int ColorPickerView_colorViewHeight = 1;

  public static final int ColorPickerView_colorViewMarginLeft = 2;

  public static final int ColorPickerView_colorViewMarginRight = 3;

  public static final int ColorPickerView_colorViewWidth = 4;

  public static final int ColorPickerView_colors = 5;

  /**
   * Two elements, equal to R$attr.vc_radio and R$attr.vc_slide_out_h, at indices 0 and 1.
   */
  public static final int[] CropSeekBar = new int[] {
    2130970040, 2130970041
  };

  public static final int CropSeekBar_vc_radio = 0;

  public static final int CropSeekBar_vc_slide_out_h = 1;

  /**
   * Seventeen elements, each equal to an R$attr value, at indices 0 to 16. The index constants
   * follow the same ascending order, so inserting an element shifts every later position, and each
   * constant after it must move too.
   */
  public static final int[] CropView = new int[] {
    2130968656, 2130968950, 2130968951, 2130969105, 2130969106, 2130969111, 2130969112, 2130969113, 2130969118, 2130969119, 2130969120, 
    2130969121, 2130969156, 2130969167, 2130969382, 2130969459, 2130969998
  };

  public static final int CropView_background_color = 0;

  public static final int CropView_crop_enabled = 1;

  public static final int CropView_crop_mode = 2;

  public static final int CropView_frame_color = 3;

  public static final int CropView_frame_stroke_weight = 4;

  public static final int CropView_guide_color = 5;

  public static final int CropView_guide_show_mode = 6;

  public static final int CropView_guide_stroke_weight = 7;

  public static final int CropView_handle_color = 8;

  public static final int CropView_handle_show_mode = 9;

  public static final int CropView_handle_size = 10;

  public static final int CropView_handle_width = 11;

  public static final int CropView_img_src = 12;

  public static final int CropView_initial_frame_scale = 13;

  public static final int CropView_min_frame_size = 14;

  public static final int CropView_overlay_color = 15;

  public static final int CropView_touch_padding = 16;

  /**
   * Five elements. Custom_Round_Image_View_radius is 2 because R$attr.radius (2130969541) lies
   * between left_top_radius and right_bottom_radius in value.
   */
  public static final int[] Custom_Round_Image_View = new int[] {
    2130969292, 2130969295, 2130969541, 2130969563, 2130969567
  };

  public static final int Custom_Round_Image_View_left_bottom_radius = 0;

  public static final int Custom_Round_Image_View_left_top_radius = 1;

  public static final int Custom_Round_Image_View_radius = 2;

  public static final int Custom_Round_Image_View_right_bottom_radius = 3;

  public static final int Custom_Round_Image_View_right_top_radius = 4;

  /**
   * Ten elements at indices 0 to 9. RangeSlider[RangeSlider_rightThumbIndex] is RangeSlider[5],
   * which is 2130969561, equal to R$attr.rightThumbIndex, while RangeSlider_minSeparation reads
   * element 4, 2130969379.
   */
  public static final int[] RangeSlider = new int[] {
    2130969290, 2130969299, 2130969300, 2130969328, 2130969379, 2130969561, 2130969916, 2130969924, 2130969928, 2130970039
  };

  public static final int RangeSlider_leftThumbIndex = 0;

  public static final int RangeSlider_lineColor = 1;

  public static final int RangeSlider_lineHeight = 2;

  public static final int RangeSlider_maskColor = 3;

  public static final int RangeSlider_minSeparation = 4;

  public static final int RangeSlider_rightThumbIndex = 5;

  public static final int RangeSlider_thumbDrawable = 6;

  public static final int RangeSlider_thumbWidth = 7;

  public static final int RangeSlider_tickCount = 8;

  public static final int RangeSlider_values = 9;

  /**
   * Seventeen elements. Indices 0 to 8 hold values equal to R$attr entries such as border_color,
   * and the siv_ index constants 9 to 16 read the consecutive values 2130969700 to 2130969707.
   */
  public static final int[] ShapeImageView = new int[] {
    2130968704, 2130968705, 2130968943, 2130969177, 2130969178, 2130969179, 2130969672, 2130969673, 2130969676, 2130969700, 2130969701, 2130969702, 2130969703, 2130969704, 2130969705, 2130969706, 2130969707
  };

  public static final int ShapeImageView_border_color = 0;

  public static final int ShapeImageView_border_width = 1;

  public static final int ShapeImageView_corner_radius = 2;

  public static final int ShapeImageView_is_circle = 3;

  public static final int ShapeImageView_is_oval = 4;

  public static final int ShapeImageView_is_touch_select_mode_enabled = 5;

  public static final int ShapeImageView_selected_border_color = 6;

  public static final int ShapeImageView_selected_border_width = 7;

  public static final int ShapeImageView_selected_mask_color = 8;

  public static final int ShapeImageView_siv_border_color = 9;

  public static final int ShapeImageView_siv_border_size = 10;

  public static final int ShapeImageView_siv_round_radius = 11;

  public static final int ShapeImageView_siv_round_radius_leftBottom = 12;

  public static final int ShapeImageView_siv_round_radius_leftTop = 13;

  public static final int ShapeImageView_siv_round_radius_rightBottom = 14;

  public static final int ShapeImageView_siv_round_radius_rightTop = 15;

  public static final int ShapeImageView_siv_shape = 16;

  static {
    // Runs once during class initialization, after the field initializers above it in source
    // order; nothing above reads ColorPickerView, so no initializer sees it unassigned. Its six
    // elements sit at the indices given by ColorPickerView_colorViewCheckedType (0) through
    // ColorPickerView_colors (5).
    ColorPickerView = new int[] {
        2130968898, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903 };
  }

  /**
   * Private, so the arrays and indices are only reached statically.
   */
  private R$styleable() {}
}
