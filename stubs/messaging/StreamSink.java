// Stands in for the host's sink of an event stream.
package messaging;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** Sends events on its owner's channel while open and still the owner's active sink. */
public final class StreamSink {
  public final AtomicBoolean ended = new AtomicBoolean();
  public final EventChannel owner;

  public StreamSink(EventChannel owner) {
    this.owner = owner;
  }

  public void send(Object event) {
    EventChannel channel = (EventChannel) owner.m;
    if (!ended.get() && ((AtomicReference) owner.l_2).get() == this) {
      ((Messenger) channel.k).send((String) channel.l_2, ((Codec) channel.m).encodeSuccess(event));
    }
  }
}
