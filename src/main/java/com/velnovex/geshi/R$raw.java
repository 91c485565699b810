/*
 * Holds one int constant in a final class that cannot be instantiated.
 */
package com.velnovex.geshi;

public final class R$raw {
  public static final int droidsans = 2131820555;

  private R$raw() {}
}
