// Stands in for the event transport's backend type.
package backends;

/** A backend that events are delivered to. */
public interface DeliveryBackend {}
