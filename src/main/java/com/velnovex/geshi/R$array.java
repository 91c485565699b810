/*
 * Holds a single int constant inside a final class that cannot be instantiated, so it is only read
 * statically.
 */
package com.velnovex.geshi;

public final class R$array {
  public static final int colorPickerColors = 2130903040;

  private R$array() {}
}
