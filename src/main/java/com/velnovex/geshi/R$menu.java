/*
 * Holds one int constant in a final class that cannot be instantiated.
 */
package com.velnovex.geshi;

public final class R$menu {
  public static final int bottom_nav_menu = 2131558400;

  private R$menu() {}
}
