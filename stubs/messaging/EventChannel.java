// Stands in for the host's event channel and stream owner.
package messaging;

/** A channel: k messenger, l_2 name, m codec; or an owner: l_2 active sink, m channel. */
public final class EventChannel {
  public final Object k;
  public final Object l_2;
  public final Object m;

  public EventChannel(Object k, Object l_2, Object m) {
    this.k = k;
    this.l_2 = l_2;
    this.m = m;
  }
}
