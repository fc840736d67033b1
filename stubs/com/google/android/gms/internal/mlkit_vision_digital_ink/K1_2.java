// Stands in for the ink SDK's immutable list.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.util.Arrays;

/** An immutable list; q takes the first size items. */
public final class K1_2 extends H1_2 {
  private final Object[] items;

  private K1_2(Object[] items) {
    this.items = items;
  }

  public static K1_2 q(int size, Object[] items) {
    return new K1_2(Arrays.copyOf(items, size));
  }

  @Override
  public Object get(int index) {
    return items[index];
  }

  @Override
  public int size() {
    return items.length;
  }
}
