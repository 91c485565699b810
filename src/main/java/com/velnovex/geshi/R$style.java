/*
 * Holds only int constants in a final class with a private constructor. Names are case-sensitive
 * and compared by character code, so ActionSheetDialogAnimation (2131951619) and
 * ActionSheetDialogAnimation_ (2131951620) are two constants. App_Tooltip is likewise separate
 * from TextAppearance_App_Tooltip, at 2131951630 against 2131951952.
 */
package com.velnovex.geshi;

public final class R$style {
  public static final int ActionSheetDialogAnimation = 2131951619;

  public static final int ActionSheetDialogAnimation_ = 2131951620;

  public static final int App_Tooltip = 2131951630;

  public static final int AudioAnimal = 2131951632;

  public static final int BottomInAndOutStyle = 2131951854;

  public static final int CustomDialogTheme = 2131951858;

  public static final int LaunchTheme = 2131951867;

  public static final int MyDialogStyle = 2131951878;

  public static final int MyEdiText = 2131951879;

  public static final int PopInAnimal = 2131951901;

  public static final int TextAppearance_App_Tooltip = 2131951952;

  public static final int Theme_QuShuiYin = 2131952119;

  private R$style() {}
}
