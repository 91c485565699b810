/*
 * Holds one int constant whose name matches R$id.mobile_navigation, though the values differ:
 * 2131689472 here and 2131297079 there.
 */
package com.velnovex.geshi;

public final class R$navigation {
  public static final int mobile_navigation = 2131689472;

  private R$navigation() {}
}
