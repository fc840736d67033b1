// Stands in for the event transport's destination.
package transport;

/** The backend an event goes to. */
public final class DeliveryContext {
  public final String backendName;

  public DeliveryContext(String backendName) {
    this.backendName = backendName;
  }
}
