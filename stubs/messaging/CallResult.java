// Stands in for the host's call result type.
package messaging;

public interface CallResult {}
