/*
 * Copies any collection into a new ArrayList, keeping its iteration order.
 */
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Copies collections. */
public final class CollectionCopies {
  public static List toList(Collection items) {
    return new ArrayList<>(items);
  }
}
