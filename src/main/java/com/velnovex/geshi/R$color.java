/*
 * Holds only int constants in a final class whose private constructor forbids instances. Digits
 * and letters inside a name are part of the identifier, not the stored number: color_FF4C47 holds
 * 2131099749, so arithmetic on these fields yields no color. Values rise as the names sort by
 * character code, uppercase before lowercase.
 */
package com.velnovex.geshi;

public final class R$color {
  public static final int background = 2131099680;

  public static final int black = 2131099685;

  public static final int black_100 = 2131099698;

  public static final int black_200 = 2131099699;

  public static final int black_300 = 2131099700;

  public static final int black_400 = 2131099701;

  public static final int black_500 = 2131099702;

  public static final int black_700 = 2131099703;

  public static final int black_vip = 2131099704;

  public static final int blue_700 = 2131099705;

  /**
   * c_70_000000 (2131099715) and c_80_ff4c47 (2131099716) sort ahead of every color_ name because
   * '_' compares lower than 'o'.
   */
  public static final int c_70_000000 = 2131099715;

  public static final int c_80_ff4c47 = 2131099716;

  /**
   * color_000000_30 and color_000000_60 are independent values, 2131099727 and 2131099728. A
   * shared name stem implies nothing about how their values relate.
   */
  public static final int color_000000_30 = 2131099727;

  public static final int color_000000_60 = 2131099728;

  public static final int color_1D1E22 = 2131099729;

  public static final int color_2196F3 = 2131099730;

  public static final int color_333333 = 2131099731;

  public static final int color_333333_30 = 2131099732;

  public static final int color_666666 = 2131099733;

  public static final int color_858585 = 2131099734;

  public static final int color_929292 = 2131099735;

  public static final int color_999999 = 2131099736;

  public static final int color_999999_30 = 2131099737;

  public static final int color_9B9B9B = 2131099738;

  public static final int color_B5BFCD = 2131099739;

  public static final int color_CCCCCC = 2131099740;

  public static final int color_EBC999 = 2131099741;

  public static final int color_EBEBEB = 2131099742;

  public static final int color_EEEEEE = 2131099743;

  public static final int color_EEEFF3 = 2131099744;

  public static final int color_F3F5F7 = 2131099745;

  public static final int color_F3F5F8 = 2131099746;

  public static final int color_F8F8F8 = 2131099747;

  public static final int color_F9FAFC = 2131099748;

  public static final int color_FF4C47 = 2131099749;

  public static final int color_FFFFFF_70 = 2131099750;

  /**
   * This is a separate constant from color_FF4C47 (2131099749). The two names differ mainly in
   * case, and Java treats them as distinct identifiers; the uppercase form sorts first, so it gets
   * the smaller value.
   */
  public static final int color_ff4c47_85 = 2131099751;

  public static final int color_picker = 2131099752;

  public static final int green = 2131099817;

  public static final int main_color = 2131099823;

  /**
   * main_color and its _30, _50 and _70 variants take the consecutive values 2131099823 to
   * 2131099826, in name order.
   */
  public static final int main_color_30 = 2131099824;

  public static final int main_color_50 = 2131099825;

  public static final int main_color_70 = 2131099826;

  public static final int nav_color = 2131099913;

  public static final int purple_500 = 2131099977;

  public static final int purple_700 = 2131099978;

  public static final int red = 2131099980;

  /**
   * The five sel_ constants occupy 2131099991 to 2131099995 in a row.
   */
  public static final int sel_black = 2131099991;

  public static final int sel_check_text = 2131099992;

  public static final int sel_gray = 2131099993;

  public static final int sel_main = 2131099994;

  public static final int sel_white = 2131099995;

  public static final int shadow_color = 2131099996;

  public static final int status_bar = 2131099997;

  public static final int toolbar_bg_color = 2131100019;

  public static final int toolbar_text_color = 2131100020;

  public static final int white = 2131100040;

  /**
   * Private, so the class is never instantiated and serves only as a namespace.
   */
  private R$color() {}
}
