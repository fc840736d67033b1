// Stands in for the event transport's guard type.
package sync;

/** Guards critical work. */
public interface Guard {}
