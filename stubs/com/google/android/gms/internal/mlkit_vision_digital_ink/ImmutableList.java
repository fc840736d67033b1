// Stands in for the ink SDK's immutable list.
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.util.AbstractList;
import java.util.Arrays;

/** An immutable list of the first size items, and its builder's capacity rule. */
public final class ImmutableList extends AbstractList {
  private final Object[] items;

  private ImmutableList(Object[] items) {
    this.items = items;
  }

  public static ImmutableList copyOf(int size, Object[] items) {
    return new ImmutableList(Arrays.copyOf(items, size));
  }

  /** The length if needed fits, else 1.5 times it, at least needed. */
  public static int expandedCapacity(int length, int needed) {
    return needed <= length ? length : Math.max(needed, length + (length >> 1) + 1);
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
