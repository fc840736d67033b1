// Stands in for the host's named event stream.
package streams;

import messaging.StreamSink;

/** A named stream and the sink that listens to it, if any. */
public final class StreamChannel {
  public final String name;
  public StreamSink sink;

  public StreamChannel(String name) {
    this.name = name;
  }
}
