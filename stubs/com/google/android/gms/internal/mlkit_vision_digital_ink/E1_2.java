// Stands in for the ink SDK's capacity rule.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

/** The length if needed fits, else 1.5 times it, at least needed. */
public final class E1_2 {
  public static int b(int length, int needed) {
    return needed <= length ? length : Math.max(needed, length + (length >> 1) + 1);
  }
}
