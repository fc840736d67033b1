// Stands in for the event transport's destination.
package transport;

public final class DeliveryContext {
  public final String backendName;

  public DeliveryContext(String backendName) {
    this.backendName = backendName;
  }
}
