// Stands in for the host's method call on a channel.
package messaging;

import java.util.Map;

/** A method call with named arguments. */
public final class ChannelCall {
  public final String method;
  public final Map arguments;

  public ChannelCall(String method, Map arguments) {
    this.method = method;
    this.arguments = arguments;
  }

  public Object argument(String name) {
    return arguments == null ? null : arguments.get(name);
  }
}
