// Stands in for the event transport's completion callback.
package completion;

/** Told when an event is scheduled, or why it is not. */
public interface Completion {
  void onSchedule(Exception error);
}
