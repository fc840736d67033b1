// Stands in for the ink SDK's argument check.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

/** Checks that a count is not negative. */
public final class s2_2 {
  public static void d(int value, String name) {
    if (value < 0) {
      throw new IllegalArgumentException(name + " is negative: " + value);
    }
  }
}
