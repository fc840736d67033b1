// Stands in for the host's message codec.
package messaging;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.json.JSONArray;

/** Encodes a reply as the JSON [value] and an error as [code, message, details]. */
public final class Codec {
  public ByteBuffer encodeSuccess(Object value) {
    return encode(value);
  }

  public ByteBuffer encodeError(String code, String message, Object details) {
    return encode(code, message, details);
  }

  private static ByteBuffer encode(Object... values) {
    return ByteBuffer.wrap(new JSONArray(Arrays.asList(values)).toString().getBytes());
  }
}
