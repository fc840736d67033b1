// Stands in for the event transport's completion callback.
package completion;

/** Told when an event is scheduled. */
public interface Completion {}
