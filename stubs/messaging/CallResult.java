// Stands in for the host's call result type.
package messaging;

/** Where a handler's reply goes. */
public interface CallResult {}
