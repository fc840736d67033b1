// Stands in for the event transport's event store, in memory.
package storage;

import java.util.ArrayList;
import java.util.List;

import sync.Guard;

/** Keeps the persisted events; runs critical work under its lock. */
public final class EventStore implements Guard {
  public final List events = new ArrayList();

  public synchronized void runCritical(Runnable work) {
    work.run();
  }
}
