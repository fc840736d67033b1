package collections;

import java.util.LinkedHashMap;
import java.util.Map;

import tuples.PairValue;

/** Builds maps that keep the order their entries are given in. */
public final class MapFactory {
  public static Map fromPairs(PairValue[] pairs) {
    Map map = new LinkedHashMap<>();
    for (PairValue pair : pairs) {
      map.put(pair.first, pair.second);
    }
    return map;
  }
}
