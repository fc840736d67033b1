// Stands in for Tika's Metadata.
package org.apache.tika.metadata;

import java.util.HashMap;
import java.util.Map;

/** Values by name; get gives the first. */
public final class Metadata {
  private final Map<String, String> values = new HashMap<>();

  public void add(String name, String value) {
    values.putIfAbsent(name, value);
  }

  public String get(String name) {
    return values.get(name);
  }
}
