/*
 * Holds one int constant in a final class with a private constructor.
 */
package com.velnovex.geshi;

public final class R$xml {
  public static final int file_paths = 2132082688;

  private R$xml() {}
}
