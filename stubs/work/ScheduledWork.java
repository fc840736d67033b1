// Stands in for the event transport's critical work.
package work;

import scheduling.EventScheduler;
import storage.EventStore;
import transport.DeliveryContext;
import transport.EventPayload;

/** Kind 1 persists the event in the scheduler's store. */
public final class ScheduledWork implements Runnable {
  public final EventScheduler scheduler;
  public final EventPayload payload;
  public final int kind;

  public ScheduledWork(EventScheduler scheduler, DeliveryContext to, EventPayload payload, int kind) {
    this.scheduler = scheduler;
    this.payload = payload;
    this.kind = kind;
  }

  @Override
  public void run() {
    if (kind == 1) {
      ((EventStore) scheduler.guard).events.add(payload);
    }
  }
}
