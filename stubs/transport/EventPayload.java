// Stands in for the event transport's event.
package transport;

import java.util.Map;

/** An event's name and metadata. */
public final class EventPayload {
  public final String name;
  public final Map<String, String> metadata;

  public EventPayload(String name, Map<String, String> metadata) {
    this.name = name;
    this.metadata = metadata;
  }
}
