// Stands in for the event transport's remote backend.
package delivery;

import android.os.Build;

import backends.DeliveryBackend;

import java.util.HashMap;
import java.util.Map;

import transport.EventPayload;

/** Adds the device's SDK level and model to a copy of an event. */
public final class RemoteBackend implements DeliveryBackend {
  public EventPayload decorate(EventPayload payload) {
    Map<String, String> metadata = new HashMap<>(payload.metadata);
    metadata.put("sdk", "" + Build.VERSION.SDK_INT);
    metadata.put("model", Build.MODEL);
    return new EventPayload(payload.name, metadata);
  }
}
