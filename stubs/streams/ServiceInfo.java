// Stands in for a discovered network service.
package streams;

import java.util.Map;

/** A service's name, type and port. */
public final class ServiceInfo {
  public final String name;
  public final String type;
  public final int port;

  public ServiceInfo(String name, String type, int port) {
    this.name = name;
    this.type = type;
    this.port = port;
  }

  public Map<String, Object> serialize(String prefix) {
    return Map.of(prefix + "name", name, prefix + "type", type, prefix + "port", port);
  }
}
