// Stands in for the event transport's scheduler.
package scheduling;

import backends.DeliveryBackend;

import java.util.Map;
import java.util.logging.Logger;

import sync.Guard;

/** The backends by name, and the store's guard. */
public final class EventScheduler {
  public static final Logger LOGGER = Logger.getLogger("EventScheduler");
  public final Map<String, DeliveryBackend> backendRegistry;
  public final Guard guard;

  public EventScheduler(Map<String, DeliveryBackend> backendRegistry, Guard guard) {
    this.backendRegistry = backendRegistry;
    this.guard = guard;
  }
}
